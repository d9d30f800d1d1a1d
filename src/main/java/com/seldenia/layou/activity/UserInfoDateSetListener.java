/*
 * Stores the picked birthday in the user info activity and shows it in the birthday field as
 * year-month-day.
 */
package com.seldenia.layou.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class UserInfoDateSetListener implements DatePickerDialog.OnDateSetListener {
    final UserInfoActivity activity;

    UserInfoDateSetListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        activity.year = year;
        activity.month = monthOfYear;
        activity.day = dayOfMonth;
        // Picker months are zero-based, hence the +1. Values are not padded, so a monthOfYear of 0
        // with day 5 is shown as year-1-5.
        activity.birthdayText.setText(new StringBuilder()
                .append(activity.year).append("-").append(activity.month + 1)
                .append("-").append(activity.day).toString());
    }
}
