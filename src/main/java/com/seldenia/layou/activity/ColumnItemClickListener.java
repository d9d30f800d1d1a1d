/*
 * Opens the catalog for the AppNode stored as the clicked view's tag. Every view this listener is
 * attached to must carry an AppNode tag.
 */
package com.seldenia.layou.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.seldenia.layou.model.AppNode;

/**
 * 
 * Description: 列表子项点击监听器.<br/>
 */
final class ColumnItemClickListener implements OnClickListener {

    final BaseColumnActivity activity;

    ColumnItemClickListener(BaseColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A tag of any other type throws ClassCastException, while a null tag is passed on to
        // openCatalog unchanged.
        AppNode categoryNode = (AppNode) v.getTag();
        activity.openCatalog(categoryNode);
    }

}
