/*
 * Horizontal scroll view that logs every touch action and passes intercept events through a
 * GestureDetector built on ScrollFlingDetector. When the detector reports an event as handled, the
 * view asks its parent not to intercept the rest of the gesture. HorizontalScrollView then decides
 * interception as usual.
 */
package com.seldenia.layou.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * App内容页面滚动控件
 */
public class ContentHorizontalScrollView extends HorizontalScrollView {
	Context mContext;
	private GestureDetector mGestureDetector=new GestureDetector(new ScrollFlingDetector(this));
	
	View.OnTouchListener mGestureListener;
	
	boolean gesture=false;//手势标志
	
	public ContentHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		gesture=false;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.e("info", "onInterceptTouchEvent=="+ev.getAction());
		if(mGestureDetector.onTouchEvent(ev)){
			Log.e("info", "onTouchEvent----");
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// The request to the parent does not change what this view returns.
		return super.onInterceptTouchEvent(ev);  
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		Log.e("info", "onTouchEvent=="+ev.getAction());
		return super.onTouchEvent(ev);
	}

}
