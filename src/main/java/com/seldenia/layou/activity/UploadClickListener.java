/*
 * Starts the update download from the main activity's update dialog. It closes the dialog, then
 * either warns about storage or marks the update as downloading, starts UploadService and binds to
 * it with the activity's service connection.
 */
package com.seldenia.layou.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.seldenia.layou.R;
import com.seldenia.layou.service.UploadService;
import com.seldenia.layou.util.FileUtil;

final class UploadClickListener implements OnClickListener {
    final MainActivity activity;

    UploadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.updateDialog.dismiss();
        // A null storage path shows only the storage message, and no service is started.
        if (FileUtil.getInstance().getExternalStoragePath() == null) {
            Toast.makeText(activity, R.string.message_storage_valid,
                    Toast.LENGTH_LONG).show();
        } else {
            activity.updateInfo.downloading = true;
            Log.d("Upload", "isDownload=" + activity.updateInfo.downloading);
            if (activity.updateInfo.downloading) {
                Intent intent = new Intent(activity, UploadService.class);

                // The service is started before it is bound, which keeps it running after the
                // binding is released.
                activity.startService(intent);

                activity.bindService(intent, activity.serviceConnection,
                        Context.BIND_AUTO_CREATE);
            }
        }
    }

}
