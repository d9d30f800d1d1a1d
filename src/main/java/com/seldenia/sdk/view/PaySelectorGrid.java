/*
 * Lays out pay-type labels as a grid inside this vertical layout, with perCount cells per row. A
 * PayGridCallback set through setPayGridInterface must exist before bindData2: it builds or reuses
 * each cell, paints a clicked cell through setClickBg and restores it through setBg. bindData2
 * copies the items and calls fillGrid, which rebuilds every row and records the real cells in
 * views. Each real cell carries an (item, index) Pair as its tag for onClick and resetBackground,
 * and selectItem works only after a bind.
 */
package com.seldenia.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenia.sdk.common.DrawableHelper;
import com.seldenia.sdk.interfaces.PayGridCallback;

public final class PaySelectorGrid extends LinearLayout implements View.OnClickListener{

    /**
     * Cells per row; setPerCount keeps it between 1 and 10, and a change only shows at the next
     * bind.
     */
    private int perCount = 4;

    /** 分隔线线条大小（像素） */
    private int borderInt = 1;

    /** 分隔线颜色   */
    private int bgColor = Color.LTGRAY;

    /**分隔线 是否可用 */
    private boolean hasBorder = true;

    /** 每项的上下内边距 */
    private int padding;

    /**
     * Cells from earlier binds, keyed by index and passed back to the callback for reuse; entries
     * are replaced on each bind and cleared only when the callback returns null.
     */
    private SparseArray sparseArray;

    private PayGridCallback mPayGridInterface;

    /**
     * Cell clicked last, kept so resetBackground can hand it to setBg; null after a reset.
     */
    private View mView;
    private DrawableHelper laYouDrawable;
    private String[] items;
    private View[] views;



    public PaySelectorGrid(Context context) {
        super(context, null);

        laYouDrawable = new DrawableHelper(context);
        // Default top and bottom cell padding is 9 dp converted to pixels; setItemPadding replaces
        // it.
        padding = laYouDrawable.dpToPx(context, 9);

        // 全局纵向布局
        this.setOrientation(VERTICAL);
    }

