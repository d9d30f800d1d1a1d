/*
 * Shows one catalog as a swipeable banner of rank-0 items above a paged list of the remaining
 * items. Task2 results come back through onDataCallback and are routed by queueIndex. A
 * menuUpdates result fills both lists and sends a menuHelp request for the first child, whose
 * answer fills the game list of the banner page now shown. menuSettings results append the pages
 * that loadNextPage requests. The adapter, click listener and pager listeners read this fragment's
 * package-private fields directly, and onCreate must run before any callback, because it builds
 * the lists and reads the catalog.
 */
package com.seldenia.layou.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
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
import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.GameBoxScrolView;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.ui.component.PageStateSmallView;
import com.seldenia.logger.Logg;

import java.util.ArrayList;

public class Fragment_DisplayStyle3 extends BaseFragment
{

	ListView listView;

	private Fragment_DisplayStyle3$Style3_Adapter adapter;

	DisplayImageOptions imageOptions;

	BaseColumnActivity activity;

	ImageLoadListener2 imageListener;

	ImageLoader imageLoader;

	GameBoxScrolView pagerView;

	private View headerView;

	LoadingCtroller loadingController;

	int loadedCount = 0;

	View footerView;

	PageStateSmallView pageState;

	/**
	 * pageItems feeds the banner pager and otherItems feeds the list adapter. allItems accumulates
	 * every child received from menuUpdates results.
	 */
	ArrayList<AppNode> pageItems;

	ArrayList<AppNode> otherItems;

	private ArrayList<AppNode> allItems;

	int displayStyle;

	/**
	 * Catalog node taken from tag. Its pageNumber and totalPages are shared by loadNextPage and
	 * onDataCallback to track paging.
	 */
	AppNode catalog;

	// 加载下一页数据
	void loadNextPage()
	{
		// A page is still pending while its footer is attached.
		if (listView.getFooterViewsCount() > 0)
		{
			return;
		}
		// Pre-increment: pageNumber advances even when no request follows. For example,
		// pageNumber 3 with totalPages 3 becomes 4 and nothing is sent.
		if (++catalog.pageNumber <= catalog.totalPages)
		{
			if (footerView == null)
			{
				footerView = LinearLayout.inflate(getActivity(), R.layout.catalog_load_more, null);
			}
			// The footer is attached only once, and selecting the last row scrolls the list to the
			// end so the loading footer is visible.
			if (listView.getFooterViewsCount() == 0)
			{
				listView.addFooterView(footerView);
				listView.setSelection(listView.getAdapter().getCount() - 1);
			}
			// The page request goes to the menuSettings queue with the node name, version and new
			// page number. Its answer arrives in onDataCallback, which removes the footer and so
			// reopens the guard above.
			Task2 request = activity.createRequest(MenuIds.menuSettings, catalog.nodeName, catalog.nodeVersion,
					catalog.pageNumber);
			request.priority = displayStyle;
			request.submit();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Only a BaseColumnActivity host supplies activity and imageLoader. Under any other host
		// both stay null.
		if (getActivity() instanceof BaseColumnActivity)
		{
			activity = (BaseColumnActivity) getActivity();
			imageLoader = activity.imageLoader;
			// Images keep loading while the list is dragged but pause during a fling, and every
			// scroll event is passed on to Style3ScrollListener.
			listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true,
					new Style3ScrollListener(this)));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The null checks keep any list that already exists instead of replacing it.
		if (allItems == null)
		{
			allItems = new ArrayList<AppNode>();
		}

		if (pageItems == null)
		{
			pageItems = new ArrayList<AppNode>();
		}

		if (otherItems == null)
		{
			otherItems = new ArrayList<AppNode>();
		}

		// arg1 and tag must be set before onCreate. A null arg1 fails on unboxing, and a wrong
		// type fails the cast.
		displayStyle = (Integer) arg1;
		catalog = (AppNode) tag;

		// The banner stub image shows while a picture loads and when its URI is empty. Loaded
		// images are cached in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.stub_image_banner)
				.showImageForEmptyUri(R.drawable.stub_image_banner).cacheInMemory(true).cacheOnDisc(true).build();

		imageListener = new ImageLoadListener2();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View layout = inflater.inflate(R.layout.fragment_display_style3, null, true);

		listView = (ListView) layout.findViewById(R.id.listview);

		headerView = inflater.inflate(R.layout.component_gamebox_layout, null, true);
		pagerView = (GameBoxScrolView) headerView.findViewById(R.id.BannerPager);
		pagerView.setFragmentManager(getActivity().getSupportFragmentManager());
		pagerView.setOnPageChangeListener(new Style3PageChangeListener(this));
		pagerView.setOnClickListener(new Style3PagerClickListener(this));
		pageState = (PageStateSmallView) headerView.findViewById(R.id.PageState);

		// The banner header is added before setAdapter and takes list position 0, which the item
		// click listener subtracts.
		listView.addHeaderView(headerView);

		adapter = new Fragment_DisplayStyle3$Style3_Adapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new Fragment_DisplayStyle3$onListItemClick(this));
		
