/*
 * Shows a non-dismissable alert whose message depends on the "style" extra: 0 gives the
 * wifi_start_double text, 1 or a missing extra gives the low-memory text. Cancel is handled by
 * FinishClickListener and OK by DownloadExitClickListener.
 */
package com.seldenia.layou.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.seldenia.layou.R;

public class DialogActivity extends Activity {
	private int dialogStyle = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		dialogStyle = intent.getIntExtra("style", 1);
		String str = null;
		// Any other style leaves str null, so the dialog has a title but no message.
		switch (dialogStyle) {
		case 0:
			str = this.getString(R.string.wifi_start_double);
			break;
		case 1:
			str = this.getString(R.string.wifi_low_memory);
			break;
		}
		new AlertDialog.Builder(this)
				.setTitle(this.getString(R.string.string_alert))
				.setMessage(str)
				.setNegativeButton(this.getString(R.string.cancel),
						new FinishClickListener(this))
				.setPositiveButton(getString(R.string.ok),
						new DownloadExitClickListener(this)).show()
				.setCanceledOnTouchOutside(false);
	}
}
