/*
 * Broadcast receiver for LaYouService that reacts to two actions. GET_HEART, during hours 8
 * through 20, submits a PulseRequest when the system-message setting is on and then runs the
 * service's news and local-app checks. app_local_update queues an InstalledAppsRequest on the
 * shared TaskExecutor.
 */
package com.seldenia.layou.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seldenia.layou.base.ButtonIds;
import com.seldenia.layou.base.ListIds;
import com.seldenia.layou.base.SettingKeys;
import com.seldenia.layou.task2.InstalledAppsRequest;
import com.seldenia.layou.task2.PulseRequest;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.util.PreferenceUtils;
import com.seldenia.logger.Logg;

import java.util.Calendar;
import java.util.Date;

final class LaYouServiceReceiver extends BroadcastReceiver {

	// Instance Variables ----------------------------------------------------
	final LaYouService service;

	// Constructors ----------------------------------------------------------
	LaYouServiceReceiver(final LaYouService service) {
		super();
		this.service = service;
	}

	// BroadcastReceiver -----------------------------------------------------
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		Logg.i("LaYouService", "action==" + intent.getAction());
		if (intent.getAction().equals("com.seldenia.layou.GET_HEART")) {
			final Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			final int hour = calendar.get(Calendar.HOUR_OF_DAY);
			// HOUR_OF_DAY runs from 0 to 23, so 20:59 still passes, while 21:00 or 7:59 skips all
			// the work.
			if (hour >= 8 && hour <= 20) {
				Logg.i("LaYouService", intent.getAction());
				if (PreferenceUtils.getSystemSetting(LaYouService.appContext, SettingKeys.settingSystemMessage)) {
					final PulseRequest task = new PulseRequest(service);
					// buttonOk is the queueIndex that LaYouServiceHandler matches when it reads
					// the result as a Group.
					task.queueIndex = ButtonIds.buttonOk;
					task.submit();
				}
				service.checkNewsRefresh();
				service.checkLocalApplication();
			}
		} else if (intent.getAction().equals("app_local_update")) {
			final InstalledAppsRequest task = new InstalledAppsRequest(service);
			// listItem routes the result to LaYouServiceHandler's app-list branch; this task goes
			// through TaskExecutor instead of submit().
			task.queueIndex = ListIds.listItem;
			TaskExecutor.getInstance().execute(task);
		}
	}
}
