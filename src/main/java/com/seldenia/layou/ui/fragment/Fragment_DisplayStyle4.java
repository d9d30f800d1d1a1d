/*
 * Shows a catalog as a two-column grid made from a ListView and
 * Fragment_DisplayStyle4$Style4_Adapter. Pages are appended as Task2 results arrive in
 * onDataCallback. A menuUpdates result sets totalPages and fills allItems. loadNextPage sends
 * menuSettings requests for the following pages and marks one as pending by keeping footerView
 * non-null until its result, success or failure, clears it. The adapter and listeners read this
 * fragment's package-private fields directly. onCreate must run first, to build allItems and to
 * read the catalog from tag and the request priority from arg1.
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
import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.DrawableBitmapDisplayer;
import com.seldenia.layou.ui.component.LoadingBar;
import com.seldenia.layou.ui.component.LoadingCtroller;

import java.util.ArrayList;

public class Fragment_DisplayStyle4 extends BaseFragment
{

	ListView listView;

	
	private Fragment_DisplayStyle4$Style4_Adapter adapter;

	View footerView;

	DisplayImageOptions imageOptions;

	BaseColumnActivity activity;

	ImageLoadListener2 imageListener;

	ImageLoader imageLoader;

	ArrayList<AppNode> allItems;

	int displayStyle;

	/**
	 * Catalog node taken from tag. Its pageNumber and totalPages drive paging.
	 */
	AppNode catalog;

	LoadingCtroller loadingController;

	// 加载下一页数据
	void loadNextPage()
	{
		// A page is still pending until its callback nulls footerView.
		if (footerView != null)
		{
			return;
		}
		// Pre-increment: pageNumber advances even when it already exceeds totalPages and no
		// request is sent.
		if (++catalog.pageNumber <= catalog.totalPages)
		{
			if (footerView == null)
			{
				footerView = LinearLayout.inflate(getActivity(), R.layout.catalog_load_more, null);
			}
			// The loading footer is attached, and the list is scrolled to its last row so the
			// footer is visible.
			if (listView.getFooterViewsCount() == 0)
			{
				listView.addFooterView(footerView);
				listView.setSelection(listView.getAdapter().getCount() - 1);
			}
			// The request asks the menuSettings queue for the new page of this node. Its answer is
			// handled in onDataCallback, which also detaches the footer.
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
		// Only a BaseColumnActivity host supplies activity and imageLoader. The scroll listener
		// keeps images loading while the list is dragged, pauses them during a fling, and passes
		// every scroll event on to Style4ScrollListener.
		if (getActivity() instanceof BaseColumnActivity)
		{
			activity = (BaseColumnActivity) getActivity();
			imageLoader = activity.imageLoader;
			listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true,
					new Style4ScrollListener(this)));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (allItems == null)
		{
			allItems = new ArrayList<AppNode>();
		}

		catalog = (AppNode) tag;
		// tag must hold an AppNode and arg1 an Integer. A null arg1 throws when it is unboxed.
		displayStyle = (Integer) arg1;

		// resetViewBeforeLoading clears a recycled ImageView before its new logo loads, so a row
		// does not briefly show the previous item's logo. Images are drawn through
		// DrawableBitmapDisplayer.
		imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.stub_app_icon)
				.showImageForEmptyUri(R.drawable.stub_app_icon).cacheInMemory(true).cacheOnDisc(true)
				.displayer(new DrawableBitmapDisplayer()).resetViewBeforeLoading(true).build();

		imageListener = new ImageLoadListener2();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View layout = inflater.inflate(R.layout.fragment_display_style4, null, true);

		listView = (ListView) layout.findViewById(R.id.listview);

		// An empty header takes list position 0 and is added before setAdapter, so ListView
		// positions are one higher than adapter rows.
		listView.addHeaderView(new View(layout.getContext()));

		adapter = new Fragment_DisplayStyle4$Style4_Adapter(this);
		// The info-click listener is set before setAdapter, so rows are bound with it already in
		// place.
		adapter.setOnItemClickListener(new Style4ItemClickListener(this));
		listView.setAdapter(adapter);
		
		loadingController = (LoadingCtroller) layout.findViewById(R.id.LoadController);
		loadingController.setOnReloadListener(new Style4ReloadListener(this));

		return layout;
	}

	@Override
	public void onDataCallback(Task2 task)
	{
		if (task.queueIndex == MenuIds.menuUpdates)
		{
			// When running is false, the result is not read and the loading controller shows its
			// failure state.
			if (task.running)
			{
				AppNode pageCatalog = (AppNode) task.result;
				catalog.totalPages = pageCatalog.totalPages;
				allItems.addAll(pageCatalog.children);
				adapter.notifyDataSetChanged();
				loadingController.success();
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
				allItems.addAll(topCatalog.children);
				adapter.notifyDataSetChanged();
			} else
			{
				// A failed page undoes loadNextPage's pre-increment, so the next call asks for the
				// same page. For example, 2 becomes 3 for the request and falls back to 2.
				this.catalog.pageNumber--;
			}

			// On success and on failure alike, the footer is detached, its LoadingBar is stopped
			// and footerView is cleared, which lets loadNextPage send the next request.
			if (footerView != null)
			{
				listView.removeFooterView(footerView);
				((LoadingBar) footerView.findViewById(R.id.loading_bar)).stopAndClear();
				footerView = null;
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
