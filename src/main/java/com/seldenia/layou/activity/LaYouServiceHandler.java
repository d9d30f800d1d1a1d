/*
 * Handler for LaYouService that takes a finished Task2 from each message and routes its result by
 * queueIndex. A buttonOk result is a Group whose header goes to LaYouService.updateInfo and whose
 * groupEnd and groupStart flags submit a PushNewsRequest (buttonBack) and a SysNewsTask
 * (buttonNext). The buttonBack and buttonNext branches pass list results to notifyGames and
 * showNewsNotifications. A listItem result is filtered into service.appList, which drives update
 * notifications and the stored update count.
 */
package com.seldenia.layou.activity;

import android.os.Handler;
import android.os.Message;

import com.seldenia.layou.base.ButtonIds;
import com.seldenia.layou.base.ListIds;
import com.seldenia.layou.model.AppInfo;
import com.seldenia.layou.model.Group;
import com.seldenia.layou.task2.PushNewsRequest;
import com.seldenia.layou.task2.SysNewsTask;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.util.PackageUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

final class LaYouServiceHandler extends Handler {

	// Instance Variables ----------------------------------------------------
	final LaYouService service;

	// Constructors ----------------------------------------------------------
	LaYouServiceHandler(final LaYouService service) {
		super();
		this.service = service;
	}

	// Handler ---------------------------------------------------------------
	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// msg.obj must be a Task2, or this cast throws ClassCastException.
		final Task2 request = (Task2) msg.obj;
		if (request.queueIndex == ButtonIds.buttonOk) {
			// In every branch a result is used only when the request's running flag is set.
			if (request.running) {
				final Group group = (Group) request.result;
				{
					LaYouService.updateInfo = group.header;
					if (group.groupEnd == 1) {
						final PushNewsRequest task2 = new PushNewsRequest(service);
						task2.queueIndex = ButtonIds.buttonBack;
						task2.submit();
					}
					if (group.groupStart == 1) {
						final SysNewsTask task2 = new SysNewsTask(service);
						task2.queueIndex = ButtonIds.buttonNext;
						task2.submit();
					}
				}
			}
		} else if (request.queueIndex == ButtonIds.buttonBack) {
			if (request.running) {
				final ArrayList result = (ArrayList) request.result;
				service.notifyGames(result);
			}
		} else if (request.queueIndex == ButtonIds.buttonNext) {
			if (request.running) {
				final ArrayList result = (ArrayList) request.result;
				service.showNewsNotifications(result);
			}
		} else if (request.queueIndex == ListIds.listItem) {
			if (request.running) {
				@SuppressWarnings("unchecked")
				final ArrayList<AppInfo> result = (ArrayList<AppInfo>) request.result;
				{
					// appList is rebuilt on every result and keeps only entries whose updateUrl is
					// non-null and not blank after trimming.
					service.appList.clear();
					for (final AppInfo appInfo : result) {
						if (appInfo.updateUrl != null && !"".equals(appInfo.updateUrl.trim())) {
							service.appList.add(appInfo);
						}
					}
					if (service.appList.size() > 0) {
						final Calendar calendar = Calendar.getInstance();
						calendar.setTime(new Date());
						final int hour = calendar.get(Calendar.HOUR_OF_DAY);
						// At most one notification fires per stretch of hour 9 or 15. heartChecked
						// blocks repeats, and a non-empty result in any other hour clears it. For
						// example, results at 9:05 and 9:40 notify once, and a result at 10:00
						// rearms the check.
						if (hour == 9 || hour == 15) {
							if (!service.heartChecked) {
								service.heartChecked = true;
								service.notifyAppUpdates(result, service.appList);
							}
						} else {
							service.heartChecked = false;
						}
					}
					// An empty filtered list sets the stored update count to 0.
					PackageUtil.setServiceUpdateCount(service.appList.size());
				}
			}
		}
	}
}
