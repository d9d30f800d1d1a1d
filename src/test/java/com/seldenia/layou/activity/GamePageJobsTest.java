/*
 * Robolectric tests that drive the game page (ContentActivity) and the screens it opens against
 * StubServer, whose rule is applied to every test. Helpers build the page's starting intent by
 * running ColumnTask synchronously for channel C1 and picking the game node by id. They then open
 * the activity and poll with await until a view shows loaded data. Comments and collections are
 * seeded or read back by running CommentTask and CollectionTask directly, so a test can check both
 * what the UI shows and what the server holds. Some tests stop and restart the server mid-test to
 * drive failure and retry paths, and read StubServer.received to see which requests went out.
 */
package com.seldenia.layou.activity;

import static com.seldenia.layou.activity.AccountJobsTest.open;
import static com.seldenia.layou.activity.AccountJobsTest.toast;
import static com.seldenia.layou.activity.StartJobsTest.await;
import static com.seldenia.layou.activity.StartJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.model.Filter;
import com.seldenia.layou.model.GameDetail;
import com.seldenia.layou.model.Notice;
import com.seldenia.layou.task2.CollectionTask;
import com.seldenia.layou.task2.CommentTask;
import com.seldenia.layou.task2.ColumnTask;
import com.seldenia.layou.task2.CommentTask;
import com.seldenia.layou.xml.ContentResponse;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** A game's page from a list item: its tabs, comments, collect, gift bags, screenshots, the developer's games, web pages. */
@RunWith(RobolectricTestRunner.class)
public class GamePageJobsTest {
	@Rule
	public StubServer.Rule server = new StubServer.Rule();

	/**
	 * BootApp holds the device id statically, so it is set before each test and cleared after, to
	 * keep it from carrying over into other test classes.
	 */
	@Before
	public void loggedIn() {
		BootApp.setDeviceId("10001");
	}

	@After
	public void loggedOut() {
		BootApp.setDeviceId(null);
	}

	/** What a list hands the game page: the game's node from channel C1, as the app reads it. */
	static Intent gamePage(String id) {
		// The callback is a no-op because run() executes on the test thread and the result is read
		// straight from task.result afterwards.
		ColumnTask task = new ColumnTask(t -> { });
		task.payload = new Filter("C1", "", 1);
		task.run();
		Intent intent = new Intent();
		for (AppNode node : ((AppNode) task.result).children) {
			if (id.equals(node.nodeName)) {
				intent.putExtra("catalog", node);
			}
		}
		return intent;
	}

	/**
	 * The detail text turning visible is taken as the sign that the game's detail has loaded;
	 * callers rely on this before touching detail views.
	 */
	static ContentActivity detail(String id) throws InterruptedException {
		ContentActivity page = open(ContentActivity.class, gamePage(id));
		await(() -> page.findViewById(R.id.view_contentdetailcontenttext).getVisibility() == View.VISIBLE);
		return page;
	}

	/**
	 * A tab's fragment has no view until the pager creates it, so the supplier yields null until
	 * then and await keeps polling; the list is then looked up inside that fragment's own view.
	 */
	static ListView tabList(ContentActivity page, int tab, int id) throws InterruptedException {
		page.viewPager.setCurrentItem(tab);
		return await(() -> page.fragments.get(tab).getView() == null ? null
				: (ListView) page.fragments.get(tab).getView().findViewById(id));
	}

