/*
 * Search screen with one loading controller over three views: a grid of hot items loaded at start,
 * a suggestion list and a paged result list. Each SearchTask is tagged through queueIndex with one
 * of four ImageIds values, for hot items, first keyword page, next page or suggestions, and
 * handleMessage branches on that tag after sendToHandler posts it. The searching flag, set by
 * onSearch or markSearching and cleared by the first-page result, makes hot and suggestion results
 * be ignored while a keyword search is pending. Later pages append to the shared results list, and
 * footerView marks a page in flight.
 */
package com.seldenia.layou.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.seldenia.layou.R;
import com.seldenia.layou.adapter.GameBoxAdapter;
import com.seldenia.layou.base.ImageIds;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.SearchTask;
import com.seldenia.layou.ui.component.LoadingBar;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.ui.component.TitleBar;

import java.util.ArrayList;

/**
 * 搜索
 */
public class SearchActivity extends BaseColumnActivity implements TaskListener2 {

    private TextWatcher textWatcher = new SearchTextWatcher(this);

    private AdapterView.OnItemClickListener hotItemClickListener = new SearchItemClickListener(this);

    private LoadingCtroller loadingController;

    private EmptyImageLoadingListener imageHelper;

    DisplayImageOptions displayOptions;

    /**
     * Shared with resultAdapter; changed in place, then the adapter is notified.
     */
    ArrayList<AppNode> results = new ArrayList<AppNode>();

    GameBoxAdapter resultAdapter;
    
    private SearchResultAdapter hotAdapter;

    EditText searchInput;

    ListView suggestionList;

    private ArrayAdapter<String> suggestionAdapter;

    int requestType;

    ListView resultList;

    /**
     * Taken from the priority of the first-page result; loadNextPage sends no request beyond it.
     */
    int totalPages;

    private int resultCount;

    private TextView countView;

    /**
     * Non-null only while a next-page request is in flight; handleMessage clears it when that
     * result arrives.
     */
    View footerView;

    /**
     * Page of the latest next-page request; onSearch resets it to 1 and a failed page moves it
     * back by one.
     */
    int currentPage = 1;

    private int pageIndex = 1;
    
    /**
     * Suggestion results whose priority is below this value are dropped as stale.
     */
    int lastSuggestVersion = 0;

    private SlidingMessageHandler<SearchActivity> handler;

    String keyword;

    boolean searching = false;

    /**
     * Requests hot items, tagged imageIcon, 16 items from page pageIndex with no keyword.
     */
    private void loadFirstPage() {
        SearchTask task = new SearchTask(this, 1);
        requestType = ImageIds.imageIcon;
        task.queueIndex = requestType;
        task.startPage = pageIndex;
        task.itemNum = 16;
        TaskExecutor.getInstance().execute(task);
    }

    // 加载下一页搜索结果，列表底部显示加载条
    static void loadNextPage(SearchActivity activity) {
        // A page is still pending until its callback nulls footerView.
        if (activity.footerView != null) {
            return;
        }
        // currentPage is raised before the check, so with currentPage 1 and totalPages 3 page 2 is
        // requested; when the raised value passes totalPages nothing is sent and no footer is
        // added.
        if (++activity.currentPage <= activity.totalPages) {
            if (activity.footerView == null) {
                activity.footerView = LinearLayout.inflate(activity, R.layout.layout_list_loading_footer, null);
            }
            // The footer is added only once; selecting the last adapter row, counted with header
            // and footer, scrolls the loading bar into view.
            if (activity.resultList.getFooterViewsCount() == 0) {
                activity.resultList.addFooterView(activity.footerView);
                activity.resultList.setSelection(activity.resultList.getAdapter().getCount() - 1);
            }
            SearchTask task = new SearchTask(activity, 0);
            // imageBanner routes the result to the append branch; the keyword is sent again with
            // the new page number.
            activity.requestType = ImageIds.imageBanner;
            task.queueIndex = activity.requestType;
            task.payload = activity.keyword;
            task.startPage = activity.currentPage;
            TaskExecutor.getInstance().execute(task);
        }
    }

    static void markSearching(SearchActivity activity) {
        activity.searching = true;
    }

