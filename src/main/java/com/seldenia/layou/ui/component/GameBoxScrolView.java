/*
 * Looping ViewPager for game-box pages that auto-advances on a Handler. setItems pads the list
 * with wrap-around copies, builds a GameBoxPagerAdapter from the fragment manager held at that
 * moment, and posts scrollRunnable after 4000 ms. Touches set touching, and the end of a gesture
 * reschedules the runnable. The list, listener, loader, both option sets and the flags are
 * package-visible to the adapter and auto-scroller built with this view.
 */
package com.seldenia.layou.ui.component;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldenia.layou.R;
import com.seldenia.layou.model.AppNode;

import java.util.ArrayList;

/**
 * 游戏盒子---滚动类
 */

public class GameBoxScrolView extends ViewPager {

	private FragmentManager fragmentManager;

	ArrayList<AppNode> items = new ArrayList<AppNode>();

	View.OnClickListener clickListener;

	ImageLoader imageLoader;

	DisplayImageOptions displayOptions;

	DisplayImageOptions pageOptions;

	Handler handler;

	private GameBoxPagerAdapter adapter = null;

	boolean touching = false;

	boolean stopped = false;

	Runnable scrollRunnable = new GameBoxAutoScroller(this);

	public GameBoxScrolView(Context context) {
		super(context);
		initOptions();
	}

	public GameBoxScrolView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initOptions();
	}

	private void initOptions() {
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.grid_default_bg)
				.showImageForEmptyUri(R.drawable.grid_default_bg)
				.cacheInMemory(true).cacheOnDisc(true).build();

		// Ad placeholder options that use RoundedBitmapDisplayer, kept apart from the grid options
		// above.
		pageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ad_default_image)
				.showImageForEmptyUri(R.drawable.ad_default_image)
				.displayer(new RoundedBitmapDisplayer()).cacheInMemory(true)
				.cacheOnDisc(true).build();

		handler = new Handler();
	}

	@Override
	public void setOnClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final ArrayList<AppNode> getItems() {
		return items;
	}

	public final void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public final void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	public final void setItems(ArrayList<AppNode> items) {
		if (items.size() == 0)
			return;

		if (this.items.size() > 0) {
			this.items.clear();
		}
		this.items.addAll(items);
		// wrap around: copy of the last item in front, copy of the first item at the end
		this.items.add(0, this.items.get(this.items.size() - 1));
		this.items.add(this.items.get(1));
		// The adapter takes the fragment manager held now, so setFragmentManager must come before
		// setItems to reach it.
		adapter = new GameBoxPagerAdapter(this, fragmentManager);
		setAdapter(adapter);
		setOffscreenPageLimit(this.items.size());
		handler.removeCallbacks(scrollRunnable);
		handler.postDelayed(scrollRunnable, 4000);
	}

	/**
	 * stopped stays true afterwards; startAutoScroll and touch events repost the runnable without
	 * clearing it.
	 */
	public final void stopAutoScroll() {
		stopped = true;
		handler.removeCallbacks(scrollRunnable);
	}

	public final void markTouching() {
		touching = true;
	}

	public final void startAutoScroll() {
		touching = false;
		handler.removeCallbacks(scrollRunnable);
		handler.postDelayed(scrollRunnable, 4000);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_CANCEL
				|| ev.getAction() == MotionEvent.ACTION_UP) {
			startAutoScroll();
		} else {
			touching = true;
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		final int index;
		// Draws the current item last, on top: with childCount 5 and current item 2, the order is
		// 0,1,3,4,2. The adapter position is used directly as a child index.
		if (i == childCount - 1) {
			index = getCurrentItem();
		} else if (i < getCurrentItem()) {
			index = i;
		} else {
			index = i + 1;
		}
		return index;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		this.getParent().requestDisallowInterceptTouchEvent(true);
		return super.onInterceptTouchEvent(arg0);
	}

}
