/*
 * Robolectric tests of the launch path from StartActivity, with one StubServer rule for the whole
 * class and a phone granted READ_PHONE_STATE with a fixed IMEI. The class also holds await,
 * started and dialog, the polling helpers the other test classes in the package import. await
 * alternates idling the main looper with short real sleeps, so results posted by the app's
 * background threads reach the main thread and run. Tests follow the chain of started intents,
 * building each next activity from the intent the previous one started.
 */
package com.seldenia.layou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.util.PreferenceUtils;
import com.seldenia.stubs.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The app's start, from the launcher activity against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
	/**
	 * Applied once around the whole class, not around each test.
	 */
	@ClassRule
	public static StubServer.Rule server = new StubServer.Rule();

	private Application app;

	@Before
	public void installed() {
		app = RuntimeEnvironment.getApplication();
		// What Android does at install for an app of this target SDK, and the phone's IMEI.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000042");
		// No stored device id, so each start begins without a logged-in id.
		BootApp.setDeviceId(null);
	}

	/** Runs the main looper until the supplier gives a value (or true), while the app's threads work. */
	static <T> T await(Supplier<T> value) throws InterruptedException {
		// Up to 3000 rounds, each with 100 ms of looper time and a 20 ms sleep: about 60 s of real
		// waiting and 300 s of simulated time before it fails.
		for (int i = 0; i < 3000; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			T t = value.get();
			// A null or Boolean.FALSE result means not ready. Any other value, TRUE included, ends
			// the wait and is returned.
			if (t != null && !Boolean.FALSE.equals(t)) {
				return t;
			}
			Thread.sleep(20);
		}
		// fail throws an AssertionError, so the null return is never reached.
		fail("timed out");
		return null;
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call yields the next activity
	 * started after the last one read.
	 */
	static Intent started(android.app.Activity activity) throws InterruptedException {
		return await(() -> shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * Waits until any dialog has been shown and returns the latest one as an AlertDialog.
	 */
	static AlertDialog dialog() throws InterruptedException {
		return await(() -> (AlertDialog) ShadowDialog.getLatestDialog());
	}

	@Test
	public void firstStartLogsInByImeiThenGuideThenMainWithTheChannels() throws Exception {
		// The first start logs in with the IMEI set in installed, then opens GuideActivity; the
		// stored login id must equal BootApp's.
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent guide = started(start);
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
		assertTrue(String.join("", StubServer.received).contains("<imei>860000000000042</imei>"));
		assertEquals(PreferenceUtils.getLoginUserId(app), BootApp.getLoginUserId());

		GuideActivity guideScreen = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
		android.support.v4.view.ViewPager pager = guideScreen.findViewById(R.id.guideView);
		// Moves to page 3 and idles so its views are laid out before MainActivityTest.find
		// searches for the guide_text4 text.
		pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		MainActivityTest.find(pager, app.getString(R.string.guide_text4), null).performClick();
		Intent main = started(guideScreen);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The guide passes StubServer's channel list on to MainActivity as a serializable extra:
		// five channels, the first named C1.
		@SuppressWarnings("unchecked")
		ArrayList<AppNode> channels = (ArrayList<AppNode>) main.getSerializableExtra("channels");
		assertEquals(5, channels.size());
		assertEquals("C1", channels.get(0).nodeName);

		MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		// Each channel's versionCode must appear as text in the main window; the assert message
		// names the one that is missing.
		for (AppNode channel : channels) {
			assertTrue(channel.versionCode, MainActivityTest.find(mainScreen.getWindow().getDecorView(), channel.versionCode, null) != null);
		}
	}

	@Test
	public void laterStartChecksTheClientVersionThenOpensMain() throws Exception {
		// A stored user id and a cleared first-use flag make this a later start; received is
		// cleared so the search below sees only this start's messages.
		PreferenceUtils.setLoginUserId(app, "10001");
		app.getSharedPreferences("isFirstUse", 0).edit().putBoolean("isFirstUse", false).commit();
		StubServer.received.clear();

		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent main = started(start);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		String version = new ArrayList<>(StubServer.received).stream()
				.filter(m -> m.contains("<msgname>getclientversioninforeq</msgname>")).findFirst().get();
		assertTrue(version.contains("<userid>10001</userid>"));
	}

	@Test
	public void noNetworkOffersTheNetworkSettings() throws Exception {
		// No active network. updateNetworkType makes BootApp take in that state before
		// StartActivity is created.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		BootApp.getInstance().updateNetworkType();

		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		AlertDialog dialog = dialog();
		assertEquals(app.getString(R.string.open_wireless_settings), shadowOf(dialog).getMessage().toString());
		// The negative button opens the wireless settings and finishes the start screen.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(start).getNextStartedActivity().getAction());
		assertTrue(start.isFinishing());
	}

	@Test
	public void aGprsConnectionThatNamesNoApnStartsAsUsual() throws Exception {
		// A connected mobile GPRS network that names no APN; the start must still go on to
		// GuideActivity.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS,
				true, NetworkInfo.State.CONNECTED));
		BootApp.getInstance().updateNetworkType();

		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertEquals(GuideActivity.class.getName(), started(start).getComponent().getClassName());
	}

	@Test
	public void serverDownShowsRetryAndRetrySucceedsOnceItIsUp() throws Exception {
		// With the server stopped, the start shows the unreachable message and stays open. After
		// the restart, the negative button retries and the start reaches GuideActivity.
		StubServer.stop();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		AlertDialog dialog = dialog();
		assertEquals(app.getString(R.string.message_server_unreachable), shadowOf(dialog).getMessage().toString());
		assertFalse(start.isFinishing());

		StubServer.start();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(GuideActivity.class.getName(), started(start).getComponent().getClassName());
	}
}
