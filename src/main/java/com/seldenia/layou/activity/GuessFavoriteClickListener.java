/*
 * Opens the guess-favorite activity from the app manager screen, using a push-right animation pair
 * instead of the default transition.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.seldenia.layou.R;

final class GuessFavoriteClickListener implements OnClickListener {

    final AppManagerActivity activity;

    GuessFavoriteClickListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, GuessFavoriteActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition has to come right after startActivity to apply to this launch.
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }

}
