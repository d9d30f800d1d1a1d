/*
 * Grid view that measures to the full height of its content, so all rows show and an enclosing
 * scroll view does the scrolling.
 */
package com.seldenia.layou.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 固定高度的gridview，避免与其它scrollview嵌套而不能滚动 
 */
public class FixedGridView extends GridView{
	
	 public FixedGridView(Context context) {
         super(context);
     }

     public FixedGridView(Context context, AttributeSet attrs) {
         super(context, attrs);
     }

     public FixedGridView(Context context, AttributeSet attrs, int defStyle) {
         super(context, attrs, defStyle);
     }
     
     @Override
     public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

         // MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
         // fit in the remaining bits.
         int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                 MeasureSpec.AT_MOST);
         super.onMeasure(widthMeasureSpec, expandSpec);
     }

}
