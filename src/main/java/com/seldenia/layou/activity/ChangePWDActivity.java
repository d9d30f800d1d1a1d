/*
 * Lets the user set a new password. submit validates the two fields and queues a SetUserInfoTask
 * tagged layoutDetail; its finished task reaches handleMessage through onTaskFinished and the weak
 * handler. After a success, a screen opened from password recovery just closes with
 * RESULT_CANCELED. Otherwise a second SetUserInfoTask (mode 3, tagged dialogCancel) fetches the
 * refreshed UserInfo, which replaces BootApp.settings, is broadcast as "update_userinfo", and
 * closes the screen with result 2.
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
import com.seldenia.layou.base.DialogIds;
import com.seldenia.layou.base.LayoutIds;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.SetUserInfoTask;
import com.seldenia.layou.ui.component.MessageDialog;
import com.seldenia.layou.ui.component.TitleBar;

public class ChangePWDActivity extends BaseActivity implements TaskListener2 {
	
	private boolean fromUserCenter = false;
	/**
	 * Read from the "from_forgotpwd" extra; it decides whether a successful change skips the user
	 * info refresh.
	 */
	private boolean fromForgotPwd = false;

	private ActivityWeakHandler<ChangePWDActivity> handler;

	private Button submitButton;
	EditText newPassword;
	EditText confirmPassword;
	
	final void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	// validates the entered password and submits the change
	static void submit(ChangePWDActivity activity) {
		String password = activity.newPassword.getText().toString();
		String confirm = activity.confirmPassword.getText().toString();
		if (password.equals("")) {
			activity.showToast(R.string.text_changepwd_pwd_null_tips);
		} else if (confirm.equals("")) {
			activity.showToast(R.string.text_changepwd_repwd_null_tips);
		} else if (!password.equals(confirm)) {
			activity.showToast(R.string.text_changepwd_twopwd_diff_tips);
		} else if (password.length() >= 6 && password.length() <= 16) {
			if (password.matches("^[a-zA-Z_0-9]{6,16}+$")) {
				// Mode 1 carries the password as payload; the progress dialog stays up until
				// handleMessage ends the flow.
				SetUserInfoTask setInfoTask = new SetUserInfoTask(activity, 1);
				setInfoTask.queueIndex = LayoutIds.layoutDetail;
				setInfoTask.payload = password;
				TaskExecutor.getInstance().execute(setInfoTask);
				activity.progressDialog = new MessageDialog(activity);
				activity.progressDialog.setMessage(R.string.text_changepwd_modifing_tips);
				activity.progressDialog.show();
			} else {
				activity.showToast(R.string.text_changepwd_char_wrong_tips);
			}
		} else {
			activity.showToast(R.string.text_changepwd_count_wrong_tips);
		}
	}

	@Override
	final void handleMessage(BaseActivity activity, Message message) {
		Task2 task = (Task2) message.obj;
		if (task.queueIndex == LayoutIds.layoutDetail) {
			if (task.running) {
				// 不是从找回密码界面过来
				if(!fromForgotPwd) {
					SetUserInfoTask setInfoTask = new SetUserInfoTask(this, 3);
					setInfoTask.queueIndex = DialogIds.dialogCancel;
					TaskExecutor.getInstance().execute(setInfoTask);
				} else {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					setResult(RESULT_CANCELED);
					finish();
				}
			} else {
				// A failed change shows the task's label as the message and leaves the screen
				// open.
				Toast.makeText(this, task.label, Toast.LENGTH_SHORT).show();
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}
		} else if (task.queueIndex == DialogIds.dialogCancel) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (task.running) {
				showToast(R.string.update_password_success);
				UserInfo userInfo = (UserInfo)task.result;
				BootApp.settings = userInfo;
				Intent intent = new Intent("update_userinfo");
				getApplicationContext().sendBroadcast(intent);
				// The user centre is opened with the new UserInfo only when this screen was not
				// started from there.
				if(!fromUserCenter){
					Intent intent2 = new Intent(this, UserCenterActivity.class);
					intent2.putExtra("UserInfo", userInfo);
					startActivity(intent2);
				}
				setResult(2);
				finish();
			}
		}
	}

	@Override
	public final void onTaskFinished(Task2 task) {
		// The finished task travels in message.obj and is cast back to Task2 in handleMessage.
		Message message = new Message();
		message.obj = task;
		handler.sendMessage(message);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepwd);
		
		Intent intent = getIntent();
		fromUserCenter = intent.getBooleanExtra("from_usercenter", false);
		fromForgotPwd = intent.getBooleanExtra("from_forgotpwd", false);

		// Created before the submit listener is set, so it exists before any task can finish.
		handler = new ActivityWeakHandler<ChangePWDActivity>(this);
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar3);
		titleBar.bindActivity(this);

		newPassword = (EditText) findViewById(R.id.pwd_new);
		confirmPassword = (EditText) findViewById(R.id.pwd_newc);
		
		submitButton = (Button) findViewById(R.id.pwd_change);
		submitButton.setOnClickListener(new ChangePWDClickListener(this));
		
	}


}
