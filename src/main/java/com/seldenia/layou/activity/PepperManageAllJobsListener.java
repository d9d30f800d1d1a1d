/*
 * Opens UserCenterJobActivity on tab 0 (NavTab 0). The activity's user info goes along under the
 * "UserInfo" key, which that screen reads.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.view.View;

final class PepperManageAllJobsListener implements View.OnClickListener {

	final PepperManageActivity activity;
	
	PepperManageAllJobsListener(PepperManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent(activity, UserCenterJobActivity.class);
		intent.putExtra("NavTab", 0);
		intent.putExtra("UserInfo", activity.userInfo);
		activity.startActivity(intent);
	}
}
