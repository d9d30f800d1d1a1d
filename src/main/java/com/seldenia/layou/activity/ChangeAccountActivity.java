/*
 * Lets the user change the account name in two task steps. A click calls submit, which validates
 * the two entered fields and queues a SetUserInfoTask tagged layoutList. When it finishes,
 * onTaskFinished posts it to the weak handler, and handleMessage queues a second SetUserInfoTask
 * (mode 3, tagged dialogCancel) whose result is the refreshed UserInfo. That result replaces
 * BootApp.settings, is broadcast as "update_userinfo", and closes the screen. The progress dialog
 * opened by submit stays up across both steps and is dismissed by whichever step ends the flow.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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

/**
 * 更改帐号
 */

public class ChangeAccountActivity extends BaseActivity implements TaskListener2 {
	
	/**
	 * Set from the "from_usercenter" extra; when true, the user centre is not started again on
	 * success.
	 */
	private boolean fromUserCenter = false;

	private ActivityWeakHandler<ChangeAccountActivity> handler;

	private Button submitButton;
	EditText newAccount;
	EditText confirmAccount;

	// validates the entered account and submits the change
	static void submit(ChangeAccountActivity activity) {
		String account = activity.newAccount.getText().toString();
		String confirm = activity.confirmAccount.getText().toString();
		if (account.equals("")) {
			activity.showToast(activity.getString(R.string.text_changeaccount_account_null_tips));
		} else if (confirm.equals("")) {
			activity.showToast(activity.getString(R.string.text_changeaccount_reaccount_null_tips));
		} else if (!account.equals(confirm)) {
			activity.showToast(activity.getString(R.string.text_changeaccount_twoaccount_diff_tips));
		} else if (account.length() >= 6 && account.length() <= 20) {
			if (account.matches("^[a-zA-Z_0-9]{6,20}+$")) {
				// Mode 0 carries the new account as payload; the layoutList tag is how
				// handleMessage tells this reply apart from the later refresh.
				SetUserInfoTask setInfoTask = new SetUserInfoTask(activity, 0);
				setInfoTask.queueIndex = LayoutIds.layoutList;
				setInfoTask.payload = account;
				TaskExecutor.getInstance().execute(setInfoTask);
				activity.progressDialog = new MessageDialog(activity);
				activity.progressDialog.setMessage(activity.getString(R.string.text_changeaccount_modifing_tips));
				activity.progressDialog.show();
			} else {
				activity.showToast(activity.getString(R.string.text_changeaccount_char_wrong_tips));
			}
		} else {
			activity.showToast(activity.getString(R.string.text_changeaccount_count_wrong_tips));
		}
	}
	
	final void showToast(String value) {
		Toast.makeText(this, value, Toast.LENGTH_SHORT).show();
	}

	@Override
	final void handleMessage(BaseActivity activity, Message message) {
		Task2 task = (Task2) message.obj;
		// Branching is on queueIndex, so the two tags used by this screen must stay distinct.
		if (task.queueIndex == LayoutIds.layoutList) {
			// running being true is treated as success of the change; on failure the task's label
			// is shown as the message and the screen stays open.
			if (task.running) {
				showToast(getString(R.string.modifing_account));
				SetUserInfoTask setInfoTask = new SetUserInfoTask(this, 3);
				setInfoTask.queueIndex = DialogIds.dialogCancel;
				TaskExecutor.getInstance().execute(setInfoTask);
			} else {
				showToast(task.label);
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}
		} else if (task.queueIndex == DialogIds.dialogCancel) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (task.running) {
				UserInfo userInfo = (UserInfo)task.result;
				BootApp.settings = userInfo;
				Intent intent = new Intent("update_userinfo");
				getApplicationContext().sendBroadcast(intent);
				if(!fromUserCenter){
					Intent intent2 = new Intent(this, UserCenterActivity.class);
					intent2.putExtra("UserInfo", userInfo);
					startActivity(intent2);
				}
				// The caller receives RESULT_FIRST_USER only on this refreshed-success path.
				setResult(RESULT_FIRST_USER);
				finish();
			}
		}
	}

	@Override
	public final void onTaskFinished(Task2 task) {
		// The finished task travels in message.obj, and handleMessage casts it back to Task2.
		Message message = new Message();
		message.obj = task;
		handler.sendMessage(message);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changeaccount);
		
		Intent intent = getIntent();
		fromUserCenter = intent.getBooleanExtra("from_usercenter", false);

		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar2);
		titleBar.bindActivity(this);

		// Created before the submit button gets its listener, so the handler exists by the time
		// any task can finish.
		handler = new ActivityWeakHandler<ChangeAccountActivity>(this);

		TextView noticeView = (TextView) findViewById(R.id.account_notice);

		String notice = getString(R.string.account_notice);

		// The notice text is wrapped with an orange-coloured prefix and an orange length hint
		// followed by a period.
		noticeView.setText(Html.fromHtml("<font color='#ff720a'>"
				+ getString(R.string.notice)
				+ "</font>"
				+ notice
				+ "<font color='#ff720a'>" + getString(R.string.tenlength) + ".</font>"));

		newAccount = (EditText) findViewById(R.id.account_new);
		confirmAccount = (EditText) findViewById(R.id.account_newc);
		submitButton = (Button) findViewById(R.id.account_change);
		submitButton.setOnClickListener(new ChangeAccountClickListener(this));
		
	}

}
