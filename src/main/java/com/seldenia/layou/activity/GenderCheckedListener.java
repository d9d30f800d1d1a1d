/*
 * Maps the checked radio button's label to the activity's gender field. The label "男" gives 1, and
 * any other label gives 0.
 */
package com.seldenia.layou.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final UserInfoActivity activity;

    GenderCheckedListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is looked up through the activity, so the button must belong to the
        // activity's view hierarchy.
        RadioButton rbMale = (RadioButton) activity.findViewById(checkedId);
        if ("男".equals(rbMale.getText().toString())) {
            activity.gender = 1;
        } else {
            activity.gender = 0;
        }
    }
}
