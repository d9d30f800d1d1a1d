/*
 * Shows a paged list for one column node under a header with an auto-scrolling ad pager. Results
 * come back through onDataCallback, which branches on task.queueIndex. The first page
 * (menuUpdates) builds the adapter and then requests the ads (menuLogin). Later pages are
 * requested from loadNextPage on the menuSettings queue. column.pageNumber and column.totalPages
 * are shared between loadNextPage and the callback, and a non-null footerView marks a page request
 * in flight. Lifecycle hooks pause, resume or disable the ad auto-scroll.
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
import com.seldenia.layou.ui.component.AdScrollView;
import com.seldenia.layou.ui.component.DrawableBitmapDisplayer;
import com.seldenia.layou.ui.component.LoadingBar;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.ui.component.PageStateSmallView;
import com.seldenia.layou.ui.component.PagerContainer;
import com.seldenia.layou.ui.transformer.DepthPageTransformer;

import java.util.ArrayList;

public class Fragment_DisplayStyle1 extends BaseFragment{

	BaseColumnActivity activity;
	AppNode column;
	int styleId;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions listOptions;
	/**
	 * Backing list held by listAdapter; results are appended here and the adapter is refreshed.
	 */
	private ArrayList<AppNode> items;
	private ImageLoadListener2 itemActionListener;
	
	ListView listView;
	LoadingCtroller listLoader;
	
	View headerView;
	LoadingCtroller headerLoader;
	/**
	 * Non-null only while a next-page request waits for its result.
	 */
	View footerView;
	
	AdScrollView adScrollView;
	
	FragmentStyle0_ListAdapter listAdapter;
	
	//加载下一页，列表底部显示加载中的footer
	void loadNextPage() {
		// A page is still pending until its callback nulls footerView.
		if (footerView != null)
			return;
		// pageNumber is incremented before the check. On page 2 of 3 this requests page 3. The
		// next call makes it 4 and sends nothing.
		if (++column.pageNumber <= column.totalPages) {
			if (footerView == null) {
				footerView = LinearLayout.inflate(getActivity(), R.layout.catalog_load_more, null);
			}
			if (listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerView);
				// Scrolls to the last position so the new loading footer is visible.
				listView.setSelection(listView.getAdapter().getCount() - 1);
			}
			// The result returns to the menuSettings branch of onDataCallback, which removes the
			// footer.
			Task2 pageTask = activity.createRequest(MenuIds.menuSettings, column.nodeName, column.nodeVersion, column.pageNumber);
			pageTask.priority = styleId;
			pageTask.submit();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if (getActivity() instanceof BaseColumnActivity) {
			activity = (BaseColumnActivity) getActivity();
			imageLoader = activity.imageLoader;
			
			DisplayStyle1ScrollListener scrollListener = new DisplayStyle1ScrollListener(this);
			// Image loads continue during normal scrolls but pause during flings; scroll events
			// are also forwarded to DisplayStyle1ScrollListener.
			listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true, scrollListener));
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (items == null) items = new ArrayList<AppNode>();
		column = (AppNode) tag;
		// Unboxing throws NullPointerException if arg1 was not set before onCreate.
		styleId = (Integer) arg1;
		
		// resetViewBeforeLoading clears each recycled image view before its new image loads, so a
		// reused row does not briefly show the previous row's icon.
		listOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon_default).showImageForEmptyUri(R.drawable.icon_default)
				.cacheInMemory(true).cacheOnDisc(true).displayer(new DrawableBitmapDisplayer()).resetViewBeforeLoading(true).build();
		itemActionListener = new ImageLoadListener2();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.page_listview2, null, true);
		listView = (ListView) v.findViewById(R.id.list);
		
		//头布局添加
		ListView lv = (ListView) listView;
		headerView = inflater.inflate(R.layout.header_page, null, true);
		PagerContainer paperContainer = (PagerContainer) headerView.findViewById(R.id.ad_pager_container);
		paperContainer.setOnPageSelectedListener(new DisplayStyle1PageListener(this));
		adScrollView = (AdScrollView) paperContainer.getViewPager();
		headerLoader = (LoadingCtroller) headerView.findViewById(R.id.loader_ads);
		headerLoader.setOnReloadListener(new DisplayStyle1RetryListener(this));
		// The header goes in before any adapter is set; the adapter is attached only in
		// onDataCallback.
		lv.addHeaderView(headerView);
		
		listLoader = (LoadingCtroller) v.findViewById(R.id.loading_loader);
		listLoader.setOnReloadListener(new DisplayStyle1RefreshListener(this));
		return v;
	}

	@Override
	public void onDataCallback(Task2 task) {
		if (task.queueIndex == MenuIds.menuUpdates) {
			if (task.running) {
				AppNode result = (AppNode) task.result;
				column.totalPages = result.totalPages;
				// Built once, on the first successful page; a reload after a failure appends to
				// the same items list.
				if (listAdapter == null) {
					listAdapter = new FragmentStyle0_ListAdapter(activity, items, imageLoader, listOptions, itemActionListener, listView);
					listAdapter.setOnItemClickListener(activity.backClickListener);
					listView.setAdapter(listAdapter);
				}
				items.addAll(result.children);
				listAdapter.notifyDataSetChanged();
				
				listLoader.success();
				setNetInitState(2);
				
				//显示完成后加载广告
				Task2 logoTask = activity.createRequest(MenuIds.menuLogin, "M006" + column.nodeName, column.nodeVersion, -1);
				logoTask.priority = styleId;
				logoTask.submit();
			} else {
				setNetInitState(3);
				listLoader.fail();
			}
		} else if (task.queueIndex == MenuIds.menuSettings) {
			if (task.running) {
				AppNode result = (AppNode) task.result;
				column.totalPages = result.totalPages;
				items.addAll(result.children);
				listAdapter.notifyDataSetChanged();
			} else {
				// Rolls back the increment in loadNextPage. A failed page 3 leaves pageNumber at
				// 2, so the next scroll retries page 3.
				column.pageNumber--;
			}
			
			//去掉footer
			if (footerView != null) {
				// Done on both outcomes; nulling footerView reopens loadNextPage for the next
				// request.
				listView.removeFooterView(footerView);
				((LoadingBar) footerView.findViewById(R.id.loading_bar)).stopAndClear();
				footerView = null;
			}
		} else if (task.queueIndex == MenuIds.menuLogin) {
			if (task.running) {
				AppNode result = (AppNode) task.result;
				// Clearing first lets a repeated ad result replace the pager contents.
				adScrollView.clearItems();
				adScrollView.setClipChildren(false);
				adScrollView.setPageTransformer(new DepthPageTransformer());
				adScrollView.setImageLoader(imageLoader);
				adScrollView.setItemClickListener(activity.backClickListener);
				PageStateSmallView smallStateView = (PageStateSmallView) headerView.findViewById(R.id.state_ad_page);
				smallStateView.addPages(result.children.size(), 0);
				adScrollView.setItems(result.children);
				
				//开始滚动广告
				DisplayStyle1PageHandler pageHandler = new DisplayStyle1PageHandler(this, smallStateView);
				pageHandler.sendEmptyMessageDelayed(0, 100);
				
				// An empty ad list shows the no-data state and does not make pager_container
				// visible.
				if (result.children.size() > 0) {
					headerLoader.success();
					headerView.findViewById(R.id.pager_container).setVisibility(View.VISIBLE);
				} else {
					headerLoader.noData();
				}
			} else {
				headerLoader.fail();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Disables auto-scroll on destroy, whereas onFrameStop and onStop only pause it.
		if (adScrollView != null)
			adScrollView.disableAutoScroll();
	}

	@Override
	public void onFrameResume() {
		super.onFrameResume();
		
		if (listAdapter != null)
			listAdapter.notifyDataSetChanged();
		
		if (adScrollView != null)
			adScrollView.resumeAutoScroll();
	}

	@Override
	public void onFrameStop() {
		super.onFrameStop();
		if (adScrollView != null)
			adScrollView.pauseAutoScroll();
	}
	
	@Override
	public void onNetChanged() {
		// After a network change the list rows are rebound, and the ads reload and resume
		// scrolling.
		super.onNetChanged();
		if (listAdapter != null) listAdapter.notifyDataSetChanged();
		if (adScrollView != null) {
			adScrollView.notifyDataChanged();
			adScrollView.resumeAutoScroll();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		if (adScrollView != null)
			adScrollView.pauseAutoScroll();
	}
}
