/*
 * Feedback form with name, email, phone and content fields; FeedBackClickListener is attached to
 * the submit button. submitFeedback checks the optional email and phone, requires content, then
 * runs a FeedbackRequest tagged ToastIds.toastSuccess on TaskExecutor. onTaskFinished wraps the
 * finished task in a Message to handler. handleMessage then closes the screen with a success
 * toast, or shows the failure text followed by task.label.
 */
package com.seldenia.layou.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.seldenia.layou.R;
import com.seldenia.layou.base.ToastIds;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task2.FeedbackRequest;
import com.seldenia.layou.ui.component.TitleBar;

import java.util.regex.Pattern;

/**
 * Description:意见反馈页面
 */
public class FeedBackActivity extends BaseSlidingFragmentActivity implements
		TaskListener2 {

	private Button submitButton;
	private SlidingMessageHandler<FeedBackActivity> handler;

	@Override
	public final void onTaskFinished(Task2 task) {
		Message msg = new Message();
		msg.obj = task;
		this.handler.sendMessage(msg);
	}

	private void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 校验输入后提交反馈
	 */
	static void submitFeedback(FeedBackActivity activity) {
		// A static method that reaches the activity's package-private EditText fields.
		String name = activity.nameEdit.getText().toString();
		String email = activity.emailEdit.getText().toString();
		String phone = activity.phoneEdit.getText().toString();
		String content = activity.contentEdit.getText().toString();
		if (!email.equals("")
				&& !Pattern
						.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")
						.matcher(email).matches()) {
			activity.showToast(R.string.string_email_invalid);
		} else if (!phone.equals("") && !isValidPhone(phone)) {
			activity.showToast(R.string.string_phone_invalid);
		} else if (content.equals("")) {
			activity.showToast(R.string.string_content_empty);
		} else {
			FeedbackRequest task = new FeedbackRequest(activity);
			task.name = name;
			task.email = email;
			task.mobileNumber = phone;
			task.content = content;
			// handleMessage recognises the reply by this tag.
			task.queueIndex = ToastIds.toastSuccess;
			TaskExecutor.getInstance().execute(task);
		}
	}

	/**
	 * Accepts 11-character numbers starting 13, 15 (not 154) or 18; "13812345678" passes,
	 * "15412345678" fails. Any exception gives false.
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

	// 输入框
	EditText nameEdit;
	EditText emailEdit;
	EditText phoneEdit;
	EditText contentEdit;

	@Override
	final void handleMessage(Message msg) {
		Task2 task = (Task2) msg.obj;
		if (task.queueIndex == ToastIds.toastSuccess) {
			if (task.running) {
				// finish only schedules the close, so the toast after it still appears.
				FeedBackActivity.this.finish();
				this.showToast(R.string.string_feedback_success);
			} else
				Toast.makeText(
						FeedBackActivity.this,
						this.getString(R.string.string_feedback_fail)
								+ task.label, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_layoufeedback);
		TitleBar titleBar = (TitleBar) this.findViewById(R.id.back_bar);
		titleBar.bindActivity(this);

		handler = new SlidingMessageHandler<FeedBackActivity>(this);

		nameEdit = (EditText) findViewById(R.id.edittext_name);
		emailEdit = (EditText) findViewById(R.id.edittext_email);
		phoneEdit = (EditText) findViewById(R.id.edittext_phone);
		contentEdit = (EditText) findViewById(R.id.edittext_content);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new FeedBackClickListener(this));

	}

}