    /**
     * Rebuilds every row from items: the rows go into one vertical column, and each row gets
     * perCount cells. Example: 10 items with perCount 4 give hCount 2 and vCount 3, so the third
     * row holds items 8 and 9 plus two blank fillers.
     */
    private void fillGrid(String[] items, int width) {
        //先移除原先视图
        removeAllViews();

        // 末行余数、总行数
        int hCount, vCount;

        // 带有边界线
        if (hasBorder) {
            // The borderInt gap on the top and left edges matches the right and bottom margin that
            // each cell gets.
            setPadding(borderInt, borderInt, 0, 0);
        }

        final LinearLayout lastLayou = newLinearLayout(LinearLayout.VERTICAL);

        addView(lastLayou, 0, getLayouParams(0, 65282, 0));

        hCount = items.length % perCount;
        vCount = items.length / perCount;
        vCount += (hCount != 0) ? 1 : 0;  //若不足整数，向后加一

        // 缓存之前的视图以便复用
        if(sparseArray == null){
            sparseArray = new SparseArray();
        }
        // Views from the previous bind are cached by index so the callback can reuse them. The
        // views array is then reallocated to match the current item count.
        if(views != null && views.length > 0){
            for (int i = 0; i < views.length; i++) {
                View view = views[i];
                sparseArray.append(i, view);
            }
        }
        views = new View[items.length];

        // 未指定宽度时按测量宽度均分
        int eachWidth = getMeasuredWidth()/perCount;
        // A non-zero width wins over the measured width; e.g. width 400 with perCount 4 makes each
        // cell 100 px wide.
        if (width != 0) {
            eachWidth = width / perCount;
        }
        Log.i("PaySelectorGrid","每个宽度：" + eachWidth);

        LinearLayout layout = null;
        // 设置每个层布局的位置
        final LinearLayout.LayoutParams hChildenParams =
                getLayouParams(0, 65282, 4);
        // Each cell gets its own copy of these params. The height changes made below carry over
        // to every cell added after them.
        final LinearLayout.LayoutParams childParams =
                getLayouParams(1f / perCount, 65282, borderInt);
        childParams.width = eachWidth;


        // i only advances in the inner loop, so each outer pass adds one full row of perCount
        // cells, and positions past the end become fillers.
        for (int i = 0; i < items.length; ) {
            // 每 perCount 项为一行
            if(i%perCount == 0){
                layout = newLinearLayout(LinearLayout.HORIZONTAL);

                // 增加嵌套的行
                lastLayou.addView(layout, hChildenParams);

                // 该行总列数（包含补齐的.)
                for (int j = 0; j < perCount; j++) {
                    final LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(childParams);
                    // 无分隔线时，去掉边缘项的间隔
                    if (false == hasBorder) {
                        // True for the last column, e.g. i 3, 7 and 11 when perCount is 4.
                        if ((i + 1) % perCount== 0) {				// 最右列，需要移除它右边的分隔线。
                            cellParams.rightMargin = 0;
                        }
                        // True for each position in the final row: 10 items, perCount 4 and vCount
                        // 3 give 12 - i <= 4, so i runs from 8 to 11.
                        if (perCount * vCount - i <= perCount) {	// 最后一行，需要移除当前项的底边分隔线
                            cellParams.bottomMargin = 0;
                        }
                    }

                    if(i >= items.length){
                        // 最后一行未铺满，用空白项补齐
                        TextView payTypeNameTextView = new TextView(getContext());
                        payTypeNameTextView.setText("");
                        payTypeNameTextView.setPadding(0, padding, 0, padding);
                        payTypeNameTextView.setBackgroundColor(Color.TRANSPARENT);
                        payTypeNameTextView.setLayoutParams(cellParams);
                        layout.addView(payTypeNameTextView);
                    } else {
                        // 复用缓存的视图（首次为空）
                        View view = mPayGridInterface.initPayImgTextView((View) sparseArray.get(i), items[i], i);
                        // A null view clears the cache and aborts the bind, leaving the rows built
                        // so far in place.
                        if (null == view) {
                            // 一般可能外源不会出现，这只是安全结构性检查。
                            sparseArray.clear();
                            throw new IllegalArgumentException("@SelectorGridLayout: selector view can't be null, ISelectorFactory must return non-null view.");
                        }

                        // 复用的视图仍在上一次的行布局中，先移除
                        if (view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }

                        // 沿用视图自身的高度
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // A view with no layout params takes the height that childParams already
                        // carries from an earlier cell.
                        if (layoutParams != null) {
                            childParams.height = layoutParams.height;
                            cellParams.height = layoutParams.height;
                        }

                        // 统一上下内边距
                        view.setPadding(0, padding, 0, padding);

                        // The copied params replace the view's own, so its width becomes eachWidth
                        // and its margins follow the border rules above.
                        view.setLayoutParams(cellParams);
                        view.setOnClickListener(this);
                        view.setTag(new Pair(items[i], i));
                        views[i] = view;

                        layout.addView(view);
                    }
                    i++;
                }
            }
        }
    }

    /**
     * @param weight 权重，大于0时生效
     * @param orientation 尺寸类型
     * @param margins 右边距与下边距
     * */
    private static LayoutParams getLayouParams(float weight, int orientation, int margins) {
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // 65281 gives match width and height, 65282 match width with wrapped height, and 65283
        // wrapped width with match height; any other value keeps both wrapped.
        switch (orientation) {
            case 65281:
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                break;
            case 65282:
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                break;
            case 65283:
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                break;

            default:
                break;
        }

        // Only cells pass a positive weight, 1/perCount, such as 0.25 for 4; the column and row
        // params stay unweighted.
        if (weight > 0) {
            lp.weight = Math.max(0, weight);
        }
        lp.rightMargin = margins;
        lp.bottomMargin = margins;

        return lp;
    }

    /**
     * @param oriented 布局朝向 <br/> <code>LinearLayout.HORIZONTAL</code> 或
     * <code>LinearLayout.VERTICAL</code>
     * */
    private LinearLayout newLinearLayout(int oriented) {
        LinearLayout lineLayout = new LinearLayout(getContext());
        lineLayout.setOrientation(oriented);

        return lineLayout;
    }

    // ////////////////////////////////////////////////////////////////////////
    // Public APIs.
    // ////////////////////////////////////////////////////////////////////////

