/*
 * Holds references to one content page's three layout areas, title and subtitle text and progress
 * bar, plus the ContentActivity that owns them; the view fields are never set here, so they stay
 * null until package code assigns them.
 */
package com.seldenia.layou.activity;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ContentViews {

    RelativeLayout topLayout;

    RelativeLayout middleLayout;

    RelativeLayout bottomLayout;

    TextView subtitleText;

    TextView titleText;

    ProgressBar progressBar;

    /**
     * 所属的 ContentActivity
     */
    final ContentActivity activity;

    /**
     * @param activity 所属的 ContentActivity
     */
    public ContentViews(ContentActivity activity) {
        this.activity = activity;
    }
}
