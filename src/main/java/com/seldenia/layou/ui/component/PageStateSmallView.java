/*
 * Shows a row of small page dots inside a container inflated from component_page_state, one
 * ImageView per page, with the focused page drawn using the focus drawable. addPages rebuilds the
 * row for a given count and focus, while addPage and removeLastPage grow or shrink it by one.
 * setFocus swaps images between the old and new focused dot, either when called directly or
 * through the range-checked onScrollResult. curFocusPage and mTotalPages must match the
 * container's children, because setFocus looks up children by curFocusPage.
 */
package com.seldenia.layou.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldenia.layou.R;

public class PageStateSmallView extends LinearLayout {

    /**
     * Zero-based index of the focused dot, or -1 when no dot is focused.
     */
    private int curFocusPage = 0;
    private int mTotalPages = 0;

    public PageStateSmallView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageStateSmallView(final Context context) {
        super(context);
        init();
    }

    /**
     * add an image view tag
     * 
     * @param index page number, begins from 1
     * @return relative image view instance
     */
    private ImageView buildPageText(final int index) {
        final ImageView imageView = new ImageView(getContext());
        final MarginLayoutParams param = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Every dot except the first gets an 8-pixel left margin, so the space falls only between
        // dots.
        if (index != 1) {
            param.leftMargin = 8;
        }
        imageView.setLayoutParams(new LayoutParams(param));
        imageView.setImageResource(R.drawable.page_dot_small_normal);
        return imageView;
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // This inflated container is child 0; the other methods find the dot row inside it by id.
        addView((LinearLayout) LinearLayout.inflate(getContext(), R.layout.component_page_state, null), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
    }

    public void addPage() {
        final LinearLayout indexContainer = (LinearLayout) findViewById(R.id.layout_page_indexes);
        // The count goes up first so the new dot gets its one-based page number; it starts
        // unfocused and the focus does not change.
        mTotalPages++;
        indexContainer.addView(buildPageText(mTotalPages));
    }

    public void addPages(final int page, final int curFocusPage) {
        // Child 0 is the container inflated in init. Later direct children are removed, and the
        // dots inside the container are cleared before the new ones are added.
        if (getChildCount() > 1) { // remove the extra children
            removeViews(1, getChildCount() - 1);
        }
        this.curFocusPage = curFocusPage;
        final LinearLayout indexContainer = (LinearLayout) findViewById(R.id.layout_page_indexes);
        indexContainer.removeAllViews();
        mTotalPages = page;

        ImageView indexText;
        for (int i = 0; i < page; i++) {
            indexText = buildPageText(i + 1);
            // A focus index outside 0 to page - 1 leaves every dot normal.
            if (i == this.curFocusPage) {
                indexText.setImageResource(R.drawable.page_dot_small_focus);
            }
            indexContainer.addView(indexText);
        }
    }

    public int getCurFocusPage() {
        return curFocusPage;
    }

    public int getTotalPages() {
        return mTotalPages;
    }

    public void onScrollResult(final int index) {
        // With 5 pages, an index of 5 or -1 is ignored.
        if (index < 0 || index >= mTotalPages) { // invalid index
            return;
        }
        setFocus(index);
    }

    public void removeAllPage() {
        // Removes one dot per counted page, starting from the end; curFocusPage is left unchanged.
        for (int i = mTotalPages; i > 0; i--) {
            removeLastPage();
        }
    }

    public void removeLastPage() {
        final LinearLayout indexContainer = (LinearLayout) findViewById(R.id.layout_page_indexes);
        mTotalPages--;
        indexContainer.removeViewAt(indexContainer.getChildCount() - 1);
    }

    public void setCurFocusPage(final int curFocusPage) {
        // Only stores the index; no image changes, but the next setFocus resets the dot at this
        // index.
        this.curFocusPage = curFocusPage;
    }

    public void setFocus(final int position) {
        final LinearLayout indexContainer = (LinearLayout) findViewById(R.id.layout_page_indexes);
        // With -1, the previously focused dot goes back to normal and the focus becomes empty.
        if (position == -1) { // to unfocused status
            if (curFocusPage != -1) { // to refresh focused status
                ((ImageView) indexContainer.getChildAt(curFocusPage)).setImageResource(R.drawable.page_dot_small_normal);
            }
        } else if (position != curFocusPage) {
            ((ImageView) indexContainer.getChildAt(position)).setImageResource(R.drawable.page_dot_small_focus);
            // The new dot is focused before the old one is reset; a negative old index means no
            // dot was focused.
            if (curFocusPage >= 0) { // unfocus the old one
                ((ImageView) indexContainer.getChildAt(curFocusPage)).setImageResource(R.drawable.page_dot_small_normal);
            }
        }
        // Stored in every branch, so after setFocus(-1) later calls treat no dot as focused.
        curFocusPage = position;
    }
}
