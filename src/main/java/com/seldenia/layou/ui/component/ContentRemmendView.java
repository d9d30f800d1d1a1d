/*
 * Pager of related AppNode content built on TransformViewPager. setItems replaces the held list
 * and installs a fresh ContentGridPagerAdapter constructed with this view, and that adapter can
 * reach the package-visible list, loader and options.
 */
package com.seldenia.layou.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldenia.layou.R;
import com.seldenia.layou.model.AppNode;

import java.util.ArrayList;

/**
 * 不同App的相关内容 
 */

public class ContentRemmendView extends TransformViewPager {
	
	Context context;
	
	ArrayList<AppNode> items = new ArrayList<AppNode>();
	
	ImageLoader imageLoader;
	
	DisplayImageOptions displayOptions;

	public ContentRemmendView(Context context) {
		super(context);
		this.context=context;
		initOptions();
	}
	
	  public ContentRemmendView(Context context, AttributeSet attrs) {
          super(context, attrs);
          this.context=context;
          initOptions();
	  }

	private void initOptions(){ 
		// Uses the grid placeholder for both the stub and the empty URI, with memory and disc
		// caching both on.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.grid_default_bg)
				.showImageForEmptyUri(R.drawable.grid_default_bg)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
	}
	

	public final void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}
	
	/**
	 * No wrap-around copies are added here, and an empty list is accepted and still replaces the
	 * adapter.
	 */
	public final void setItems(ArrayList<AppNode> items) {
		if (this.items.size() > 0) {
			this.items.clear();
		}
		this.items.addAll(items);
		setAdapter(new ContentGridPagerAdapter(this, (byte) 0));
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		// This runs on each intercept check, which keeps ancestors from taking over drags that
		// start on this pager.
		this.getParent().requestDisallowInterceptTouchEvent(true);  
        return super.onInterceptTouchEvent(arg0);  
	}

}