    public final PaySelectorGrid selectItem(int index) {
        if(views == null){
            throw new IllegalArgumentException("@SelectorGridLayout: bindData(...) wasn't called, please exeucte it be first!");
        }

        // Indexes past the end are clamped, e.g. 7 with 5 cells selects index 4; negative indexes
        // do nothing.
        if(index >= 0){
            index = (index >= views.length) ? views.length - 1 : index;
            // Goes through onClick, so mView and the callback update just as they do for a tap.
            onClick(views[index]);
        }

        return this;
    }

    /** 设置（必须设置）选择操作界面。*/
    public final PaySelectorGrid setPayGridInterface(PayGridCallback Interface) {
        if (null == Interface) {
            throw new IllegalArgumentException("@SelectorGridLayout: your must give a selector factory.");
        }

        mPayGridInterface = Interface;
        return this;
    }


    /** 传入数据，绑定数据。
     * @param items 可选择项。
     * @param width 总宽度，为0时使用测量宽度*/
    public final PaySelectorGrid bindData2(String[] items, int width) {
        if (mPayGridInterface == null) {
            throw new IllegalArgumentException("@SelectorGridLayout: your must give a selector factory.");
        }

        if (items == null || items.length <= 0) {
            throw new IllegalArgumentException("@SelectorGridLayout: selectable item's count must greater than zero(0).");
        }

        this.items = new String[items.length];
        System.arraycopy(items, 0, this.items, 0, items.length);

        fillGrid(this.items, width);
        return this;
    }

    /**
     * 重置上一次选择的View
     */
    public final void resetBackground(){
        // Hands the last clicked cell to setBg and forgets it, so a second call does nothing until
        // another click.
        if(mView != null){
            Pair tag = (Pair) mView.getTag();
            int index = (Integer)tag.second;
            mPayGridInterface.setBg(mView);
            mView = null;
        }
    }


    /**
     * 设置每行的项数（1 到 10）。
     */
    public final PaySelectorGrid setPerCount(int perCount) {
        // Values at or below 0 become 1, and values above 10 become 10.
        int imax = 10;
        if (perCount <= 0) {
            perCount = 1;
        }
        this.perCount = Math.min(imax, perCount);

        return this;
    }

    /**
     * 重载点击事件
     */
    @Override
    public final void onClick(View v) {
        Log.i("PaySelectorGrid", "onClick()..");
        Pair tag = (Pair)v.getTag();
        mView = v;
        mPayGridInterface.setClickBg(v, (String)tag.first, (Integer)tag.second);
        // Padding is applied after setClickBg, so the cell keeps the grid padding whatever the
        // callback set.
        v.setPadding(0, padding, 0, padding);
    }

    /**
     * 设置 内边距。
     * @param pading 内边距。
     * */
    public final void setItemPadding(int pading) {
        // Takes dp with a floor of 2, so 1 becomes 2 dp; later binds and later clicks use it.
        this.padding = laYouDrawable.dpToPx(getContext(), Math.max(pading, 2));
    }

    /**
     * 设置 是否划分行列。<br/><br/>
     * <i><b>注意:</b> 这将影响属性 {@link #setSeparatorLineColor(int)} 和该属性
     * {@link #setSeparatorLineSize(int)}。</i><br/>
     * */
    public final void setSeparatorBorderEnable(boolean enable) {
        // Read only by fillGrid, so it applies from the next bindData2.
        hasBorder = enable;
    }

    /**
     * 设置 分隔线颜色。如果不设置该属性，
     * 将不具备画布背景，将导致属性{@link #setSeparatorBorderEnable(boolean)}无效
     * 及 {@link #setSeparatorLineSize(int)}。
     * @param color 颜色值.
     * */
    public final void setSeparatorLineColor(int color) {
        bgColor = color;

        setBackgroundColor(bgColor);
    }

    /**
     * 设置 分隔线大小，由 {@link #setSeparatorLineColor(int)} 决定颜色。
     * @param borderSize 分隔线大小。像素。&gt;=1
     * */
    public final void setSeparatorLineSize(int borderSize) {
        // Sizes below 1 become 1; the next fillGrid uses the value for edge padding and cell
        // margins.
        borderInt = Math.max(1, borderSize);
    }
}
