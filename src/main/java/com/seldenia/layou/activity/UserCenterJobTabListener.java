/*
 * When the tab index changes, moves the user center job activity's view pager to the same page,
 * keeping pager and tabs in step.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.ui.component.OnIndexChangedListener;

final class UserCenterJobTabListener implements OnIndexChangedListener {
    final UserCenterJobActivity activity;

    UserCenterJobTabListener(UserCenterJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIndexChanged(int index) {
        activity.viewPager.setCurrentItem(index);
    }
}
