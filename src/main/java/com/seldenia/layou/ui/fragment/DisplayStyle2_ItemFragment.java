/*
 * Shows a catalog's child AppNode entries in a paged ListView, with results arriving as Task2
 * objects in onDataCallback. onCreate reads the catalog, display type and source type from the
 * base fragment's tag, arg1 and arg2 fields, and builds the image options. onCreateView builds the
 * list and loading layer, and onActivityCreated takes the activity's image loader and installs the
 * scroll listener. A menuAbout result builds the adapter on first arrival and appends children. A
 * menuFeedback result is a further page from loadMoreMessage, after which the footer is removed. A
 * non-null footerView marks a page request in flight.
 */
package com.seldenia.layou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.seldenia.layou.R;
import com.seldenia.layou.activity.BaseColumnActivity;
import com.seldenia.layou.adapter.FragmentStyle0_ListAdapter;
import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.DrawableBitmapDisplayer;
import com.seldenia.layou.ui.component.LoadingBar;
import com.seldenia.layou.ui.component.LoadingCtroller;

import java.util.ArrayList;

/**
 * 文件列表样式fragment
 */
public class DisplayStyle2_ItemFragment extends BaseFragment{

    /**
     * Shared with the adapter by reference; both callback branches only append to it and nothing
     * here clears it.
     */
    private ArrayList<AppNode> items;        //数据列表
    FragmentStyle0_ListAdapter adapter;        //数据绑定适配器
    BaseColumnActivity activity;
    private ImageLoadListener2 itemListener;
    private ImageLoader imageLoader;                //图片加载器
    private DisplayImageOptions imageOptions;        //图片显示参数
    ListView listView;
    /**
     * Non-null from the moment loadMoreMessage starts a request until onDataCallback handles the
     * menuFeedback result.
     */
    View footerView;
    LoadingCtroller loadingController;
    int displayType = 0;    //展示类型
    int sourceType = 0;     //数据来源
    /**
     * Its pageNumber and totalPages control paging: loadMoreMessage advances pageNumber and each
     * result overwrites totalPages.
     */
    AppNode catalog;

    /**
     * 加载下一页数据，列表底部显示加载中视图
     */
    void loadMoreMessage() {
        // A footer still attached means a page request has not answered yet, so a second
        // scroll-triggered call does nothing.
        if (footerView != null) {
            return;
        }
        // The pre-increment happens before the check. With pageNumber 2 and totalPages 3 it
        // becomes 3 and page 3 is requested. With pageNumber 3 it becomes 4, nothing is sent, and
        // pageNumber is left at 4.
        if (++catalog.pageNumber <= catalog.totalPages) {
            if (footerView == null) {
                footerView = LinearLayout.inflate(getActivity(), R.layout.catalog_load_more, null);
            }
            // Adds the footer only once, then jumps to the last adapter row so the loading footer
            // is on screen.
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(footerView);
                listView.setSelection(listView.getAdapter().getCount() - 1);
            }
            // Load-more requests use the menuFeedback queue index, which onDataCallback treats as
            // an append. Priority and state carry the values read in onCreate.
            Task2 task = activity.createRequest(MenuIds.menuFeedback,
                    catalog.nodeName, catalog.nodeVersion, catalog.pageNumber);
            task.priority = sourceType;
            task.state = displayType;
            task.submit();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only a BaseColumnActivity host supplies the image loader and request factory; otherwise
        // activity stays null.
        if (getActivity() instanceof BaseColumnActivity) {
            activity = (BaseColumnActivity) getActivity();

            imageLoader = activity.imageLoader;

            // PauseOnScrollListener is built with pauseOnScroll false and pauseOnFling true, and
            // it forwards scroll events to DisplayStyle2ScrollListener.
            listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true, new DisplayStyle2ScrollListener(this))); // 滚动监听

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (items == null)
            items = new ArrayList<AppNode>();

        // tag, arg1 and arg2 must be set before onCreate; unboxing a null arg1 or arg2 throws.
        catalog = (AppNode) tag;
        displayType = (Integer) arg1;
        sourceType = (Integer) arg2;

        // The stub drawable shows while loading and for empty URIs, and images are cached in
        // memory and on disc.
        imageOptions = new DisplayImageOptions.Builder()    // 图片默认参数
                .showStubImage(R.drawable.spfl_normal)
                .showImageForEmptyUri(R.drawable.spfl_normal)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new DrawableBitmapDisplayer())
                .resetViewBeforeLoading(true).build();// 加载前重置视图

        itemListener = new ImageLoadListener2();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.files, null, true);

        listView = (ListView) root.findViewById(R.id.files_listview);
        // An empty header view, so the list's row positions include one header row.
        View headView = new View(root.getContext());
        listView.addHeaderView(headView);
        loadingController = (LoadingCtroller) root.findViewById(R.id.content_layer);
        loadingController.setOnReloadListener(new DisplayStyle2ReloadListener(this));

        return root;
    }

    @Override
    public void onDataCallback(Task2 task) {
        // The first-page result; task.running set is read as success.
        if (task.queueIndex == MenuIds.menuAbout) {

            if (task.running) {
                AppNode node = (AppNode)task.result;
                catalog.totalPages = node.totalPages;

                // The adapter is created lazily on the first successful result, because activity
                // and imageLoader are only available after onActivityCreated.
                if (adapter == null) {
                    adapter = new FragmentStyle0_ListAdapter(activity, items, imageLoader,
                            imageOptions, itemListener, listView);
                    adapter.setOnItemClickListener(activity.backClickListener);
                    adapter.setIsShowRanking(true);
                    listView.setAdapter(adapter);
                }

                items.addAll(node.children);
                adapter.notifyDataSetChanged();

                // An empty page shows the no-data state rather than an empty list.
                if (node.children.size() > 0) {
                    loadingController.success();
                } else {
                    loadingController.noData();
                }

                // State 2 follows a delivered first page and state 3 a failed one.
                setNetInitState(2);
            } else {
                setNetInitState(3);

                loadingController.fail();
            }
        } else if (task.queueIndex == MenuIds.menuFeedback) { // 更新数据
            if (task.running) {
                AppNode node = (AppNode) task.result;

                // 数据累加
                catalog.totalPages = node.totalPages;

                items.addAll(node.children);

                // 更新列表
                adapter.notifyDataSetChanged();
            } else {
                // Rolls back the increment from loadMoreMessage, so the next scroll asks for the
                // same page again.
                catalog.pageNumber--;
            }

            // Detaching the footer and setting footerView to null is what lets loadMoreMessage
            // send the next request, on success or failure.
            if (footerView != null) {
                listView.removeFooterView(footerView);
                LoadingBar loadingBar = (LoadingBar) footerView
                        .findViewById(R.id.loading_bar);
                loadingBar.stopAndClear();

                footerView = null;

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFrameResume() {
        super.onFrameResume();

        // The adapter is only present once a first page has arrived.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

}
