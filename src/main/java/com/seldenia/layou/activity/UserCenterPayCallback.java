/*
 * Pay callback for UserCenterActivity that parses the JSON result string. For result codes 1, 0,
 * -1 and -2 it shows the message as a toast and stores a value derived from the order number in
 * amountOffset; anything it cannot read shows a fixed error toast.
 */
package com.seldenia.layou.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.seldenia.sdk.interfaces.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class UserCenterPayCallback implements IDispatcherCallback {

	// Instance Variables ----------------------------------------------------
	final UserCenterActivity activity;

	// Constructors ----------------------------------------------------------
	UserCenterPayCallback(final UserCenterActivity activity) {
		this.activity = activity;
	}

	// IDispatcherCallback ---------------------------------------------------
	@Override
	public final void onFinished(final String data) {
		Log.i("MainActivity", "mPayCallback, data is " + data);

		boolean parsed = false;

		try {
			final JSONObject jsonObject = new JSONObject(data);
			final int result_code = jsonObject.getInt("result_code");
			switch (result_code) {
			case 1:
			case 0:
			case -1:
			case -2:
				final String result_msg = jsonObject.getString("result_msg");
				final String result_orderno = jsonObject.getString("result_orderno");
				Toast.makeText(activity, result_msg, Toast.LENGTH_LONG).show();
				if (!TextUtils.isEmpty(result_orderno)) {
					// The order number is parsed as a long and divided by 10 in integer math, so
					// "1234567" gives 123456. A non-numeric value throws NumberFormatException
					// after the message toast has already shown.
					activity.amountOffset = Long.valueOf(result_orderno) / 10;
				}
				parsed = true;
				break;
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		} catch (final NumberFormatException e) {
			e.printStackTrace();
		}
		// parsed stays false for unknown codes, missing fields or caught exceptions, and each of
		// these leads to the error toast.
		if (!parsed) {
			Toast.makeText(activity, "数据格式错误", Toast.LENGTH_LONG).show();
		}
	}
}
