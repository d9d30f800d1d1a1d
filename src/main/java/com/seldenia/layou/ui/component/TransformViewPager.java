/*
 * Extends the support ViewPager so that it can page a CustomPagerAdapter. An inner bridge adapter
 * forwards the support pager's calls and records each page it creates with that page's position. A
 * single fan-out listener passes page events to any number of registered listeners. When a
 * transformer is set, it is applied to each page on layout and scroll, and the children are
 * re-sorted by page position before each draw and touch dispatch. The current item is cached in a
 * field and kept across saved instance state.
 */
package com.seldenia.layou.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The app's pager: support ViewPager paging the pages of a CustomPagerAdapter, with several
 * PageChangeListeners and a PageTransformer.
 */
public class TransformViewPager extends ViewPager {

	/**
	 * A cached copy of the support pager's current item. It is refreshed when the adapter is set,
	 * when a page is selected and before each draw or touch, and it is set from restored state.
	 */
	int currentItem;

	CustomPagerAdapter pagerAdapter;

	/**
	 * Children sorted by page position (decor views last), for getChildDrawingOrder.
	 */
	ArrayList<View> drawingOrderedChildren = new ArrayList<View>();

	/**
	 * The pages instantiated now: page object and position.
	 */
	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();

	private final ArrayList<PageChangeListener> listeners = new ArrayList<PageChangeListener>();

	private PageTransformer pageTransformer;

	private PagerDataObserver observer;

	private final Runnable autoScroller = new PagerAutoScrollRunnable(this);

	private final ViewPagerAccessibilityDelegate accessibilityDelegate = new ViewPagerAccessibilityDelegate(this);

	public TransformViewPager(Context context) {
		super(context);
		init();
	}

