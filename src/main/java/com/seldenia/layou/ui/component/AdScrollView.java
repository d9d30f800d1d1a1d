/*
 * Looping banner pager of AppNode items, built on TransformViewPager and driven by a Handler.
 * setItems pads the list with wrap-around copies, installs a new AdPagerAdapter and posts
 * scrollRunnable after 4000 ms. Touch dispatch sets touching while a gesture runs and reposts the
 * runnable when the gesture ends. The adapter and auto-scroller are both constructed with this
 * view, so they can reach its package-visible fields.
 */
package com.seldenia.layou.ui.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldenia.layou.R;
import com.seldenia.layou.model.AppNode;

import java.util.ArrayList;

public class AdScrollView extends TransformViewPager {
	
	private AdPagerAdapter adapter;
	
	ArrayList<AppNode> items = new ArrayList<AppNode>();
	
	View.OnClickListener itemClickListener;
	
	ImageLoader imageLoader;
	
	DisplayImageOptions displayOptions;
	
	Handler handler;
	
	boolean touching = false;
	
	boolean autoScrollDisabled = false;
	
	Runnable scrollRunnable = new AdAutoScroller(this);

	public AdScrollView(Context context) {
		super(context);
		initView();
	}

	public AdScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView(){
		// The stub and the empty-URI placeholder are the same ad image, and only disc caching is
		// turned on.
		displayOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.ad_default_image)
			.showImageForEmptyUri(R.drawable.ad_default_image)
			.cacheOnDisc(true)
			.build();
		handler = new Handler();
	}
	
	public final void notifyDataChanged() {
		if (adapter != null) {
			adapter.observable.notifyChanged();
		}
	}

	public final void setItemClickListener(View.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}


	public final void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}


	public final void setItems(ArrayList<AppNode> items) {
		// An empty list returns at once and keeps the current items, adapter and schedule.
		if (items.size() == 0) return;
		
		if (this.items.size() > 0) {
			this.items.clear();
		}
		
		this.items.addAll(items);
		
		// wrap around: copy of the last item in front, copy of the first item at the end
		this.items.add(0, this.items.get(this.items.size()-1));
		// Example: [A,B,C] becomes [C,A,B,C]; index 1 then holds A, which gives [C,A,B,C,A]. A
		// single item X gives [X,X,X].
		this.items.add(this.items.get(1));
		
		setOffscreenPageLimit(this.items.size());
		adapter = new AdPagerAdapter(this, (byte) 0);
		setAdapter(adapter);
		
		// Removing first leaves only one pending runnable when setItems is called again.
		handler.removeCallbacks(scrollRunnable);
		handler.postDelayed(scrollRunnable, 4000);
		
	}


	public final ArrayList<AppNode> getItems() {
		return items;
	}

	/**
	 * Empties the pager and stops its auto scrolling until setItems.
	 */
	public final void clearItems() {
		items.clear();
		notifyDataChanged();
		handler.removeCallbacks(scrollRunnable);
	}
	
	public final void disableAutoScroll() {
		autoScrollDisabled = true;
	}
	
	public final void pauseAutoScroll() {
		touching = true;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Pointer events carry an index in getAction(), so a second finger lifting is not
		// ACTION_UP and still sets touching.
		if (ev.getAction()==MotionEvent.ACTION_CANCEL || ev.getAction()==MotionEvent.ACTION_UP) {
			touching = false;
			handler.removeCallbacks(scrollRunnable);
			handler.postDelayed(scrollRunnable, 4000);
		} else {
			touching = true;
		}

		return super.dispatchTouchEvent(ev);
	}
	
	public final void resumeAutoScroll() {
		touching = false;
		handler.removeCallbacks(scrollRunnable);
		handler.postDelayed(scrollRunnable, 100);
	}


	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
        final int index;
        // Swaps the current index with the last one so the current page draws on top. With
        // childCount 5 and currentItem 2, i=2 maps to 4 and i=4 maps to 2; the rest keep their
        // index.
        if (i == currentItem) {
            index = childCount - 1;
        } else if (i == childCount - 1) {
            index = currentItem;
        } else {
            index = i;
        }
        return ((TransformViewPager.LayoutParams) drawingOrderedChildren.get(index).getLayoutParams()).childIndex;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		// This runs on each intercept check, which keeps ancestors from taking over drags that
		// start on the banner.
		this.getParent().requestDisallowInterceptTouchEvent(true);  
        return super.onInterceptTouchEvent(arg0);  
	}
	
	
}