	@Test
	public void pageShowsDetailAndEachTab() throws Exception {
		ContentActivity page = detail("G01");
		assertEquals("极速飞车", ((TextView) page.findViewById(R.id.view_dlversion)).getText().toString());
		// The three TextViews are joined with single spaces, so the expected string fixes both
		// their texts and their order.
		assertEquals("类型：动作 版本：1.2.0 开发商：蓝鲸工作室", ((TextView) page.findViewById(R.id.tv_developer)).getText() + " "
				+ ((TextView) page.findViewById(R.id.tv_gametype)).getText() + " " + ((TextView) page.findViewById(R.id.tv_updatetime_tag)).getText());
		assertTrue(((TextView) page.findViewById(R.id.tv_language)).getText().toString().startsWith("更新时间：2013"));
		// The four fragments back tabs 0 to 3; the checks below use tab 0, 2 and 3 by index.
		assertEquals(4, page.fragments.size());
		ListView love = tabList(page, 0, R.id.listview);
		await(() -> love.getCount() > 0);
		ListView strategies = tabList(page, 2, R.id.listview);
		await(() -> strategies.getVisibility() == View.VISIBLE);
		assertEquals(2, strategies.getCount());
		tabList(page, 3, R.id.lv_content_fragment_all_listview);
		// G01 has no comments on the server yet, so the comments tab's label count is expected to
		// end in "(0)".
		await(() -> ((TextView) page.navTabBar.getNavChildView(3).findViewById(R.id.tv_nav_sub_view_text)).getText()
				.toString().endsWith("(0)"));
	}

	/** Whether a list shows the game (by node id) or the comment (by its text). */
	static boolean shows(ListView list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof AppNode && text.equals(((AppNode) item).nodeName)
					|| item instanceof Notice && text.equals(((Notice) item).noticeLink)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void commentWithStarsShowsInTheListAndMyComments() throws Exception {
		// Registers the game's package with the shadow package manager, so the comment flow runs
		// with the game counted as installed.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.speedcar";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, gamePage("G01")).setup();
		ContentActivity page = controller.get();
		ListView comments = tabList(page, 3, R.id.lv_content_fragment_all_listview);
		await(() -> comments.getVisibility() == View.VISIBLE);
		// Row 0 of the comments adapter is the header holding the write-comment button; clicking
		// it is what starts CommitCommentActivity.
		comments.getAdapter().getView(0, null, comments).findViewById(R.id.btn_comment_header_comment).performClick();
		CommitCommentActivity write = open(CommitCommentActivity.class, started(page));
		((RatingBar) write.findViewById(R.id.ratingBar)).setRating(3);
		((EditText) write.findViewById(R.id.commitComment)).setText("好玩");
		write.commitComment(null);
		assertEquals(write.getString(R.string.experience_succuss), toast());
		assertTrue(write.isFinishing());
		String sent = String.join("\n", new ArrayList<String>(StubServer.received));
		// The pattern pins the request body: three stars go out as <hot>6</hot>, followed by the
		// text and a 14-digit <time>.
		assertTrue(sent, sent.matches("(?s).*<msgname>commitcommentreq</msgname>[^\n]*<hot>6</hot><content>好玩</content><time>\\d{14}</time>.*"));
		// Pausing and resuming reloads the comments, which is how the new comment reaches the
		// already open list.
		controller.pause().resume();
		await(() -> shows(comments, "好玩"));
		// Position 1 is the first comment row, after the header at 0, and must carry the three
		// stars given above.
		assertEquals(3f, ((Notice) comments.getItemAtPosition(1)).noticeRating, 0f);
		ListView mine = open(CommentActivity.class, new Intent()).findViewById(R.id.listview);
		await(() -> shows(mine, "好玩"));
	}

	/** Comments "评论1" to "评论n" on G01, as the signed-in user. */
	static void comments(int n) {
		// Each CommentTask runs synchronously, so all n comments are on the server before this
		// returns; numbering from 1 makes "评论n" the newest.
		for (int i = 1; i <= n; i++) {
			Notice notice = new Notice();
			notice.noticeTitle = "G01";
			notice.noticeBody = "极速飞车";
			notice.noticeRating = 3;
			notice.noticeLink = "评论" + i;
			notice.noticeImage = "";
			notice.noticeSource = "";
			CommentTask task = new CommentTask(t -> { }, 1);
			task.payload = notice;
			task.run();
		}
	}

	@Test
	public void aPageOfMyCommentsThatFailedLoadsAtTheNextStopAtTheEnd() throws Exception {
		comments(11);
		CommentActivity mine = open(CommentActivity.class, new Intent());
		ListView list = mine.findViewById(R.id.listview);
		// With eleven comments, newest first and ten a page, the first page ends at "评论2" and
		// leaves "评论1" for page two.
		await(() -> shows(list, "评论2")); // newest first, ten a page
		StubServer.stop();
		CommentActivity.loadNextPage(mine); // the user stops at the end of the list
		// While the server is down the page request fails, and the page counter must fall back to
		// 1 so the same page is asked for again.
		await(() -> mine.page == 1); // the failed page is given back
		StubServer.start();
		comments(11);
		CommentActivity.loadNextPage(mine);
		await(() -> shows(list, "评论1"));
	}

	@Test
	public void commentsWithNoneYetThatFailToReloadOfferRetry() throws Exception {
		ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, gamePage("G01")).setup();
		ContentActivity page = controller.get();
		tabList(page, 3, R.id.lv_content_fragment_all_listview);
		// The loader view inside the comments fragment holds both a loading indicator and a fail
		// message that also acts as the retry button.
		View loader = page.fragments.get(3).getView().findViewById(R.id.iv_content_fragment_all_giftbag_loading);
		View failed = loader.findViewById(R.id.loading_fail_info);
		await(() -> failed.getVisibility() == View.VISIBLE); // no comments yet
		StubServer.stop();
		controller.pause().resume();
		await(() -> failed.getVisibility() == View.VISIBLE); // the reload fails
		StubServer.start();
		failed.performClick();
		// Right after the retry click, the loading indicator is visible before any reply arrives.
		assertEquals(View.VISIBLE, loader.findViewById(R.id.loading_info).getVisibility());
		// G01 still has no comments, so the retry ends as a failure again; the check also requires
		// that a getcommentreq actually reached the server.
		await(() -> failed.getVisibility() == View.VISIBLE && String.join("\n", new ArrayList<String>(StubServer.received)).contains("getcommentreq"));
	}

