/*
 * Shows a horizontally scrolling row of tabs inside an inflated layout, with an indicator image
 * that slides between tabs. addNavChildText adds tabs one at a time, and each tab is tagged with
 * its position and given a click listener. finishAdd then runs once to share a total width among
 * the tabs and style the current one, until reset allows it to run again. setSelected moves the
 * selection, scrolls the chosen tab into view, restyles the old and new tabs and can notify the
 * listener. mCurSelected is the state every method reads to know which tab is current.
 */
package com.seldenia.layou.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.seldenia.layou.R;

public class NavTabBar extends ElasticHScrollView {

    /**
     * Index 0 is the text color of unselected tabs and index 1 that of the selected tab, so
     * setTextColorState must pass an array with both entries.
     */
    int[] mTextColorState = { 0xFF5B5B5B, 0xFFB80900 };
    private int mSelectedBgRes = R.drawable.nav_tab_selected_bg;

    private LinearLayout mNavLayout;
    private ImageView mSelctedIndexImg;// 选择出现的标签

    private OnIndexChangedListener mOnNavTabBarSelectListener;

    private Context mContext;
    /**
     * Lets finishAdd lay out the tabs only once; reset sets it back to true.
     */
    private boolean mFinishAdd = true;

    /**
     * Zero-based position of the current tab; it starts at 0, so the first tab added is the
     * selected one.
     */
    private int mCurSelected = 0;

    /**
     * When true, setSelected animates the indicator and hands the new tab's text to
     * NavTabAnimatorListener; when false, it styles that text at once.
     */
    private boolean mShowIndexImg = true;

    public boolean isShowIndexImg() {
        return mShowIndexImg;
    }

    public void setShowIndexImg(boolean showIndexImg) {
        this.mShowIndexImg = showIndexImg;
    }

    public NavTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavTabBar(Context context) {
        super(context);
        init();
    }

    private void init() {
        mContext = getContext();
        // The single child of the bar is this RelativeLayout, which holds both the tab row and the
        // indicator image.
        RelativeLayout layout = (RelativeLayout) inflate(mContext, R.layout.component_navbar_layout, null);
        mSelctedIndexImg = (ImageView) layout.findViewById(R.id.iv_nav_view_selected_index);
        mNavLayout = (LinearLayout) layout.findViewById(R.id.ll_menu_bar);
        addView(layout);
    }

    public void addNavChildText(String text, int drawable) {
        View view = inflate(mContext, R.layout.component_navbar_tab_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_nav_sub_view_text);
        textView.setText(text);
        // A drawable id of 0 means no icon; any other id is placed to the right of the text.
        if (drawable != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        }
        addNavChildView(view);
        // The child count equals mCurSelected + 1 only right after the tab at the selected
        // position is added; with mCurSelected 0 that is the first tab.
        if (mNavLayout.getChildCount() == mCurSelected + 1 && mShowIndexImg) {
            view.findViewById(R.id.v_nav_index_img).setVisibility(View.VISIBLE);
        }
    }

    private void addNavChildView(View viewChild) {
        mNavLayout.addView(viewChild);
        // The tag is the zero-based position, read after the add, so the first tab gets 0.
        viewChild.setTag(mNavLayout.getChildCount() - 1);
        viewChild.setOnClickListener(new NavTabClickListener(this));
    }

    public void setOnNavTabSelectedListener(OnIndexChangedListener selectedListener) {
        mOnNavTabBarSelectListener = selectedListener;
    }

