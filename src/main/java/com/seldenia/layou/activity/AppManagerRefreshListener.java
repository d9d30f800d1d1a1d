/*
 * Handles a reload request from the app manager screen. It first resets the activity's loading
 * controller, then builds a fresh installed-apps request and runs it on the shared task executor.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.base.ListIds;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task2.InstalledAppsRequest;
import com.seldenia.layou.ui.component.OnReloadListener;

final class AppManagerRefreshListener implements OnReloadListener {

    final AppManagerActivity activity;

    AppManagerRefreshListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReload() {
        activity.loadingController.reload();
        InstalledAppsRequest appsRequest = new InstalledAppsRequest(
                activity);
        // The request is tagged with the list-item queue index before it is handed to the
        // executor.
        appsRequest.queueIndex = ListIds.listItem;
        TaskExecutor.getInstance().execute(appsRequest);
    }
}
