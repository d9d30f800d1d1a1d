/*
 * Robolectric tests for search, guess-you-like and the collection list, run as user 10001:
 * BootApp's device id is set before each test and cleared after it. typed opens SearchActivity and
 * returns once suggestions appear. Helpers from GamePageJobsTest and AccountJobsTest open game
 * pages, check a list for a game and read toasts. The paging tests drive the result list's scroll
 * listener by hand, and the failure tests stop StubServer in mid-test to check how the screens
 * recover.
 */
package com.seldenia.layou.activity;

import static com.seldenia.layou.activity.AccountJobsTest.open;
import static com.seldenia.layou.activity.AccountJobsTest.toast;
import static com.seldenia.layou.activity.GamePageJobsTest.detail;
import static com.seldenia.layou.activity.GamePageJobsTest.shows;
import static com.seldenia.layou.activity.StartJobsTest.await;
import static com.seldenia.layou.activity.StartJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search, guess-you-like and the collection list. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
	@Rule
	public StubServer.Rule server = new StubServer.Rule();

	@Before
	public void loggedIn() {
		// Acts as the logged-in user for these tests; loggedOut clears it so other test classes
		// start without it.
		BootApp.setDeviceId("10001");
	}

	@After
	public void loggedOut() {
		BootApp.setDeviceId(null);
	}

	/**
	 * Also used outside this class. It returns only after the typed text has brought up the
	 * suggestion list, and otherwise fails through await's timeout.
	 */
	static SearchActivity typed(String text) throws InterruptedException {
		SearchActivity search = open(SearchActivity.class, new Intent());
		search.searchInput.setText(text);
		await(() -> search.suggestionList.getVisibility() == View.VISIBLE);
		return search;
	}

	@Test
	public void typingShowsSuggestions() throws Exception {
		SearchActivity search = typed("赛");
		assertEquals("赛车", search.suggestionList.getItemAtPosition(0));
		assertEquals("街头赛车", search.suggestionList.getItemAtPosition(1));
	}

	@Test
	public void searchListsGamesAndScrollingLoadsTheNextPage() throws Exception {
		SearchActivity search = open(SearchActivity.class, new Intent());
		search.searchInput.setText("example");
		search.onSearch(null);
		// The first page holds ten results; asking for the next page brings the total to twelve,
		// the last of them G12.
		await(() -> search.results.size() == 10);
		ListView list = search.resultList;
		// setSelection takes effect after layout, so the test waits until the last row is visible
		// before reporting the scroll as finished.
		list.setSelection(list.getCount() - 1);
		await(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		// Calls the list's scroll listener directly with the idle state, as a finished scroll
		// would.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(() -> search.results.size() == 12);
		assertTrue(shows(list, "G12"));
	}

	@Test
	public void aNextPageThatFailsIsRequestedAgainOnTheNextScroll() throws Exception {
		SearchActivity search = open(SearchActivity.class, new Intent());
		search.searchInput.setText("example");
		search.onSearch(null);
		await(() -> search.results.size() == 10);
		ListView list = search.resultList;
		// With the server stopped, the next-page request fails; the footer going back to null
		// marks the failed load as over.
		StubServer.stop();
		list.setSelection(list.getCount() - 1);
		await(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(() -> search.footerView == null);
		// After the restart, a second scroll to the end must ask for the same page again and reach
		// twelve results.
		StubServer.start();
		list.setSelection(list.getCount() - 1);
		await(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(() -> search.results.size() == 12);
		assertTrue(shows(list, "G12"));
	}

	@Test
	public void historyKeepsTheKeywordAndClears() throws Exception {
		SearchActivity search = typed("数");
		// Goes through the list's item-click path with the first suggestion, which fills the input
		// and searches for that keyword.
		search.suggestionList.performItemClick(search.suggestionList.getAdapter().getView(0, null, search.suggestionList), 0, 0);
		await(() -> shows(search.resultList, "G05"));
		assertEquals("数独", search.searchInput.getText().toString());
		assertTrue(((TextView) search.findViewById(R.id.search_content_result_countttt)).getText().toString().contains("数独"));
		// Deleting the keyword empties the input and shows the layout with id hasDataTipLayout.
		search.onDeleteKeyword(null);
		assertEquals("", search.searchInput.getText().toString());
		assertEquals(View.VISIBLE, search.findViewById(R.id.hasDataTipLayout).getVisibility());
	}

	@Test
	public void emptyKeywordGivesItsMessage() throws Exception {
		SearchActivity search = open(SearchActivity.class, new Intent());
		// An empty input gives the missing-keyword toast, and typing afterwards still brings up
		// suggestions.
		search.onSearch(null);
		assertEquals(search.getString(R.string.page_search_keyword_missing), toast());
		search.searchInput.setText("消");
		await(() -> search.suggestionList.getVisibility() == View.VISIBLE);
	}

	@Test
	public void guessYouLikeListsGames() throws Exception {
		GuessFavoriteActivity guess = open(GuessFavoriteActivity.class, new Intent());
		ListView list = guess.findViewById(R.id.listView);
		await(() -> list.getCount() > 1);
		// Clicking the action view of row 1 must start ContentActivity.
		list.getAdapter().getView(1, null, list).findViewById(R.id.box_item_action).performClick();
		assertEquals(ContentActivity.class.getName(), started(guess).getComponent().getClassName());
	}

	@Test
	public void collectedGameShowsInTheCollectionAndIsRemovedThere() throws Exception {
		ContentActivity page = detail("G01");
		page.findViewById(R.id.btn_collect).performClick();
		// Waits for the collect toast so the collection request has finished before
		// CollectActivity loads its list.
		toast();
		CollectActivity collect = open(CollectActivity.class, new Intent());
		ListView list = collect.findViewById(R.id.colletclist);
		await(() -> shows(list, "G01"));
		// Clicks the remove control in adapter row 1; once G01 is gone, the count label must end
		// with (0).
		list.getAdapter().getView(1, null, list).findViewById(R.id.devider).performClick();
		await(() -> !shows(list, "G01"));
		assertTrue(((TextView) collect.findViewById(R.id.collectcount)).getText().toString().endsWith("(0)"));
	}

	@Test
	public void aRemovalThatFailsShowsTheCollectionAgain() throws Exception {
		detail("G01").findViewById(R.id.btn_collect).performClick();
		toast();
		CollectActivity collect = open(CollectActivity.class, new Intent());
		ListView list = collect.findViewById(R.id.colletclist);
		await(() -> shows(list, "G01"));
		// With the server stopped, the removal fails. When loading ends, the loading view is
		// hidden and G01 is still listed.
		StubServer.stop();
		list.getAdapter().getView(1, null, list).findViewById(R.id.devider).performClick();
		await(() -> !collect.loading);
		assertEquals(View.INVISIBLE, collect.loadingView.getVisibility());
		assertTrue(shows(list, "G01"));
	}
}
