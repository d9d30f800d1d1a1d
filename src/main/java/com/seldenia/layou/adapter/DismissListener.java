/*
 * Dialog button handler tied to a DownloadManagerListAdapter: any button press, whatever `which`
 * is, only dismisses the dialog.
 */
package com.seldenia.layou.adapter;

import android.content.DialogInterface;

final class DismissListener implements
        DialogInterface.OnClickListener {
	final DownloadManagerListAdapter adapter;
	
	DismissListener(final DownloadManagerListAdapter adapter) {
	    this.adapter = adapter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
