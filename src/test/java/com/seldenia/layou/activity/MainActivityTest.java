/*
 * Robolectric tests that start the app from StartActivity into MainActivity, then walk the home
 * tabs, paging, retries, the title bar and the left menu against StubServer. Each test grants
 * phone-state permission, gives the telephony shadow a device id and marks a user as signed in
 * before start() runs. Helpers search view trees for a text or for a clickable view tagged with a
 * node, and drive paging by scrolling a list to its end and firing the idle scroll state by hand.
 * Failure paths stop and restart the server, and the column versions on the server are raised
 * where a cached page would otherwise hide a failed load.
 */
package com.seldenia.layou.activity;

import static com.seldenia.layou.activity.StartJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.model.Filter;
import com.seldenia.layou.task2.ColumnTask;
import com.seldenia.layou.util.PreferenceUtils;
import com.seldenia.stubs.StubServer;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home catalogue, from the app's start against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public StubServer.Rule server = new StubServer.Rule();

	private Application app;

	/**
	 * The device id in BootApp is cleared so start-up has to obtain it itself, and updateInfo is
	 * cleared so a client update seen by an earlier test does not carry over.
	 */
	@Before
	public void installedAndSignedIn() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		BootApp.setDeviceId(null);
		PreferenceUtils.setLoginUserId(app, "10001");
		// Records that the app has been used before.
		app.getSharedPreferences("isFirstUse", 0).edit().putBoolean("isFirstUse", false).commit();
		LaYouService.updateInfo = null;
	}

	private static MainActivity start() throws InterruptedException {
		// MainActivity is built from the exact intent StartActivity started, so it receives the
		// same extras as in a real launch.
		Intent main = StartJobsTest.started(Robolectric.buildActivity(StartActivity.class).setup().get());
		return Robolectric.buildActivity(MainActivity.class, main).setup().get();
	}

	/** Shows tab i and waits until its page shows the text. */
	private static View tab(MainActivity main, int i, String text) throws InterruptedException {
		main.viewPager.setCurrentItem(i);
		// The fragment's view is read once and passed to find; await then polls until the text
		// shows inside it.
		View page = main.fragments.get(i).getView();
		await(() -> find(page, text, null));
		return page;
	}

	/** The view showing the text, or (text null) the clickable view carrying the node. */
	static View find(View view, String text, String node) {
		// Views that are not visible stop the search, so nothing inside a hidden or gone subtree
		// can match.
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// With a text, only a TextView whose text equals it matches; with text null, a view
		// matches only if it carries an AppNode tag with that nodeName and has a click listener.
		if (text != null ? view instanceof TextView && text.equals(((TextView) view).getText().toString())
				: view.getTag() instanceof AppNode && ((AppNode) view.getTag()).nodeName.equals(node)
						&& view.hasOnClickListeners()) {
			return view;
		}
		// Non-group views fail the loop test at once; groups are searched depth first and the
		// first match found is returned.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text, node);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static int rows(ListView list) {
		// Counts only the wrapped adapter's rows, so header views and the loading footer do not
		// count.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** Scrolls the list to its last row and lets it come to rest, as a finger would. */
	static void scrollToEnd(ListView list) throws Exception {
		// setSelection moves to the last row but reports no scroll state, so the looper is idled
		// to settle the layout and the list's own scroll listener is called with SCROLL_STATE_IDLE
		// through reflection on AbsListView's private field; the list must have a listener set.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
		listener.setAccessible(true);
		((AbsListView.OnScrollListener) listener.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static int nextPage(ListView list) throws Exception {
		// The row count before the scroll; the await below yields the new count only once it has
		// grown, so a page that never arrives makes await keep waiting.
		int before = rows(list);
		scrollToEnd(list);
		return await(() -> rows(list) > before ? rows(list) : null);
	}

	private static long pageRequests(String column) {
		// Counts the received requests naming the column in <columncode>, taken from a copy of
		// StubServer.received.
		return new ArrayList<>(StubServer.received).stream().filter(m -> m.contains("<columncode>" + column + "</columncode>")).count();
	}

	private static String started(MainActivity main, View clicked) throws InterruptedException {
		clicked.performClick();
		// Returns the class name of the activity the click started.
		return StartJobsTest.started(main).getComponent().getClassName();
	}

	@Test
	public void eachTabShowsItsChannelInItsStyleAndTheListEndLoadsTheNextPage() throws Exception {
		MainActivity main = start();
		assertEquals(5, main.fragments.size());

		View page = tab(main, 0, "极速飞车"); // style 0: ads, icon grid, list
		GridView grid = page.findViewById(R.id.gridview);
		// The supplier returns null until the grid has items, so await yields the first non-zero
		// count, expected to be eight icons.
		assertEquals(8, (int) await(() -> grid.getCount() > 0 ? grid.getCount() : null));
		assertTrue(find(page, null, "L3") != null);
		ListView list = page.findViewById(R.id.list);
		assertEquals(10, rows(list));
		// Ten rows on the first page plus three on the next make 13.
		assertEquals(13, nextPage(list));
		// With 13 rows loaded the channel has no further page, so another scroll to the end must
		// send no new C1 request and add no rows.
		long sent = pageRequests("C1"); // the last page: no more requests
		scrollToEnd(list);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(sent, pageRequests("C1"));
		assertEquals(13, rows(list));

		View ranking = tab(main, 1, "21万次下载"); // style 1: ads and list, G05 first
		assertTrue(await(() -> find(ranking, null, "L5")) != null);
		// The ranking list grows from 10 rows to 12 on its second page.
		assertEquals(12, nextPage((ListView) ranking.findViewById(R.id.list)));

		View kinds = tab(main, 2, "暗影忍者"); // style 2: sub-tabs, each a ranked list
		assertTrue(find(kinds, "益智", null) != null && find(kinds, "1", null) != null);

		View albums = tab(main, 3, "烧脑专题"); // style 3: album cards, their games, album rows
		await(() -> find(albums, "街头赛车", null));
		assertTrue(find(albums, "共3款游戏", null) != null && find(albums, "动动脑筋", null) != null);

		View boxes = tab(main, 4, "经典合集"); // style 4: two items a row
		assertTrue(find(boxes, "新游合集", null) != null && find(boxes, "6", null) != null);
	}

	@Test
	public void aNextPageThatFailedToLoadLoadsOnTheNextScroll() throws Exception {
		for (String column : new String[] {"M0", "C1", "C2"}) {
			StubServer.portal().versions.put(column, 3); // new versions, so no cached page stands in
		}
		MainActivity main = start();
		View page = tab(main, 0, "极速飞车"); // style 0
		GridView grid = page.findViewById(R.id.gridview);
		await(() -> grid.getCount() > 0);
		assertEquals(13, failThenNextPage(page.findViewById(R.id.list)));
		View ranking = tab(main, 1, "21万次下载"); // style 1
		await(() -> find(ranking, null, "L5"));
		assertEquals(12, failThenNextPage(ranking.findViewById(R.id.list)));
	}

	/** Scrolls to the end while the server is down, then again once it is back. */
	private static int failThenNextPage(ListView list) throws Exception {
		StubServer.stop();
		scrollToEnd(list);
		// While the page is loading the list shows one footer, and it goes away once the failure
		// is handled.
		assertEquals(1, list.getFooterViewsCount());
		await(() -> list.getFooterViewsCount() == 0);
		StubServer.start();
		return nextPage(list);
	}

	@Test
	public void tappingTheAlbumListHeaderOpensNothingAndARowItsAlbum() throws Exception {
		MainActivity main = start();
		ListView list = tab(main, 3, "烧脑专题").findViewById(R.id.listview); // style 3
		// Position 0 is the list header, which starts nothing; the row at position 1 opens its
		// album in GameBoxActivity.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertEquals(GameBoxActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aTabThatFailsToLoadOffersRetryWhichLoadsIt() throws Exception {
		StubServer.portal().versions.put("M0", 2); // new versions, so no cached page stands in
		StubServer.portal().versions.put("C2", 2);
		MainActivity main = start();
		StubServer.stop();
		// With the server down and no cached page for the ranking tab, the tab shows the
		// load-failed text, and that text is what tab waits for.
		View failed = tab(main, 1, app.getString(R.string.ui_load_failed));
		StubServer.start();
		failed.findViewById(R.id.loading_loader).findViewById(R.id.loading_fail_info).performClick();
		await(() -> find(failed, "数独大师", null));
	}

	@Test
	public void anItemOpensItsGamePageWebPageOrGameBox() throws Exception {
		MainActivity main = start();
		View page = tab(main, 0, "极速飞车");
		assertEquals(ContentActivity.class.getName(), started(main, find(page, null, "G01")));
		// The ad tagged L1 may appear later than the game rows, so it is awaited before the click.
		assertEquals(BrowserActivity.class.getName(), started(main, await(() -> find(page, null, "L1"))));
		View boxes = tab(main, 4, "经典合集");
		assertEquals(GameBoxActivity.class.getName(), started(main, find(boxes, null, "B1")));
	}

	@Test
	public void aGameBoxListsItsGames() throws Exception {
		MainActivity main = start();
		find(tab(main, 4, "经典合集"), null, "B1").performClick();
		// The game box is built from the intent MainActivity started for the B1 click.
		GameBoxActivity box = Robolectric.buildActivity(GameBoxActivity.class, StartJobsTest.started(main)).setup().get();
		ListView list = box.findViewById(R.id.gamebox_list);
		assertEquals(6, (int) await(() -> rows(list) > 0 ? rows(list) : null));
		assertEquals("经典合集", ((TextView) box.findViewById(R.id.gamebox_headerTitle)).getText().toString());
		assertTrue(find(list, "方块消消", null) != null);
	}

	@Test
	public void aPageOfAGameListThatFailedLoadsAtTheNextStopAtTheEnd() throws Exception {
		ColumnTask home = new ColumnTask(t -> { });
		home.payload = new Filter("M0", "", 1);
		home.run();
		Intent ranking = new Intent();
		// Takes the C2 column node from the home channel M0 and hands it to GameBoxActivity under
		// "GameCatalog", as a list of games.
		for (AppNode column : ((AppNode) home.result).children) {
			if ("C2".equals(column.nodeName)) {
				ranking.putExtra("GameCatalog", column);
			}
		}
		GameBoxActivity games = Robolectric.buildActivity(GameBoxActivity.class, ranking).setup().get();
		ListView list = games.findViewById(R.id.gamebox_list);
		assertEquals(10, (int) await(() -> rows(list) > 0 ? rows(list) : null));
		StubServer.stop();
		scrollToEnd(list);
		// The failed page leaves no loading footer, and after the restart the next scroll loads
		// the page: 10 rows become 12.
		await(() -> list.getFooterViewsCount() == 0); // the failed page's loading footer goes
		StubServer.start();
		assertEquals(12, nextPage(list));
	}

	@Test
	public void theTitleBarAndTheLeftMenuOpenTheirScreens() throws Exception {
		MainActivity main = start();
		assertEquals(SearchActivity.class.getName(), started(main, main.findViewById(R.id.btn_tuijian)));
		assertEquals(DownloadManagerActivity.class.getName(), started(main, main.findViewById(R.id.btn_download)));
		assertEquals(AppManagerActivity.class.getName(), started(main, main.findViewById(R.id.btn_app_manager)));
		main.findViewById(R.id.btn_main).performClick();
		assertTrue(main.getSlidingMenu().isMenuShowing());
		View menu = main.leftFragment.getView();
		await(() -> find(menu, "小明", null));
		// Each row pairs a view id in the left menu with the activity its click must start.
		Object[][] entries = {
				{R.id.sliding_menu_header_avatar, UserCenterActivity.class},
				{R.id.sliding_menu_header_txt_name, UserCenterActivity.class},
				{R.id.sliding_menu_header_btn_msg, SysNewsActivity.class},
				{R.id.sliding_menu_header_btn_mypoint, PepperManageActivity.class},
				{R.id.sliding_menu_header_btn_setting, SystemSetActivity.class},
				{R.id.sliding_menu_header_setting_app_manager, AppManagerActivity.class},
				{R.id.sliding_menu_header_setting_download, DownloadManagerActivity.class},
				{R.id.sliding_menu_header_setting_about, AboutActivity.class},
				{R.id.sliding_drawer_ly_cloudnews, FeedBackActivity.class},
				{R.id.sliding_drawer_ly_my_favority, CollectActivity.class},
				{R.id.sliding_drawer_ly_my_download, DownloadManagerActivity.class}};
		for (Object[] entry : entries) {
			assertEquals(((Class<?>) entry[1]).getName(), started(main, menu.findViewById((Integer) entry[0])));
		}
		menu.findViewById(R.id.sliding_drawer_ly_my_exchange).performClick();
		// The exchange entry starts an ACTION_CHOOSER intent and not an activity of the app.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
		menu.findViewById(R.id.sliding_drawer_ly_fresh).performClick();
		// No update is offered in this test, so the refresh entry shows the already-latest toast.
		assertEquals(app.getString(R.string.update_latest), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anUpdateOfferedByTheServerShowsTheUpdateDialog() throws Exception {
		StubServer.portal().offerClient("1.1.0", 12);
		MainActivity main = start();
		AlertDialog dialog = await(() -> (AlertDialog) ShadowDialog.getLatestDialog());
		TextView info = dialog.getWindow().findViewById(R.id.labelInfo);
		// The update dialog must show some version text and have a working confirm button.
		assertTrue(info.getText().length() > 0);
		assertTrue(dialog.getWindow().findViewById(R.id.update_ok).hasOnClickListeners());

		// Refreshing the version hint first lets the refresh entry see the offered update and
		// start the update flow.
		main.leftFragment.refreshVersionHint();
		main.leftFragment.getView().findViewById(R.id.sliding_drawer_ly_fresh).performClick();
		assertTrue(StartJobsTest.started(main).getBooleanExtra("ClientUpdateFormService", false));
	}

	@Test
	public void versionPartsAreComparedAsNumbers() throws Exception {
		StubServer.portal().offerClient("1.0.9", 9); // older than 1.0.11: no update dialog
		start();
		// Waiting for updateInfo makes sure the version check has run before the missing dialog is
		// taken as the result.
		await(() -> LaYouService.updateInfo);
		assertNull(ShadowDialog.getLatestDialog());

		LaYouService.updateInfo = null;
		// 1.0.100 is newer than 1.0.11 only when the parts are compared as numbers; as text it
		// would sort below it.
		StubServer.portal().offerClient("1.0.100", 100); // newer than 1.0.11: the update dialog
		start();
		AlertDialog dialog = await(() -> (AlertDialog) ShadowDialog.getLatestDialog());
		assertTrue(dialog.getWindow().findViewById(R.id.update_ok).hasOnClickListeners());
	}
}
