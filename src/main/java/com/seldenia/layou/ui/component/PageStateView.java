/*
 * Shows a row of page dots drawn with page_dot_normal and page_dot_focus inside a container
 * inflated from component_page_state. addPages rebuilds the row with one focused dot, addPage and
 * removeLastPage change it by one, and setFocus swaps the images of the old and new focused dot.
 * The curFocusPage and mTotalPages counters have to match the container's children, because
 * setFocus and removeLastPage index those children directly.
 */
package com.seldenia.layou.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldenia.layou.R;

public class PageStateView extends LinearLayout {

	/**
	 * Zero-based focused dot, or -1 for none.
	 */
	private int curFocusPage = 0;
	private int mTotalPages = 0;

	public PageStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public PageStateView(Context context) {
		super(context);
		init();
	}

	/**
	 * add an image view tag
	 * @param index page number, begins from 1
	 * @return relative image view instance
	 */
	private ImageView buildPageText(int index) {
		final ImageView imageView = new ImageView(PageStateView.this.getContext());
		MarginLayoutParams param = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Only dots after the first get the 8-pixel left gap.
		if (index != 1)
			param.leftMargin = 8;
		imageView.setLayoutParams(new LayoutParams(param));
		imageView.setImageResource(R.drawable.page_dot_normal);
		return imageView;
	}

	private void init() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		addView((LinearLayout) LinearLayout.inflate(getContext(), R.layout.component_page_state, null),
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void addPage() {
		LinearLayout indexContainer = (LinearLayout) findViewById(R.id.layout_page_indexes);
		// Counted first so the dot is built with its one-based number.
		++mTotalPages;
		indexContainer.addView(buildPageText(mTotalPages));
	}

	public void addPages(int page, int curFocusPage) {
		if (getChildCount() > 1) { // remove the extra children
			// Child 0 is the inflated container. Dots already inside it are cleared below.
			removeViews(1, getChildCount() - 1);
		}

		this.curFocusPage = curFocusPage;

		LinearLayout indexContainer = (LinearLayout) findViewById(R.id.layout_page_indexes);
		indexContainer.removeAllViews();
		mTotalPages = page;

		ImageView indexText;
		for (int i = 0; i < page; ++i) {
			indexText = buildPageText(i + 1);
			// A focus index outside the page range leaves every dot normal.
			if (i == this.curFocusPage)
				indexText.setImageResource(R.drawable.page_dot_focus);
			indexContainer.addView(indexText);
		}
	}

	public int getCurFocusPage() {
		return curFocusPage;
	}

	public int getTotalPages() {
		return mTotalPages;
	}

	public void onScrollResult(int index) {
		// With 3 pages, only 0 to 2 reach setFocus.
		if (index < 0 || index >= mTotalPages) { // invalid index
			return;
		}
		setFocus(index);
	}

	public void removeAllPage() {
		// Clears the dots from the end without changing curFocusPage.
		for (int i = mTotalPages; i > 0; i--) {
			removeLastPage();
		}
	}

	public void removeLastPage() {
		LinearLayout indexContainer = (LinearLayout) findViewById(R.id.layout_page_indexes);
		--mTotalPages;
		indexContainer.removeViewAt(indexContainer.getChildCount() - 1);
	}

	public void setCurFocusPage(int curFocusPage) {
		// Stores the index without changing any image.
		this.curFocusPage = curFocusPage;
	}

	public void setFocus(int position) {
		LinearLayout indexContainer = (LinearLayout) findViewById(R.id.layout_page_indexes);
		if (position == -1) { // to unfocused status
			if (curFocusPage != -1) { // to refresh focused status
				((ImageView) indexContainer.getChildAt(curFocusPage)).setImageResource(R.drawable.page_dot_normal);
			}
		} else if (position != curFocusPage) {
			((ImageView) indexContainer.getChildAt(position)).setImageResource(R.drawable.page_dot_focus);
			// The new dot is focused before the old dot is reset.
			if (curFocusPage >= 0) { // unfocus the old one
				((ImageView) indexContainer.getChildAt(curFocusPage)).setImageResource(R.drawable.page_dot_normal);
			}
		}
		// Stored in every branch, including -1 for no focus.
		curFocusPage = position;
	}
}
