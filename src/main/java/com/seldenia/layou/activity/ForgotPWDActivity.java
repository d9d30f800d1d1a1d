/*
 * Recovers a password in two steps. sendCaptcha validates the phone number, runs a ConfigRequest
 * tagged LayoutIds.layoutGrid with the phone as payload, and starts countdownTask.
 * retrievePassword requires non-empty account, phone and code, then runs a UserIdRequest tagged
 * layoutError. Replies pass through onTaskFinished and handler to handleMessage. On recovery
 * success it stores the returned id with BootApp.setDeviceId and opens ChangePWDActivity. When
 * that screen returns, this one finishes too. The account field is prefilled from the "form_login"
 * extra.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.base.LayoutIds;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task2.UserIdRequest;
import com.seldenia.layou.task2.ConfigRequest;
import com.seldenia.layou.ui.component.TitleBar;
import com.seldenia.logger.Logg;

import java.util.regex.Pattern;

/**
 * Description:忘记密码
 */
public class ForgotPWDActivity extends BaseActivity implements TaskListener2 {

	static String toRedHtml(String text) {
		return "<font color='#ff0000'>" + text;
	}

	final void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Same rule as the feedback form: 11-character numbers starting 13, 15 (not 154) or 18;
	 * exceptions give false.
	 */
	private static boolean isValidPhone(String phone) {
		boolean valid = false;
		try {
			valid = Pattern
					.compile("^((13[0-9])|(15[^4,\\D])|(18[0,0-9]))\\d{8}$")
					.matcher(phone).matches();
		} catch (Exception e) {
		}
		return valid;
	}

	/**
	 * 校验手机号后请求验证码并开始倒计时
	 */
	static void sendCaptcha(ForgotPWDActivity activity) {
		String phone = activity.phoneEdit.getText().toString();
		// Empty input is checked before the pattern so it gets its own message.
		if (phone.equals("")) {
			activity.showToast(R.string.phone_empty);
		} else if (!isValidPhone(phone)) {
			activity.showToast(R.string.phone_invalid);
		} else {
			ConfigRequest task = new ConfigRequest(activity);
			task.payload = phone;
			// false sends no user id: nobody is logged in while retrieving a password.
			task.useUserId = false;
			task.queueIndex = LayoutIds.layoutGrid;
			TaskExecutor.getInstance().execute(task);
			// The countdown starts as soon as the request is queued, before any reply arrives.
			activity.handler.post(activity.countdownTask);
		}
	}

	/**
	 * 校验输入后提交找回密码请求
	 */
	static void retrievePassword(ForgotPWDActivity activity) {
		String account = activity.accountEdit.getText().toString();
		// The phone must be non-empty here, but only the account and code are put into the
		// request.
		String phone = activity.phoneEdit.getText().toString();
		String code = activity.codeEdit.getText().toString();
		if (account.equals("")) {
			activity.showToast(R.string.account_empty);
		} else if (phone.equals("")) {
			activity.showToast(R.string.phone_empty);
		} else if (code.equals("")) {
			activity.showToast(R.string.captcha_empty);
		} else {
			UserIdRequest task = new UserIdRequest(activity);
			task.accountName = account;
			task.dynamicPassword = code;
			task.queueIndex = LayoutIds.layoutError;
			TaskExecutor.getInstance().execute(task);
		}
	}

	@Override
	final void handleMessage(final BaseActivity bridge, final Message msg) {
		Task2 task = (Task2) msg.obj;
		// layoutGrid marks a captcha reply and layoutError a recovery reply; any other tag returns
		// without logging.
		if (task.queueIndex == LayoutIds.layoutGrid) {
			if (task.running) {
				showToast(R.string.send_captcha_success);
				return;
			}
			showToast(R.string.send_captcha_fail);
		} else {
			if (task.queueIndex != LayoutIds.layoutError) {
				return;
			}
			if (task.running) {
				// A running task with priority 1 means recovery was refused.
				if (task.priority == 1) {
					showToast(R.string.retrieve_pwd_fail);
					return;
				} else {
					// The new password is set for the recovered account's user id.
					BootApp.setDeviceId((String) task.result);
					Intent i = new Intent(this, ChangePWDActivity.class);
					i.putExtra("from_forgotpwd", true);
					// Request code 0 matches onActivityResult, so any result from
					// ChangePWDActivity also closes this screen.
					startActivityForResult(i,0);
					return;
				}
			}
		}
		// Reached after a failed captcha toast and for a non-running recovery task, which gets no
		// toast, only this log line.
		Logg.e("info", task.label);
	}

	@Override
	public final void onTaskFinished(final Task2 task) {
		Message msg = new Message();
		msg.obj = task;
		this.handler.sendMessage(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			finish();
		}
	};

	EditText accountEdit;
	EditText phoneEdit;
	EditText codeEdit;
	ActivityWeakHandler<ForgotPWDActivity> handler;
	Button sendCodeButton;

	int countdownSeconds = 30;
	boolean counting = false;
	private String loginName = "";
	/**
	 * Built at construction with this activity; every sendCaptcha posts this same Runnable
	 * instance.
	 */
	Runnable countdownTask = new ForgotPwdCountdownTask(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_forgotpassword);
		handler = new ActivityWeakHandler<ForgotPWDActivity>(this);
		Intent intent = getIntent();
		// If the extra is missing, loginName is null and the account field starts empty, since
		// TextView treats null text as empty.
		loginName = intent.getStringExtra("form_login");
		TitleBar titleBar = (TitleBar) findViewById(R.id.retrieve_titlebar);
		titleBar.bindActivity(this);
		accountEdit = (EditText) findViewById(R.id.account_edit);
		accountEdit.setText(loginName);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		sendCodeButton = (Button) findViewById(R.id.send_button);
		sendCodeButton.setOnClickListener(new ForgotPwdSendClickListener(this));
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new ForgotPwdClickListener(this));
	}

	private Button submitButton;

}
