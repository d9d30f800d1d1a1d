/*
 * Demonstrates launching the SDK. The screen binds an amount field, two buttons and a result text,
 * then starts SdkService. Each button packs a request into an Intent that Matrix.invokeActivity
 * receives together with one shared callback. The pay button sends function code 2; the
 * login-and-pay button sends code 1 with account credentials and a buy flag.
 */
package com.seldenia.sdk.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.seldenia.sdk.Matrix;
import com.seldenia.sdk.interfaces.IDispatcherCallback;
import com.seldenia.sdk.service.SdkService;

public class MainActivity extends Activity implements View.OnClickListener {

	private Button payButton;
	private Button loginPayButton;
	private EditText amountEditText;
	/**
	 * Package-private rather than private, so other classes in this package can reach it.
	 */
	TextView resultText;
	/**
	 * Built once with this activity and passed to both requests, so every result goes through the
	 * same callback object.
	 */
	protected IDispatcherCallback dispatcherCallback = new PayResultCallback(
			this);

	private void bindViews() {
		payButton = (Button) findViewById(R.id.btn_pay);
		loginPayButton = (Button) findViewById(R.id.btn_login_pay);
		amountEditText = (EditText) findViewById(R.id.et_amount);
		resultText = (TextView) findViewById(R.id.tv_result);
	}

	private void setClickListeners() {
		payButton.setOnClickListener(this);
		loginPayButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A non-numeric amount makes Long.valueOf throw NumberFormatException; the catch below
		// prints it and no request is sent.
		try {
			String tmpAmount = amountEditText.getText().toString();
			// An empty field defaults to 1, so the request carries 100; typing 5 sends 500.
			if (TextUtils.isEmpty(tmpAmount)) {
				tmpAmount = "1";
			}
			switch (v.getId()) {
			case R.id.btn_pay:
				Intent payIntent = new Intent();
				payIntent.putExtra("function_code", 2);
				payIntent.putExtra("app_name", "示例游戏");
				payIntent.putExtra("screen_orientation", false);
				payIntent.putExtra("amount", Long.valueOf(tmpAmount) * 100);
				payIntent.putExtra("product_id", "1");
				payIntent.putExtra("product_name", "20个辣钻");
				payIntent.putExtra("app_user_name", "demo_user");
				Matrix.invokeActivity(this, payIntent, dispatcherCallback);
				break;
			case R.id.btn_login_pay:
				Intent sdkIntent = new Intent();
				// 启动sdk的activity
				sdkIntent.putExtra("function_code", 1);
				sdkIntent.putExtra("app_name", "示例游戏");
				sdkIntent.putExtra("screen_orientation", false);
				sdkIntent.putExtra("buy_lazuan", true);
				sdkIntent.putExtra("account", "YOUR_ACCOUNT");
				sdkIntent.putExtra("pwd", "YOUR_PASSWORD");
				sdkIntent.putExtra("amount", Long.valueOf(tmpAmount) * 100);
				sdkIntent.putExtra("product_id", "1");
				sdkIntent.putExtra("product_name", "20个辣钻");
				sdkIntent.putExtra("app_user_name", "demo_user");
				Matrix.invokeActivity(this, sdkIntent, dispatcherCallback);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// The title feature request above must come first, because Android rejects feature
		// requests once content has been set.
		setContentView(R.layout.activity_main);
		bindViews();
		// Listeners are attached only after bindViews, since the button fields are null until
		// then.
		setClickListeners();
		// 启动sdk的service
		startService(new Intent(this, SdkService.class));
	}

}
