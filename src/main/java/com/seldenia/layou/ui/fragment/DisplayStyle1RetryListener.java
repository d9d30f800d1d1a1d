/*
 * Retries the style-1 header by resetting the header loader and resubmitting a header request for
 * the column, with page -1 and the fragment's style id as priority.
 */
package com.seldenia.layou.ui.fragment;

import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.OnReloadListener;

final class DisplayStyle1RetryListener implements OnReloadListener {
    final Fragment_DisplayStyle1 style;

    DisplayStyle1RetryListener(Fragment_DisplayStyle1 style) {
        this.style = style;
    }

    @Override
    public final void onReload() {
        style.headerLoader.reload();
        // The header request key is "M006" plus the node name, while the list refresh uses the
        // bare node name.
        Task2 task = style.activity.createRequest(MenuIds.menuLogin, "M006"
                + style.column.nodeName, style.column.nodeVersion, -1);
        task.priority = style.styleId;
        task.submit();
    }
}