		loadingController = (LoadingCtroller) layout.findViewById(R.id.LoadController);
		loadingController.setOnReloadListener(new Style3ReloadListener(this));

		return layout;
	}

	@Override
	public void onDataCallback(Task2 task)
	{
		// Any NullPointerException in the branches below is logged and swallowed. The callback
		// stops at the failing step instead of throwing.
		try
		{
			if (task.queueIndex == MenuIds.menuUpdates)
			{
				// When running is false, the result is not read and the loading controller shows
				// its failure state.
				if (task.running)
				{
					AppNode pageCatalog = (AppNode) task.result;
					catalog.totalPages = pageCatalog.totalPages;

					allItems.addAll(pageCatalog.children);

					// Every accumulated item is split by rank: rank 0 goes to the banner pager,
					// and any other rank goes to the list. For example, children with ranks 0, 2,
					// 0 give two banner pages and one list row.
					for (AppNode item : allItems)
					{
						if (item.rank == 0)
						{
							pageItems.add(item);
						} else
						{
							otherItems.add(item);
						}
					}

					pagerView.setImageLoader(imageLoader);
					// The page indicator gets one page per banner item, starting at 0, before the
					// pager receives the items.
					pageState.addPages(pageItems.size(), 0);
					pagerView.setItems(pageItems);
					pagerView.setCurrentItem(1);

					adapter.notifyDataSetChanged();

					setNetInitState(2);

					// If there are children, the first child's node name is requested as page 1 on
					// the menuHelp queue. If there are none, the list is hidden and the no-data
					// state is shown.
					if (pageCatalog.children.size() > 0)
					{
						// 请求第一个子节点的数据
						Task2 request = activity.createRequest(MenuIds.menuHelp, pageCatalog.children.get(0).nodeName,
								catalog.nodeVersion, 1);

						request.priority = displayStyle;
						request.submit();

						loadingController.success();
					} else
					{
						listView.setVisibility(View.INVISIBLE);
						loadingController.noData();
					}
				} else
				{
					loadingController.fail();
				}
			} else if (task.queueIndex == MenuIds.menuSettings)
			{
				if (task.running)
				{
					AppNode topCatalog = (AppNode) task.result;
					this.catalog.totalPages = topCatalog.totalPages;
					otherItems.addAll(topCatalog.children);
					adapter.notifyDataSetChanged();
				} else
				{
					// A failed page undoes loadNextPage's pre-increment, so the next call asks for
					// the same page. For example, 2 becomes 3 for the request and falls back to 2.
					this.catalog.pageNumber--;
				}

				// The footer is removed on success and on failure alike, which reopens
				// loadNextPage's guard. footerView itself is kept for reuse.
				if (footerView != null)
					listView.removeFooterView(footerView);
			} else if (task.queueIndex == MenuIds.menuHelp)
			{
				if (task.running)
				{
					// 更新小游戏的列表
					AppNode topCatalog = (AppNode) task.result;
					// On a FragmentStatePagerAdapter, instantiateItem returns the fragment already
					// present at the current index, so the games are bound into the visible banner
					// page.
					FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pagerView.getAdapter();
					int currItem = pagerView.getCurrentItem();
					FragmentGameBox fragment = (FragmentGameBox) adapter.instantiateItem(pagerView, currItem);
					fragment.bindGameList(topCatalog.children, fragment.getView());
					adapter.notifyDataSetChanged();
					// The header's game list is made visible only once a menuHelp answer has been
					// bound.
					headerView.findViewById(R.id.LittleGameList).setVisibility(View.VISIBLE);

				}
			}
		} catch (NullPointerException e)
		{
			Logg.e("displayStyle0", "", e);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// pagerView exists only after onCreateView, so each lifecycle hook checks it before
		// touching the pager.
		if (pagerView != null)
		{
			pagerView.stopAutoScroll();
		}
	}

	@Override
	public void onFrameResume()
	{
		super.onFrameResume();

		if (pagerView != null)
		{
			// Auto-scroll starts on every frame resume and is stopped in onDestroy.
			pagerView.startAutoScroll();
		}
	}

	@Override
	public void onFrameStop()
	{
		super.onFrameStop();

		if (pagerView != null)
		{
			// onFrameStop and onStop both call markTouching, leaving auto-scroll to be stopped in
			// onDestroy.
			pagerView.markTouching();
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();

		if (pagerView != null)
		{
			pagerView.markTouching();
		}
	}
}
