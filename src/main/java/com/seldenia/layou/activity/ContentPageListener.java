/*
 * Keeps ContentActivity's pager in step with an index control: each reported index becomes the
 * pager's current page.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.ui.component.OnIndexChangedListener;

final class ContentPageListener implements OnIndexChangedListener {
    final ContentActivity activity;

    ContentPageListener(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIndexChanged(int index) {
        activity.viewPager.setCurrentPage(index);
    }
}
