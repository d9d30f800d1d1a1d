/*
 * Robolectric tests for the system news list, the settings switches and cache clearing, the about
 * and feedback screens, and the question shown when Wi-Fi goes off during a download. Each test
 * runs as user 10001 against StubServer. restoreZone puts back the default time zone saved with
 * the test instance, so a zone changed during a test does not carry over. Most tests open a screen
 * with Robolectric, click a view, then check the started intent, the dialog or toast, what
 * StubServer recorded, or files on disk.
 */
package com.seldenia.layou.activity;

import static com.seldenia.layou.activity.StartJobsTest.await;
import static com.seldenia.layou.activity.StartJobsTest.started;
import static com.seldenia.layou.activity.AccountJobsTest.text;
import static com.seldenia.layou.activity.AccountJobsTest.toast;
import static com.seldenia.layou.activity.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.db.NewsDatabase;
import com.seldenia.layou.download.DownloadManager;
import com.seldenia.layou.download.DownloadTask;
import com.seldenia.stubs.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** System news, settings and clear cache, about, feedback, and the Wi-Fi-lost question during a download. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
	@Rule
	public StubServer.Rule server = new StubServer.Rule();

	/**
	 * Read when the test instance is built, before any test step can change the default.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private Application app;

	@Before
	public void loggedIn() {
		app = RuntimeEnvironment.getApplication();
		BootApp.setDeviceId("10001");
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void systemNewsPushedByTheServerIsListedAndReadingOneLowersTheUnreadCount() throws Exception {
		// Sets the clock through LaYouServiceTest.noon, starts the service, then fires its next
		// scheduled alarm by sending the alarm's PendingIntent.
		LaYouServiceTest.noon();
		Robolectric.buildService(LaYouService.class).create().startCommand(0, 1);
		shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
		// The service's last step tells the screens the new unread count.
		await(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> AppConfig.sysNewsUpdateAction.equals(i.getAction())));

		SysNewsActivity news = Robolectric.setupActivity(SysNewsActivity.class);
		TextView count = news.findViewById(R.id.sys_hint);
		// Both messages start unread (2/2). Opening row 1 lowers the label to (1/2) and the
		// database's unread count to one.
		await(() -> count.getText().toString().endsWith("(2/2)"));
		ListView list = news.findViewById(R.id.sys_list_view);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("活动通知", ((TextView) row.findViewById(R.id.sysnews_title)).getText().toString());
		// Clicking the content expands the row, which makes its date visible.
		row.findViewById(R.id.sysnews_content).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.sysnews_date).getVisibility());
		assertEquals(text(R.string.download_count) + "(1/2)", count.getText().toString());
		assertEquals(1, NewsDatabase.getInstance(app).countUnread());
	}

	@Test
	public void aSwitchKeepsItsValueWhenTheScreenIsOpenedAgain() {
		// The Wi-Fi switch starts on. Turning it off must persist, so a fresh SystemSetActivity
		// reads it as off, while the untouched push switch stays on.
		ToggleButton wifi = Robolectric.setupActivity(SystemSetActivity.class).findViewById(R.id.toggleButton1);
		assertTrue(wifi.isChecked());
		wifi.performClick();
		SystemSetActivity again = Robolectric.setupActivity(SystemSetActivity.class);
		assertFalse(((ToggleButton) again.findViewById(R.id.toggleButton1)).isChecked());
		assertTrue(((ToggleButton) again.findViewById(R.id.push_message)).isChecked());
	}

	@Test
	public void clearCacheEmptiesTheCacheFoldersAndRestartsTheMainScreen() throws Exception {
		// Puts a small file in the image cache, so the test can check that both the file and its
		// folder are removed.
		File avatar = new File(AppConfig.getLayouPath(), "img-cache/head-1.jpg");
		avatar.getParentFile().mkdirs();
		Files.write(avatar.toPath(), new byte[] { 1, 2, 3 });
		SystemSetActivity settings = Robolectric.setupActivity(SystemSetActivity.class);
		settings.findViewById(R.id.clear_cahe_button).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(text(R.string.text_clear_cache_confirm), shadowOf(confirm).getMessage().toString());
		// Here the negative button is the one that clears: it empties the cache and starts
		// MainActivity with the from_clear_cache flag.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		Intent main = started(settings);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(main.getBooleanExtra("from_clear_cache", false));
		assertFalse(avatar.exists());
		assertFalse(avatar.getParentFile().exists());
	}

	@Test
	public void aboutOpensTheWeiboPage() {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		// The view with id wangyi must open the page through an ACTION_VIEW intent.
		about.findViewById(R.id.wangyi).performClick();
		Intent page = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://t.163.com/1000000003", page.getDataString());
	}

	@Test
	public void feedbackIsSentAndAcknowledgedAndAnEmptyOneGetsItsMessage() throws Exception {
		FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
		// An empty form gives the empty-content toast, and StubServer's received list stays empty.
		feedback.findViewById(R.id.btn_submit).performClick();
		assertEquals(text(R.string.string_content_empty), ShadowToast.getTextOfLatestToast());
		assertTrue(StubServer.received.isEmpty());

		type(feedback, R.id.edittext_email, "me@example.com");
		type(feedback, R.id.edittext_content, "游戏很好玩");
		feedback.findViewById(R.id.btn_submit).performClick();
		// The screen finishes once the feedback is accepted; the portal record then holds the
		// content and the user id set in loggedIn.
		await(feedback::isFinishing);
		assertEquals(text(R.string.string_feedback_success), toast());
		assertEquals("游戏很好玩", StubServer.portal().feedback.get(0).get("content"));
		assertEquals("10001", StubServer.portal().feedback.get(0).get("userid"));
	}

	@Test
	public void losingWifiDuringADownloadAsksThenContinuesOrPausesIt() throws Exception {
		// Slows StubServer so the download is still running when Wi-Fi goes off, and registers
		// storage figures for the external storage directory.
		StubServer.throttle = 1000;
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// Resets the download setup through DownloadJobsTest and creates the DownloadManager
		// instance before adding the task, then waits until progress is above zero.
		DownloadJobsTest.restart();
		DownloadManager.getInstance(app);
		DownloadTask task = DownloadJobsTest.gamePageTask(app);
		DownloadManager.addTask(task);
		await(() -> task.getInfo().getProgress() > 0);

		// Each pair is the button to press and the task state expected after it: the negative
		// button leaves state 0 and the positive button leaves state 1.
		int[][] answers = { { DialogInterface.BUTTON_NEGATIVE, 0 }, { DialogInterface.BUTTON_POSITIVE, 1 } };
		for (int[] answer : answers) {
			// A Wi-Fi-disabled broadcast makes the app start DialogActivity. The test builds it
			// from the started intent to reach its AlertDialog, and each answer must finish that
			// screen.
			app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
					.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
			Intent ask = await(() -> shadowOf(app).getNextStartedActivity());
			DialogActivity screen = Robolectric.buildActivity(DialogActivity.class, ask).setup().get();
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals(text(R.string.wifi_start_double), shadowOf(dialog).getMessage().toString());
			dialog.getButton(answer[0]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(screen.isFinishing());
			assertEquals(answer[1], task.getState());
		}
	}
}
