/*
 * Robolectric tests of the pepper tasks, the achievements, the lottery page and the pepper ledger.
 * Before each test the user logs in through AccountJobsTest.logIn, and the returned UserInfo is
 * kept and passed to each screen the test opens. jobs opens UserCenterJobActivity on a chosen tab,
 * toastView polls for the text of a custom toast, and pickDate drives a date picker dialog. Each
 * is paired with StartJobsTest.await, which idles the main looper until a condition holds. The
 * expected counts and totals follow the data StubServer serves and records.
 */
package com.seldenia.layou.activity;

import static com.seldenia.layou.activity.StartJobsTest.await;
import static com.seldenia.layou.activity.AccountJobsTest.logIn;
import static com.seldenia.layou.activity.AccountJobsTest.open;
import static com.seldenia.layou.activity.AccountJobsTest.text;
import static com.seldenia.layou.activity.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.model.Achieve;
import com.seldenia.layou.model.SectionEntry;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.ui.fragment.Fragment_GoldLottery;
import com.seldenia.stubs.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pepper tasks, achievements, the lottery page and the pepper ledger; the app's task events and their toasts. */
@RunWith(RobolectricTestRunner.class)
public class PepperJobsTest {
	@Rule
	public StubServer.Rule server = new StubServer.Rule();

	/**
	 * The user returned by logIn in loggedIn, attached as the UserInfo extra to each screen the
	 * tests open directly.
	 */
	private UserInfo user;

	@Before
	public void loggedIn() throws Exception {
		Robolectric.setupService(LaYouService.class);
		// Clears any device id another test class set, so the login below starts without one.
		BootApp.setDeviceId(null);
		user = (UserInfo) logIn("player", "123456").getSerializableExtra("UserInfo");
	}

	/**
	 * Opens the job screen with the logged-in user on the given tab index; the tests use 0 for the
	 * task list, 1 for achievements and 2 for the lottery page.
	 */
	private UserCenterJobActivity jobs(int tab) {
		return open(UserCenterJobActivity.class, new Intent().putExtra("NavTab", tab).putExtra("UserInfo", user));
	}

	/** The text of the latest toast with a custom view holding the given TextView. */
	private static String toastView(int id) throws InterruptedException {
		// Returns null while there is no toast, the toast has no custom view, or the view lacks
		// the id, which keeps await polling; if none appears, the test fails on await's timeout.
		return await(() -> {
			Toast toast = ShadowToast.getLatestToast();
			View v = toast == null || toast.getView() == null ? null : toast.getView().findViewById(id);
			return v == null ? null : ((TextView) v).getText().toString();
		});
	}

