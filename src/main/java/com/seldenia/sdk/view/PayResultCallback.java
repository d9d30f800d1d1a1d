/*
 * Handles a payment result delivered as a JSON string: for a recognized result code it shows the
 * code, message and order number in the activity's result text and in a long toast, and otherwise
 * it shows a format-error toast.
 */
package com.seldenia.sdk.view;

import android.util.Log;
import android.widget.Toast;

import com.seldenia.sdk.interfaces.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultCallback implements IDispatcherCallback {

    final MainActivity activity;

    PayResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(String paramString) {
        Log.i("MainActivity", "mPayCallback, data is " + paramString);
        boolean isPureData = false;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(paramString);

            int result_code = jsonObject.getInt("result_code");
            // Only codes 0, 1, -1 and -2 are shown; any other code leaves isPureData false.
            switch (result_code) {
                // 成功/不支持/异常/失败
                case 0:
                case 1:
                case -1:
                case -2:

                    String result_msg = jsonObject.getString("result_msg");
                    String result_orderno = jsonObject.getString("result_orderno");
                    String info = activity.getString(R.string.pay_results_formater, result_code, result_msg, result_orderno);
                    activity.resultText.setText(info);
                    Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
                    isPureData = true;
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Covers unknown codes as well as missing fields and bad JSON, since the catch only prints
        // the trace.
        if (!isPureData) {
            Toast.makeText(activity, "数据格式错误", Toast.LENGTH_LONG).show();
        }

    }
}
