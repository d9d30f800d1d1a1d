/*
 * Dialog button handler that starts clearing the folder from AppConfig.getLayouPath. It dismisses
 * the confirm dialog, shows a progress dialog and runs SystemSetClearThread.
 */
package com.seldenia.layou.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.seldenia.layou.R;

final class SystemSetClearDialogListener implements DialogInterface.OnClickListener {

	// Instance Variables ----------------------------------------------------
	final SystemSetActivity activity;

	// Constructors ----------------------------------------------------------
	SystemSetClearDialogListener(final SystemSetActivity activity) {
		this.activity = activity;
	}

	// OnClickListener -------------------------------------------------------
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// The progress dialog is not cancelable and is stored in the activity's progressDialog2
		// field.
		activity.progressDialog2 = ProgressDialog.show(activity, null,
				activity.getString(R.string.dialog_delete_waiting), false, false);
		final Thread thread = new SystemSetClearThread(this);
		thread.start();
	}
}