	public TransformViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Installs the one fan-out listener on the support pager; the public listener methods
		// below only add to the list it serves.
		super.setOnPageChangeListener(new ListenerFanOut());
		ViewCompat.setAccessibilityDelegate(this, accessibilityDelegate);
	}

	public void setAdapter(CustomPagerAdapter adapter) {
		// The observer is unregistered from the old adapter first so that adapter stops notifying
		// this pager, and items is cleared because its positions belong to the old pages.
		if (pagerAdapter != null) {
			pagerAdapter.observable.unregisterObserver(observer);
		}
		items.clear();
		pagerAdapter = adapter;
		if (adapter != null) {
			observer = new PagerDataObserver(this, (byte) 0);
			adapter.observable.registerObserver(observer);
		}
		// A null adapter clears the support pager's adapter as well, and no new observer is
		// registered.
		setAdapter(adapter == null ? null : new AdapterBridge(adapter));
		currentItem = getCurrentItem();
	}

	public void setPagerAdapter(CustomPagerAdapter adapter) {
		setAdapter(adapter);
	}

	public void setFragmentAdapter(CustomPagerAdapter adapter) {
		setAdapter(adapter);
	}

	public void setPageCount(int limit) {
		setOffscreenPageLimit(limit);
	}

	public void addOnPageChangeListener(PageChangeListener listener) {
		listeners.add(listener);
	}

	public void setOnPageChangeListener(PageChangeListener listener) {
		// Adds to the list, as the other two registration methods do, so a listener added earlier
		// is kept.
		listeners.add(listener);
	}

	public void setPageChangeListener(PageChangeListener listener) {
		listeners.add(listener);
	}

	public int getCurrentIndex() {
		return getCurrentItem();
	}

	public void setCurrentPage(int item) {
		setCurrentItem(item);
	}

	/**
	 * A transformer also draws the pages in position order, the current one as the subclass says.
	 */
	public void setPageTransformer(PageTransformer transformer) {
		pageTransformer = transformer;
		// Custom drawing order is on only while a transformer is set; transformPages then applies
		// it at once if the pager already has a width.
		setChildrenDrawingOrderEnabled(transformer != null);
		transformPages();
	}

	void dataSetChanged() {
		PagerAdapter adapter = getAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * One auto-scroll step: the next page, after the last the first.
	 */
	static void showNextPage(TransformViewPager pager) {
		// With no adapter or a single page nothing moves; with 5 pages and page 4 current, (4 + 1)
		// % 5 gives page 0.
		int count = pager.pagerAdapter == null ? 0 : pager.pagerAdapter.getCount();
		if (count > 1) {
			pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
		}
	}

	void scheduleNext() {
		// Any pending step is removed first, so only one auto-scroll runnable waits at a time,
		// 4000 ms ahead.
		removeCallbacks(autoScroller);
		postDelayed(autoScroller, 4000);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops the pending auto-scroll step so it does not run once the pager is off the window.
		removeCallbacks(autoScroller);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Layout can move the pages' left edges, so the transform is computed again after each
		// layout.
		transformPages();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Sorted again before every draw, because scrolling and adapter changes alter which child
		// holds which page.
		sortChildDrawingOrder();
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		sortChildDrawingOrder();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {
		// The delegate is asked only when the support pager does not handle the action.
		return super.performAccessibilityAction(action, arguments)
				|| accessibilityDelegate.performAccessibilityAction(this, action, arguments);
	}

	private void sortChildDrawingOrder() {
		// Refreshed even when no transformer is set; the sort itself runs only with a transformer.
		currentItem = getCurrentItem();
		if (pageTransformer == null) {
			return;
		}
		drawingOrderedChildren.clear();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			// Each child's index before sorting is kept in its params so the sorted list can be
			// mapped back to child indices.
			lp.childIndex = i;
			// A child that matches no recorded page, such as a decor view, gets position -1.
			lp.position = positionOf(child);
			drawingOrderedChildren.add(child);
		}
		Collections.sort(drawingOrderedChildren, new LayoutParamsComparator());
	}

	private int positionOf(View child) {
		// A linear search of the recorded pages using the adapter's own test; the first match
		// wins.
		for (ItemInfo info : items) {
			if (pagerAdapter.isViewFromObject(child, info.item)) {
				return info.position;
			}
		}
		return -1;
	}

	private void transformPages() {
		// Before the first layout the width is 0, so no page offset can be computed yet.
		if (pageTransformer == null || getWidth() == 0) {
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (!((LayoutParams) child.getLayoutParams()).isDecor) {
				// The offset in pages from the scroll position: with width 400, margin 20, padding
				// 0, scrollX 420 and a child at left 840, (840 - 0 - 420) / 420 = 1.0, one page to
				// the right.
				float position = (float) (child.getLeft() - getPaddingLeft() - getScrollX())
						/ (getWidth() + getPageMargin());
				pageTransformer.transformPage(child, position);
			}
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Params of any other class are replaced with fresh defaults of this class, so the casts
		// in sortChildDrawingOrder and transformPages hold; the given width and height are not
		// carried over.
		return generateDefaultLayoutParams();
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Requiring this class's LayoutParams makes ViewGroup convert any other params through
		// generateLayoutParams.
		return p instanceof LayoutParams && super.checkLayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		// Only the current item is added; the support pager's own state is saved as the super
		// state.
		state.position = getCurrentItem();
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// A state this class did not save goes to the support pager unchanged.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		currentItem = saved.position;
	}

	public static class LayoutParams extends ViewPager.LayoutParams {

		int position;

		int childIndex;

		public LayoutParams() {
			super();
		}

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
	}

	/**
	 * The current item around the support pager's own state.
	 */
	public static class SavedState extends View.BaseSavedState {

		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat
				.newCreator(new SavedStateCreator());

		int position;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
			// Read in the same order writeToParcel writes: the super state first, then the
			// position.
			position = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
		}
	}

	/**
	 * Hands the support pager's adapter calls on to the CustomPagerAdapter.
	 */
	private final class AdapterBridge extends PagerAdapter {

		private final CustomPagerAdapter adapter;

		AdapterBridge(CustomPagerAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each created page is recorded with its position so positionOf can find the page for
			// a child view.
			ItemInfo info = new ItemInfo();
			info.item = adapter.instantiateItem(container, position);
			info.position = position;
			items.add(info);
			return info.item;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The loop runs backwards so removing an entry does not skip the next one; every entry
			// holding this same object is removed.
			for (int i = items.size() - 1; i >= 0; i--) {
				if (items.get(i).item == object) {
					items.remove(i);
				}
			}
			adapter.destroyItem(container, position, object);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			adapter.setPrimaryItem(container, position, object);
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			// The container is not passed on to the CustomPagerAdapter.
			adapter.finishUpdate();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return adapter.isViewFromObject(view, object);
		}

		@Override
		public Parcelable saveState() {
			return adapter.saveState();
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			adapter.restoreState(state, loader);
		}

		@Override
		public int getItemPosition(Object object) {
			// The page object is not passed on to the CustomPagerAdapter.
			return adapter.getItemPosition();
		}
	}

	/**
	 * Hands the support pager's page events on to every PageChangeListener, and moves the pages
	 * through the transformer as they scroll.
	 */
	private final class ListenerFanOut implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Pages are transformed before the listeners run, so they see the pages already moved.
			transformPages();
			// The loop iterates over a copy, so a listener that adds another listener during the
			// callback does not break it.
			for (PageChangeListener listener : new ArrayList<PageChangeListener>(listeners)) {
				listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Set before the listeners run, so they already read the new position.
			currentItem = position;
			for (PageChangeListener listener : new ArrayList<PageChangeListener>(listeners)) {
				listener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			for (PageChangeListener listener : new ArrayList<PageChangeListener>(listeners)) {
				listener.onPageScrollStateChanged(state);
			}
		}
	}
}