    @Override
    final void handleMessage(Message msg) {
        Task2 task = (Task2) msg.obj;
        // First page of a keyword search: results are replaced, the shown count restarts from this
        // page's size, and total pages come from priority.
        if (task.queueIndex == ImageIds.imageLogo) {
            if (task.running) {
                ArrayList<AppNode> newResults = (ArrayList<AppNode>) task.result;
                results.clear();
                results.addAll(newResults);
                resultAdapter.notifyDataSetChanged();
                totalPages = task.priority;
                resultCount = newResults.size();
                String kickCount = "<font color='#ff0000'>" + resultCount + "</font>";
                String text = this.getString(R.string.search_result_count);
                countView.setText(Html.fromHtml(String.format(text, keyword, kickCount)));
                loadingController.success();
                findViewById(R.id.search_result_count).setVisibility(View.VISIBLE);
            } else {
                loadingController.fail();
            }
            // Cleared on success or failure, so hot and suggestion results are accepted again.
            searching = false;
        } else if (task.queueIndex == ImageIds.imageIcon) {
            // Hot results are dropped while a search is pending so they do not replace the result
            // view; a null list leaves the loading controller unchanged.
            if (!searching) {
                if (task.running) {
                    ArrayList<AppNode> hotResults = (ArrayList<AppNode>) task.result;
                    if (hotResults != null) {
                        hotAdapter.setItems(hotResults);
                        hotAdapter.notifyDataSetChanged();
                        loadingController.success();
                        findViewById(R.id.search_hot_layout).setVisibility(View.VISIBLE);
                    }
                } else {
                    loadingController.fail();
                }
            }
        } else if (task.queueIndex == ImageIds.imagePlaceholder) {
            // Needs no pending search, success, and a version not older than lastSuggestVersion;
            // an empty list leaves the current suggestions in place.
            if (!searching && task.running && task.priority >= this.lastSuggestVersion) {
                ArrayList<String> suggestions = (ArrayList<String>) task.result;
                if (suggestions.size() > 0) {
                    suggestionAdapter.clear();
                    for (int i = 0; i < suggestions.size(); i++) {
                        suggestionAdapter.add(suggestions.get(i));
                    }
                    suggestionAdapter.notifyDataSetChanged();
                    suggestionList.setVisibility(View.VISIBLE);
                    findViewById(R.id.search_hot_layout).setVisibility(View.GONE);
                    findViewById(R.id.search_result_count).setVisibility(View.GONE);
                }
            }
        } else if (task.queueIndex == ImageIds.imageBanner) {
            if (task.running) {
                ArrayList<AppNode> newResults = (ArrayList<AppNode>) task.result;
                // The page is appended and the count grows by its size, so 16 shown plus 16 new
                // gives 32.
                results.addAll(newResults);
                resultAdapter.notifyDataSetChanged();
                resultCount = resultCount + newResults.size();
                String kickCount = "<font color='#ff0000'>" + resultCount + "</font>";
                String text = this.getString(R.string.search_result_count);
                countView.setText(Html.fromHtml(String.format(text, keyword, kickCount)));
            } else {
                // The failed page is requested again on the next scroll to the bottom.
                currentPage--;
            }
            // Runs on both outcomes: removing the footer, stopping its animation and nulling
            // footerView lets loadNextPage send the next request.
            if (footerView != null) {
                resultList.removeFooterView(footerView);
                LoadingBar loadingBar = (LoadingBar) footerView.findViewById(R.id.tiny_loading_anim);
                loadingBar.stopAndClear();
                footerView = null;
            }
        }
    }

    @Override
    public final void sendToHandler(Task2 task) {
        Message m = new Message();
        m.obj = task;
        handler.sendMessage(m);
    }

    /**
     * Reloads hot items and puts the loading controller back into its loading state.
     */
    public void onChange(View view) {
        loadFirstPage();
        loadingController.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);
        // Images show icon_placeholder while loading and for empty URIs, and are cached in memory
        // and on disk.
        displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon_placeholder)
                .showImageForEmptyUri(R.drawable.icon_placeholder).cacheInMemory(true).cacheOnDisc(true).build();
        imageHelper = new EmptyImageLoadingListener();
        TitleBar titleBar = (TitleBar) this.findViewById(R.id.search_title_bar);
        titleBar.bindActivity(this);
        handler = new SlidingMessageHandler<SearchActivity>(this);

        GridView hotView = (GridView) this.findViewById(R.id.search_hot_gridview);
        hotView.setAdapter(hotAdapter = new SearchResultAdapter(this, (byte) 0));
        hotView.setOnItemClickListener(hotItemClickListener);

        resultList = (ListView) this.findViewById(R.id.search_result_listview);
        // Image loading pauses during flings but not during ordinary scrolls; scroll events go on
        // to SearchScrollListener.
        resultList.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true, new SearchScrollListener(this)));
        resultAdapter = new GameBoxAdapter(this, results, imageLoader, displayOptions, imageHelper, resultList);
        resultAdapter.setOnItemClickListener(this.backClickListener);
        // The empty header is added before setAdapter, the order older ListView versions require.
        View headView = new View(this);
        resultList.addHeaderView(headView);
        resultList.setAdapter(resultAdapter);

        searchInput = (EditText) this.findViewById(R.id.search_input);
        searchInput.addTextChangedListener(textWatcher);
        countView = (TextView) this.findViewById(R.id.search_content_result_countttt);

        suggestionList = (ListView) this.findViewById(R.id.search_suggestion_listview);
        suggestionList.setOnItemClickListener(new SearchHistoryClickListener(this));
        suggestionAdapter = new ArrayAdapter<String>(this, R.layout.layout_search_word, new ArrayList<String>());
        suggestionList.setAdapter(suggestionAdapter);

        loadingController = (LoadingCtroller) this.findViewById(R.id.search_loading_controller);
        loadingController.setOnReloadListener(new SearchRefreshListener(this));
        loadFirstPage();
    }

    public void onDeleteKeyword(View view) {
        searchInput.setText("");
    }

    public void onSearch(View view) {
        keyword = searchInput.getText().toString();
        if (keyword == null || "".equals(keyword)) {
            Toast.makeText(this, R.string.page_search_keyword_missing, Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the task is queued so hot or suggestion results arriving meanwhile are
        // ignored.
        searching = true;
        SearchTask task = new SearchTask(this, 0);
        requestType = ImageIds.imageLogo;
        task.queueIndex = requestType;
        // Paging restarts; the imageLogo tag makes this page replace earlier results.
        currentPage = 1;
        task.startPage = 1;
        task.payload = keyword;
        TaskExecutor.getInstance().execute(task);

        loadingController.reload();

        // Suggestions, hot items and the old count stay hidden until the new result arrives.
        suggestionList.setVisibility(View.GONE);

        findViewById(R.id.search_hot_layout).setVisibility(View.GONE);
        findViewById(R.id.search_result_count).setVisibility(View.GONE);

        commitInputMethod();
    }

    /**
     * Hides the soft keyboard attached to the search input's window.
     */
    final void commitInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }
}
