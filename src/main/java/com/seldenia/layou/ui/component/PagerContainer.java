package com.seldenia.layou.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame around one TransformViewPager: the neighbouring pages show beside the current one, a
 * swipe anywhere in the frame moves the pager, and the page the pager settles on is reported.
 */
public class PagerContainer extends FrameLayout implements PageChangeListener {

	private TransformViewPager pager;

	private OnIndexSelectedListener selectedListener;

	private int scrollState = 0;

	public PagerContainer(Context context) {
		super(context);
		init();
	}

	public PagerContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setClipChildren(false);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		pager = (TransformViewPager) getChildAt(0);
		pager.addOnPageChangeListener(this);
	}

	public TransformViewPager getViewPager() {
		return pager;
	}

	public void setOnPageSelectedListener(OnIndexSelectedListener listener) {
		this.selectedListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches beside the pager go to it, in its own coordinates.
		ev.offsetLocation(-pager.getLeft(), -pager.getTop());
		return pager.onTouchEvent(ev);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The pages beside the current one are drawn outside the pager, so redraw them too.
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		// A jump without scrolling is reported at once, a scroll when it comes to rest.
		if (scrollState == 0 && selectedListener != null) {
			selectedListener.onIndexSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
		if (state == 0 && selectedListener != null) {
			selectedListener.onIndexSelected(pager.getCurrentItem());
		}
	}
}
