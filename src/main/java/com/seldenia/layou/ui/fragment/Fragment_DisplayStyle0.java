/*
 * Shows a paged list for one column node under a header that holds an auto-scrolling ad pager and
 * an icon grid. Requests go out through activity.createRequest, and each result comes back through
 * onDataCallback, which branches on task.queueIndex. The first page (menuUpdates) builds the
 * adapter and then requests the ads (menuLogin), and a successful ad result requests the grid
 * (menuShare), so the three loads run in that order. Further pages go out from loadNextPage on the
 * menuSettings queue. column.pageNumber and column.totalPages are shared between that method and
 * the callback, and a non-null footerView marks a page request in flight.
 */
package com.seldenia.layou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.seldenia.layou.R;
import com.seldenia.layou.activity.BaseColumnActivity;
import com.seldenia.layou.adapter.FragmentStyle0_GridAdapter;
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

public class Fragment_DisplayStyle0 extends BaseFragment{

	BaseColumnActivity activity;
	AppNode column;
	int styleId;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions listOptions;
	private DisplayImageOptions gridOptions;
	/**
	 * Backing list held by listAdapter; each page is appended here and the adapter is refreshed
	 * rather than replaced.
	 */
	private ArrayList<AppNode> items;
	private ImageLoadListener2 itemActionListener;
	
	private EmptyImageLoadingListener gridActionListener;
	ListView listView;
	LoadingCtroller listLoader;
	
	View headerView;
	LoadingCtroller headerLoader;
	/**
	 * Non-null only while a next-page request is waiting for its result; loadNextPage returns
	 * early in that state.
	 */
	View footerView;
	
	AdScrollView adScrollView;
	