	/**
	 * Clicks the field to open its picker, sets the date with a zero-based month (11 is December),
	 * and confirms. Idling the looper runs the dialog's callback, so the field shows the chosen
	 * date before the caller reads it.
	 */
	private static void pickDate(View field, int year, int month, int day) {
		field.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void thePepperTabListsTheTasksAndEditingTheProfileRaisesThePepperCount() throws Exception {
		UserCenterJobActivity job = jobs(0);
		assertTrue(job.viewPager.getHeight() > 0); // the tab bar leaves the pages room
		ExpandableListView list = job.findViewById(R.id.pepper_elv_list);
		// The task list fills asynchronously, so await returns the adapter only once the list has
		// one.
		ExpandableListAdapter tasks = await(list::getExpandableListAdapter);
		assertEquals(3, tasks.getGroupCount());
		// Group 2, child 1 is the task whose detail button the test presses next.
		assertEquals("完善资料", ((SectionEntry) tasks.getChild(2, 1)).entryName);

		// Inflates that child's row to click its button, then opens the started intent as a real
		// UserInfoActivity.
		tasks.getChildView(2, 1, false, null, list).findViewById(R.id.wBtn_get_task_detail).performClick();
		UserInfoActivity info = open(UserInfoActivity.class, shadowOf(job).getNextStartedActivity());
		type(info, R.id.userinfo_nick, "大明");
		info.findViewById(R.id.userinfo_save_btn).performClick();
		// Saving the new nickname completes the task, and its reward of 20 is reported in the
		// loading-style custom toast.
		assertEquals("完善资料完成，获得20个辣椒", toastView(R.id.text_loading));
		UserCenterActivity centre = open(UserCenterActivity.class, new Intent());
		// The user centre then shows 140 coins: the 120 the account starts with plus the 20 just
		// earned.
		await(() -> ("140" + text(R.string.text_coin)).equals(((TextView) centre.findViewById(R.id.usercenter_coin)).getText().toString()));
	}

	@Test
	public void eventsReachingAnAchievementShowItsToastAndItCanBeClaimedOnce() throws Exception {
		// Each event for game G01 is sent and awaited at StubServer before the next is sent, so
		// the server receives the four events in this order.
		for (String event : new String[] { "00001", "00002", "00004", "00005" }) {
			ResultDispatcher.getInstance(RuntimeEnvironment.getApplication()).request(event, "G01");
			await(() -> StubServer.received.stream().filter(m -> m.contains("<event>" + event + "</event>")).count() > 0);
		}
		// Once the events are in, the achievement is reached and its title appears in the
		// achievement toast.
		assertEquals("全能玩家", toastView(R.id.tv_achieve_title));

		ListView list = jobs(1).findViewById(R.id.reward_list_view);
		// An adapter with fewer than six rows counts as not loaded yet, so await keeps polling.
		ListAdapter rows = await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6 ? list.getAdapter() : null);
		// Row 4 is the achievement just reached; its state goes from 1 before the claim to 2 after
		// the row is clicked.
		int all = 4;
		assertEquals("全能玩家", ((Achieve) rows.getItem(all)).name);
		assertEquals(1, ((Achieve) rows.getItem(all)).state);
		rows.getView(all, null, list).findViewById(R.id.root).performClick();
		await(() -> ((Achieve) rows.getItem(all)).state == 2);
		assertEquals(text(R.string.achieve_btn_got_text), ShadowToast.getTextOfLatestToast());

		// The count of received messages is taken before the second click and compared after
		// idling: claiming again must send nothing.
		int sent = StubServer.received.size();
		rows.getView(all, null, list).findViewById(R.id.root).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(sent, StubServer.received.size());
	}

	@Test
	public void theLotteryTabShowsTheUsersLotteryPageWhoseBridgeOpensThePepperTab() throws Exception {
		UserCenterJobActivity job = jobs(2);
		WebView page = job.findViewById(R.id.gold_webview);
		// The page URL carries the logged-in user's id. The object registered under the JavaScript
		// name Chilli is the lottery fragment, and its open must move the pager back to tab 0.
		assertEquals("http://wap.app.example/campaign.action?userId=10001", shadowOf(page).getLastLoadedUrl());
		((Fragment_GoldLottery) shadowOf(page).getJavascriptInterface("Chilli")).open();
		await(() -> job.viewPager.getCurrentItem() == 0);
	}

	@Test
	public void theLedgerListsTheOperationsBetweenTwoDates() throws Exception {
		// Reports a finished task through ResultSender and waits for its reward toast, so the
		// ledger has today's entry before it opens.
		ResultSender.getInstance(RuntimeEnvironment.getApplication()).sendRequest("10002");
		toastView(R.id.text_loading);
		PepperManageActivity ledger = open(PepperManageActivity.class, new Intent().putExtra("UserInfo", user));
		ListView list = ledger.findViewById(R.id.pepper_detail_manage_list);
		// Newest first: today's task reward above the seed's opening balance.
		await(() -> list.getAdapter().getCount() == 2);
		// The newest row shows the task name, the +20 change and the resulting balance of 140.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("完善资料", ((TextView) row.findViewById(R.id.tv_size)).getText().toString());
		assertEquals("+20", ((TextView) row.findViewById(R.id.tv_version_add_or_dwindle)).getText().toString());
		assertEquals("140", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

		// Narrows the range to the whole of 2013. Neither ledger entry falls inside it, so
		// searching shows the empty view and leaves the list with zero rows.
		pickDate(ledger.findViewById(R.id.tv_pepper_startdate), 2013, 0, 1);
		pickDate(ledger.findViewById(R.id.tv_pepper_enddate), 2013, 11, 31);
		assertEquals("2013-12-31", ((TextView) ledger.findViewById(R.id.tv_pepper_enddate)).getText().toString());
		ledger.findViewById(R.id.btn_pepper_startdate).performClick();
		View empty = ledger.findViewById(R.id.pepper_empty_jobs_view);
		await(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(0, list.getCount());
	}
}