    /**
     * @param navWidth 所有tab的总宽度
     * @param selectedBgId 选中时的背景
     */
    public void finishAdd(int navWidth, int selectedBgId) {
        // Later calls do nothing until reset, even if they pass a new width or background.
        if (mFinishAdd) {
            if (selectedBgId != 0)
                mSelectedBgRes = selectedBgId;
            mFinishAdd = false;
            int count = mNavLayout.getChildCount();
            if (count != 0) {
                View lastChildView = getNavChildView(count - 1);
                // Widths change only if the last tab ends before the bar's right edge; before
                // layout both edges are 0 and nothing changes.
                if (lastChildView.getRight() < getRight()) {
                    for (int i = 0; i < count; i++) {
                        View view = getNavChildView(i);
                        // Integer division: 600 over 4 tabs gives 150 each, and 602 over 4 also
                        // gives 150, with 2 pixels left over.
                        view.setLayoutParams(new LinearLayout.LayoutParams(navWidth / count,
                                LinearLayout.LayoutParams.MATCH_PARENT));
                        if (mCurSelected == i) {
                            TextView textView = (TextView) view.findViewById(R.id.tv_nav_sub_view_text);
                            textView.setTextColor(mTextColorState[1]);
                            textView.setBackgroundResource(mSelectedBgRes);
                        } else {
                            ((TextView) view.findViewById(R.id.tv_nav_sub_view_text)).setTextColor(mTextColorState[0]);
                            ((TextView) view.findViewById(R.id.tv_nav_sub_view_text)).setBackgroundResource(0);
                        }
                        if (i == count - 1) {
                            ((TextView) view.findViewById(R.id.tv_nav_sub_view_text)).setCompoundDrawables(null, null,
                                    null, null);
                        }
                    }
                }
            }
        }
    }

    public void setSelected(int position, boolean isInvokeListener) {
        // Selecting the current tab does nothing: no scroll and no listener call.
        if (mCurSelected == position) {
            return;
        }
        int count = mNavLayout.getChildCount();

        for (int i = 0; i < count; i++) {
            View view = mNavLayout.getChildAt(i);
            if (i == position) {
                TextView tvText = (TextView) view.findViewById(R.id.tv_nav_sub_view_text);
                // A tab that ends past scrollX + width scrolls right by the overflow. For example,
                // scrollX 0, width 480 and tab right 560 scroll by 80.
                if (view.getRight() > getScrollX() + getWidth()) {
                    scrollBy(view.getRight() - getScrollX() - getWidth(), 0);
                } else if (view.getLeft() < getScrollX()) {
                    scrollBy(view.getLeft() - getScrollX(), 0);
                }
                View oldSelectedView = mNavLayout.getChildAt(mCurSelected);
                if (mShowIndexImg) {
                    mSelctedIndexImg.setVisibility(View.VISIBLE);
                    // The indicator takes the old tab's width and slides from the old tab's left
                    // edge to the new tab's left edge over 150 ms.
                    mSelctedIndexImg.getLayoutParams().width = oldSelectedView.getWidth();
                    ObjectAnimator oa = ObjectAnimator.ofFloat(mSelctedIndexImg, "translationX",
                            oldSelectedView.getLeft(), view.getLeft());
                    oa.setDuration(150);
                    oa.start();
                    oa.addListener(new NavTabAnimatorListener(this, tvText));
                } else {
                    tvText.setTextColor(mTextColorState[1]);
                    tvText.setSelected(true);
                    tvText.setBackgroundResource(mSelectedBgRes);
                }
                // The callback runs inside the loop, before mCurSelected changes, so the old
                // position is still reported, and an old tab after this one is not yet reset.
                if (isInvokeListener) {
                    if (mOnNavTabBarSelectListener != null) {
                        mOnNavTabBarSelectListener.onIndexChanged(position);
                    }
                }
            } else {
                // Only the previously selected tab is reset.
                if (i == mCurSelected) {
                    view.setSelected(false);
                    TextView tvText = (TextView) view.findViewById(R.id.tv_nav_sub_view_text);
                    tvText.setTextColor(mTextColorState[0]);
                    tvText.setSelected(false);
                    tvText.setBackgroundResource(0);
                    view.findViewById(R.id.v_nav_index_img).setVisibility(View.INVISIBLE);
                }
            }
        }
        // Set last because the loop needs the old value to find the tab to animate from and to
        // clear.
        mCurSelected = position;
    }

    /**
     * Changes the stored position without restyling any tab; the next setSelected treats it as the
     * old tab.
     */
    public void setCurSelected(int curSelected) {
        this.mCurSelected = curSelected;
    }

    public int getCurrentSelectedPosition() {
        return mCurSelected;

    }

    public void setTextColorState(int[] state) {
        this.mTextColorState = state;
    }

    public LinearLayout getmNavLayout() {
        return mNavLayout;
    }

    public View getNavChildView(int position) {
        // Returns null for out-of-range positions instead of throwing.
        if (position < 0 || position >= mNavLayout.getChildCount()) {
            return null;
        }
        return mNavLayout.getChildAt(position);
    }

    /**
     * Lets the next finishAdd call lay out the tabs again.
     */
    public void reset() {
        mFinishAdd = true;
    }

}
