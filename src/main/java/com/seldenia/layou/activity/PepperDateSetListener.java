/*
 * Stores the picked date in the activity and writes it as year-month-day. The text goes into the
 * start date field when firstLoad is true and into the end date field otherwise.
 */
package com.seldenia.layou.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class PepperDateSetListener implements DatePickerDialog.OnDateSetListener {
    final PepperManageActivity activity;

    PepperDateSetListener(PepperManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        activity.year = year;
        activity.month = monthOfYear;
        activity.day = dayOfMonth;
        // firstLoad chooses the target field; the start-date click listener sets it to true before
        // opening the dialog.
        if (activity.firstLoad) {
            // Picker months are zero-based, so month + 1 is shown: a monthOfYear of 2 appears as
            // month 3. Month and day both go through twoDigits.
            activity.startDateView.setText(new StringBuilder().append(
                    activity.year).append("-")
                    .append(PepperManageActivity
                            .twoDigits(activity.month + 1)).append("-")
                    .append(PepperManageActivity.twoDigits(activity.day))
                    .toString());
        } else {
            activity.endDateView.setText(new StringBuilder().append(
                    activity.year).append("-")
                    .append(PepperManageActivity
                            .twoDigits(activity.month + 1)).append("-")
                    .append(PepperManageActivity.twoDigits(activity.day))
                    .toString());
        }
    }
}