	FragmentStyle0_ListAdapter listAdapter;
	private FragmentStyle0_GridAdapter gridAdapter;
	/**
	 * Grid entries; each menuShare result appends to this list.
	 */
	ArrayList<AppNode> gridItems;
	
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
				// Jumps to the last position so the loading footer just added is on screen.
				listView.setSelection(listView.getAdapter().getCount() - 1);
			}
			// The result arrives in the menuSettings branch of onDataCallback, which removes this
			// footer again.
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
			
			LoadMoreScrollListener scrollListener = new LoadMoreScrollListener(this);
			// Image loading keeps running during slow scrolls but pauses during flings, and scroll
			// events are also forwarded to LoadMoreScrollListener.
			listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true, scrollListener));
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (items == null) items = new ArrayList<AppNode>();
		if (gridItems == null) gridItems = new ArrayList<AppNode>();
		// tag and arg1 must be set before onCreate runs; a null arg1 throws NullPointerException
		// when it is unboxed to int.
		column = (AppNode) tag;
		styleId = (Integer) arg1;
		
		// List icons and grid images use different placeholders for stubs and empty URIs; both are
		// cached in memory and on disc.
		listOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon_default).showImageForEmptyUri(R.drawable.icon_default)
				.displayer(new DrawableBitmapDisplayer()).cacheInMemory(true).cacheOnDisc(true).build();
		gridOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ad_default).showImageForEmptyUri(R.drawable.ad_default)
				.displayer(new DrawableBitmapDisplayer()).cacheInMemory(true).cacheOnDisc(true).build();
		itemActionListener = new ImageLoadListener2();
		gridActionListener = new EmptyImageLoadingListener();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.page_listview, null, true);
		listView = (ListView) v.findViewById(R.id.list);
		
		//头布局添加
		ListView lv = (ListView) listView;
		headerView = inflater.inflate(R.layout.header_page, null, true);
		
		PagerContainer paperContainer = (PagerContainer) headerView.findViewById(R.id.ad_pager_container);
		paperContainer.setOnPageSelectedListener(new DisplayStyle0PageListener(this));
		adScrollView = (AdScrollView) paperContainer.getViewPager();
		headerLoader = (LoadingCtroller) headerView.findViewById(R.id.loader_ads);
		headerLoader.setOnReloadListener(new DisplayStyle0RetryListener(this));
		// The header is added here, before any adapter is set; the adapter is only attached later,
		// in onDataCallback.
		lv.addHeaderView(headerView);
		
		listLoader = (LoadingCtroller) v.findViewById(R.id.loading_loader);
		listLoader.setOnReloadListener(new ReloadAction(this));
		return v;
	}

	@Override
	public void onDataCallback(Task2 task) {
		if (task.queueIndex == MenuIds.menuUpdates) {
			if (task.running) {
				AppNode result = (AppNode) task.result;
				column.totalPages = result.totalPages;
				// Built only on the first successful page, so a reload after a failure reuses it
				// and appends to the same items list.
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
				// Undoes the increment made in loadNextPage. If page 3 fails, pageNumber goes back
				// to 2 and the next call requests page 3 again.
				column.pageNumber--;
			}
			
			//去掉footer
			if (footerView != null) {
				// Runs on both success and failure; clearing footerView lets loadNextPage send the
				// next request.
				listView.removeFooterView(footerView);
				((LoadingBar) footerView.findViewById(R.id.loading_bar)).stopAndClear();
				footerView = null;
			}
		} else if (task.queueIndex == MenuIds.menuLogin || task.queueIndex == MenuIds.menuLogout) {
			if (task.running) {
				AppNode result = (AppNode) task.result;
				// Clearing first makes a repeated ad result replace the pager contents instead of
				// adding to them.
				adScrollView.clearItems();
				adScrollView.setClipChildren(false);
				adScrollView.setPageTransformer(new DepthPageTransformer());
				adScrollView.setImageLoader(imageLoader);
				adScrollView.setItemClickListener(activity.backClickListener);
				PageStateSmallView smallStateView = (PageStateSmallView) headerView.findViewById(R.id.state_ad_page);
				// The indicator gets one page per ad.
				smallStateView.addPages(result.children.size(), 0);
				adScrollView.setItems(result.children);
				
				//开始滚动广告
				DisplayStyle0PageHandler pageHandler = new DisplayStyle0PageHandler(this, smallStateView);
				pageHandler.sendEmptyMessageDelayed(0, 100);
				
				// With no ads the header shows its no-data state, and pager_container is not made
				// visible.
				if (result.children.size() > 0) {
					headerLoader.success();
					headerView.findViewById(R.id.pager_container).setVisibility(View.VISIBLE);
				} else {
					headerLoader.noData();
				}
				
				//加载宫格数据
				if (task.queueIndex == MenuIds.menuLogin) {
					Task2 shareTask = activity.createRequest(MenuIds.menuShare, "M008" + column.nodeName, column.nodeVersion, -1);
					shareTask.priority = styleId;
					shareTask.submit();
				}
			} else {
				headerLoader.fail();
			}
		} else if (task.queueIndex == MenuIds.menuShare) {
			if (task.running) {
				AppNode result = (AppNode) task.result;
				GridView grid = (GridView) headerView.findViewById(R.id.gridview);
				// Half the item count gives the column count, so 8 items form 4 columns laid out
				// in two rows.
				grid.setNumColumns(result.children.size() / 2);
				gridItems.addAll(result.children);
				// A new adapter is built for each result over the shared gridItems list.
				gridAdapter = new FragmentStyle0_GridAdapter(activity, gridItems, imageLoader, gridOptions, gridActionListener);
				grid.setAdapter(gridAdapter);
				grid.setOnItemClickListener(new DisplayStyle0ItemClickListener(this));
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Auto-scroll is disabled on destroy, whereas onFrameStop and onStop only pause it.
		if (adScrollView != null)
			adScrollView.disableAutoScroll();
	}

	@Override
	public void onFrameResume() {
		super.onFrameResume();
		if (adScrollView != null)
			adScrollView.resumeAutoScroll();
		// Rebinds the visible rows when the frame comes back.
		if (listAdapter != null)
			listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFrameStop() {
		super.onFrameStop();
		if (adScrollView != null)
			adScrollView.pauseAutoScroll();
	}
	
	@Override
	public void onNetChanged() {
		super.onFrameResume();
		if (adScrollView != null) {
			adScrollView.notifyDataChanged();
			adScrollView.resumeAutoScroll();
		}
		// After a network change the grid and list rows are rebound, while the ads reload their
		// data and restart scrolling.
		if (gridAdapter != null) gridAdapter.notifyDataSetChanged();
		if (listAdapter != null) listAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		if (adScrollView != null)
			adScrollView.pauseAutoScroll();
	}
}
