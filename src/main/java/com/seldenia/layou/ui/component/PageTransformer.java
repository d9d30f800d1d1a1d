package com.seldenia.layou.ui.component;

import android.view.View;

/**
 * position is a float, so 0.5 means half a page to the right.
 */
public interface PageTransformer {
    /**
     *
     * @param page 要执行动画的页面
     * @param position 页面相对浏览位置,0表示在最中间正在显示，
     * 	-1表示正好在左边显示，1表示正好在右边显示，类推
     */
    public void transformPage(View page, float position);
}