	@Test
	public void anUnratedGameKeepsItsDetail() {
		ContentResponse reply = new ContentResponse();
		// The empty <grade> sits before <description>, <typename> and <version>, so the parse must
		// keep going past it for those fields to be filled.
		XmlParser.parse(reply, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><portal><msgname>getcontentresp</msgname><rspcode>0</rspcode>"
				+ "<svccont><name>极速飞车</name><downloadcount>12</downloadcount><grade></grade><description>飞驰</description>"
				+ "<typename>动作</typename><version>1.2.0</version></svccont></portal>").getBytes(StandardCharsets.UTF_8));
		GameDetail detail = reply.detail;
		assertEquals(0, reply.result.rspCode);
		assertEquals("极速飞车 飞驰 动作 1.2.0", detail.gameVersion + " " + detail.gameDescription + " " + detail.gameAuthor + " " + detail.gameCategory);
	}

	static ArrayList<String> collection() {
		// Run synchronously; the result is read as a list of AppNode and reduced to the games'
		// node ids.
		CollectionTask task = new CollectionTask(t -> { }, 0);
		task.run();
		ArrayList<String> ids = new ArrayList<String>();
		for (AppNode node : (ArrayList<AppNode>) task.result) {
			ids.add(node.nodeName);
		}
		return ids;
	}

	@Test
	public void collectThenUncollect() throws Exception {
		ContentActivity page = detail("G01");
		page.findViewById(R.id.btn_collect).performClick();
		assertEquals(page.getString(R.string.game_detail_collect_succeed), toast());
		assertTrue(collection().contains("G01"));
		// Resets the shadow toasts so the next toast() check sees the cancel message and not the
		// earlier success one.
		ShadowToast.reset();
		page.findViewById(R.id.btn_collect).performClick();
		assertEquals(page.getString(R.string.game_detail_collect_cancel), toast());
		assertFalse(collection().contains("G01"));
	}

	static LinearLayout giftBags(ContentActivity page) throws InterruptedException {
		LinearLayout bags = page.findViewById(R.id.view_gamegiftbaglist);
		// Gift bags arrive after the detail, so this waits for at least one row before any caller
		// indexes child 0.
		await(() -> bags.getChildCount() > 0);
		return bags;
	}

	@Test
	public void giftBagGivesACodeAndTheSameCodeAgain() throws Exception {
		giftBags(detail("G01")).getChildAt(0).findViewById(R.id.giftbag_manager_list_bt).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.giftbag_detail_dialog_exchange).performClick();
		AlertDialog shown = await(() -> ShadowAlertDialog.getLatestAlertDialog());
		String code = ((TextView) shown.findViewById(R.id.Giftbag_Version)).getText().toString();
		assertFalse(code.isEmpty());
		// Opening the page afresh and finding the same code in the first bag's row shows the code
		// handed out is kept and shown again.
		TextView again = giftBags(detail("G01")).getChildAt(0).findViewById(R.id.giftbag_manager_list_gift_num);
		assertEquals(code, again.getText().toString());
	}

	@Test
	public void screenshotOpensFullScreen() throws Exception {
		ContentActivity page = detail("G01");
		LinearLayout shots = page.findViewById(R.id.ll_screenshot);
		// Child 2 of the screenshot strip opens pager item 1, and the pager holds half as many
		// pages as the strip has children: 2 / 2 = 1.
		shots.getChildAt(2).performClick();
		ViewPager pager = open(ContentImageBowserActivity.class, started(page)).findViewById(R.id.player_pager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(shots.getChildCount() / 2, pager.getAdapter().getCount());
	}

	@Test
	public void developersGamesShow() throws Exception {
		ContentActivity page = detail("G01");
		page.findViewById(R.id.tv_more_product).performClick();
		ListView games = open(ContentDevMoreGameActivity.class, started(page)).findViewById(R.id.devmoregame_listview);
		await(() -> games.getVisibility() == View.VISIBLE);
		// The developer's list must include both the game itself (G01) and another of its games
		// (G07).
		assertTrue(shows(games, "G01") && shows(games, "G07"));
	}

	@Test
	public void aGameWithoutStrategiesShowsAnEmptyList() throws Exception {
		Intent intent = gamePage("G02");
		AppNode game = (AppNode) intent.getSerializableExtra("catalog");
		// The intent carries a serialized copy, so the changed node must be put back under
		// "catalog" for the page to see zOrder 1.
		game.zOrder = 1; // listed as having strategies, as an older list may say
		intent.putExtra("catalog", game);
		ContentActivity page = open(ContentActivity.class, intent);
		ListView strategies = tabList(page, 2, R.id.listview);
		await(() -> strategies.getVisibility() == View.VISIBLE);
		// Runs any posts still queued on the main looper, so a late adapter update would show
		// before the count is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, strategies.getCount());
	}

	@Test
	public void commentsLoadTheirNextPageAgainAfterTheScreenComesBack() throws Exception {
		// Eleven comments without ratings fill one full page of ten plus one row on a second page.
		for (int i = 0; i < 11; i++) {
			Notice notice = new Notice();
			notice.noticeTitle = "G01";
			notice.noticeBody = "极速飞车";
			notice.noticeLink = "评论" + i;
			CommentTask task = new CommentTask(t -> { }, 1);
			task.payload = notice;
			task.run();
		}
		ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, gamePage("G01")).setup();
		ListView comments = tabList(controller.get(), 3, R.id.lv_content_fragment_all_listview);
		await(() -> rows(comments) == 10);
		MainActivityTest.scrollToEnd(comments);
		await(() -> rows(comments) == 11);
		// Reloading on resume goes back to the first page (10 rows), and scrolling to the end must
		// fetch page two again (11 rows).
		controller.pause().resume();
		await(() -> rows(comments) == 10);
		MainActivityTest.scrollToEnd(comments);
		await(() -> rows(comments) == 11);
	}

	static int rows(ListView list) {
		// Counts only the wrapped adapter's rows, leaving out the list's header and footer views.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void strategyOpensInTheBrowser() throws Exception {
		ContentActivity page = detail("G01");
		ListView strategies = tabList(page, 2, R.id.listview);
		await(() -> strategies.getVisibility() == View.VISIBLE);
		strategies.performItemClick(strategies.getAdapter().getView(0, null, strategies), 0, 0);
		Intent web = started(page);
		WebView view = open(BrowserActivity.class, web).findViewById(R.id.webView);
		// The browser is opened with the clicked strategy's node, and its WebView must load
		// exactly that node's appData.url.
		assertEquals(((AppNode) web.getSerializableExtra("catalog")).appData.url, shadowOf(view).getLastLoadedUrl());
	}
}
