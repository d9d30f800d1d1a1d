/*
 * Edits the user's profile and submits it. onCreate prefills the fields from the
 * AppConfig.userInfoFile extra. saveUserInfo checks the phone, copies the fields into userInfo,
 * starts a save task and shows a progress dialog. Results come back through onTaskFinished and the
 * handler to handleMessage. A successful save updates the first-change flag and starts a refresh.
 * A successful refresh publishes the info in BootApp.settings, broadcasts "update_userinfo",
 * reopens the user center unless this screen came from it, and finishes.
 */
package com.seldenia.layou.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.base.DialogIds;
import com.seldenia.layou.base.LayoutIds;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.SetUserInfoTask;
import com.seldenia.layou.ui.component.MessageDialog;
import com.seldenia.layou.ui.component.TitleBar;
import com.seldenia.logger.Logg;

import java.util.Calendar;

public class UserInfoActivity extends BaseActivity implements TaskListener2 {

	private ActivityWeakHandler<UserInfoActivity> handler;
	
	private TextView userIdText;
	EditText nicknameInput;
	private RadioGroup genderGroup;
	private RadioButton maleButton;
	private RadioButton femaleButton;
	TextView cityText;
	EditText occupationInput;
	TextView birthdayText;
	EditText phoneInput;
	private Button saveButton;
	
	UserInfo userInfo;
	/**
	 * saveUserInfo writes this into userInfo.sex. Nothing in this class assigns it directly.
	 */
	int gender;
	
	/**
	 * Today's date from onCreate, used to seed date dialog 0. month is zero-based, as Calendar
	 * returns it.
	 */
	int year;
	int month;
	int day;
	
	private boolean fromUserCenter = false;
	/**
	 * Mirrors the is_first_change preference. The first successful save turns both to false and
	 * shows the first success message; later saves get the other one.
	 */
	private boolean isFirstChange = true;
	
	private DatePickerDialog.OnDateSetListener dateListener = new UserInfoDateSetListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		
		userInfo = (UserInfo)getIntent().getSerializableExtra(AppConfig.userInfoFile);
		fromUserCenter = getIntent().getBooleanExtra("from_usercenter", false);		
		SharedPreferences preferences = getSharedPreferences("userinfo_change", Context.MODE_PRIVATE);
		isFirstChange = preferences.getBoolean("is_first_change", true);
		
		TitleBar titleBar = (TitleBar)this.findViewById(R.id.userinfo_title_bar);
		titleBar.bindActivity(this);
		
		userIdText = (TextView)this.findViewById(R.id.userinfo_id);
		nicknameInput = (EditText)this.findViewById(R.id.userinfo_nick);
		genderGroup = (RadioGroup)this.findViewById(R.id.userinfo_gender_radiogroup);
		maleButton = (RadioButton)this.findViewById(R.id.userinfo_male);
		femaleButton = (RadioButton)this.findViewById(R.id.userinfo_female);
		cityText = (TextView)this.findViewById(R.id.userinfo_live);
		occupationInput = (EditText)this.findViewById(R.id.userinfo_work);
		birthdayText = (TextView)this.findViewById(R.id.userinfo_birthday);
		phoneInput = (EditText)this.findViewById(R.id.userinfo_mobilephone);
		saveButton = (Button)this.findViewById(R.id.userinfo_save_btn);
		
		// Set before the prefill below, so the prefilled gender is also the one saved.
		genderGroup.setOnCheckedChangeListener(new GenderCheckedListener(this));
		if(userInfo != null) {
			userIdText.setText(String.valueOf(userInfo.accounts));
			nicknameInput.setText(userInfo.nickname);
			// The row showing mobNum is made visible for any value except the empty string, null
			// included.
			if (!"".equals(userInfo.mobNum)) {
				cityText.setText(userInfo.mobNum);
				this.findViewById(R.id.userinfo_text3).setVisibility(View.VISIBLE);
				this.findViewById(R.id.userinfo_live_layout).setVisibility(View.VISIBLE);
			}
			occupationInput.setText(userInfo.address);
			birthdayText.setText(userInfo.birthday);
			phoneInput.setText(userInfo.mobNumCommon);
			// sex 1 checks male, and any other value checks female.
			if(userInfo.sex == 1) {
				maleButton.performClick();
			}
			else {
				femaleButton.performClick();
			}
		}
		
		handler = new ActivityWeakHandler<UserInfoActivity>(this);
		
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		
		birthdayText.setOnClickListener(new UserInfoDialogClickListener(this));
		saveButton.setOnClickListener(new UserInfoSaveClickListener(this));
	}

	/**
	 * 校验并提交用户资料
	 */
	static void saveUserInfo(UserInfoActivity activity) {
		String nickname = activity.nicknameInput.getText().toString();
		String city = activity.cityText.getText().toString();
		String occupation = activity.occupationInput.getText().toString();
		String birthday = activity.birthdayText.getText().toString();
		String phone = activity.phoneInput.getText().toString();
		Logg.d("info", nickname + "-" + city + "-" + occupation + "-" + birthday + "-" + activity.gender + "-" + phone);
		
		// An empty phone is allowed. Otherwise fewer than 11 characters gets a toast and nothing
		// is saved. Only the length is checked.
		if(!phone.equals("") && phone.length() < 11) {
			Toast.makeText(activity, R.string.text_phone_error, Toast.LENGTH_SHORT).show();
		}
		else {
			// Requires userInfo from the launching intent. The fields are written into that same
			// object before it is sent.
			activity.userInfo.nickname = nickname;
			activity.userInfo.mobNum = city;
			activity.userInfo.address = occupation;
			activity.userInfo.birthday = birthday;
			activity.userInfo.sex = activity.gender;
			activity.userInfo.mobNumCommon = phone;
			
			UserInfo info = activity.userInfo;
			SetUserInfoTask setTask = new SetUserInfoTask(activity, 2);
			// The layoutMain tag lets handleMessage tell the save result from the later refresh
			// result.
			setTask.queueIndex = LayoutIds.layoutMain;
			setTask.payload = info;
			TaskExecutor.getInstance().execute(setTask);
			
			// Stays open until a failed save or any refresh result dismisses it.
			activity.progressDialog = new MessageDialog(activity);
			activity.progressDialog.setMessage(R.string.text_saving_userinfo);
			activity.progressDialog.show();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only id 0 builds a dialog; other ids return null.
		switch(id) {
		case 0:
			dialog = new DatePickerDialog(this, dateListener, year, month, day);
			break;
		}
		
		return dialog;
	}
	
	@Override
	final void handleMessage(BaseActivity activity, Message msg) {
		Task2 task = (Task2)msg.obj;

		if(task.queueIndex == LayoutIds.layoutMain) {
			if(task.running) {
				// The first success persists is_first_change as false and commits it synchronously
				// before the toast.
				if(isFirstChange) {
					SharedPreferences preferences = getSharedPreferences("userinfo_change", Context.MODE_PRIVATE);
					Editor editor = preferences.edit();
					editor.putBoolean("is_first_change", false);
					editor.commit();
					isFirstChange = false;
					Toast.makeText(this, R.string.text_set_userinfo_success, Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(this, R.string.text_set_userinfo_success_nobadge, Toast.LENGTH_SHORT).show();
				}
				
				ResultSender.getInstance(this).sendRequest("10002");
				
				//只有成功的时候才刷新
				SetUserInfoTask setTask = new SetUserInfoTask(UserInfoActivity.this, 3);
				// The dialogCancel tag routes the refresh result to the second branch below.
				setTask.queueIndex = DialogIds.dialogCancel;
				TaskExecutor.getInstance().execute(setTask);
			}
			else {
				// On a failed save the dialog closes, task.label is formatted into the failure
				// text, and the screen stays open for another try.
				if(progressDialog != null) {
					progressDialog.dismiss();
				}
				
				Toast.makeText(this, String.format(getString(R.string.text_set_userinfo_failed), task.label), Toast.LENGTH_SHORT).show();
			}
		}
		else if(task.queueIndex == DialogIds.dialogCancel) {
			// Dismissed for every refresh result. A failed refresh leaves the screen open with no
			// message.
			if(progressDialog != null) {
				progressDialog.dismiss();
			}
			
			if(task.running) {
				UserInfo info = (UserInfo)task.result;
				BootApp.settings = info;
				
				Intent intent = new Intent("update_userinfo");
				getApplicationContext().sendBroadcast(intent);
				
				// When launched from the user center it only finishes. Otherwise it first opens
				// the user center with the fresh info.
				if(!fromUserCenter) {
					Intent intent1 = new Intent(this, UserCenterActivity.class);
					intent1.putExtra(AppConfig.userInfoFile, info);
					startActivity(intent1);
				}
				finish();
			}
		}
	}
	
	@Override
	public final void onTaskFinished(Task2 task) {
		// Wraps the finished task in a Message so that the handler passes it to handleMessage.
		Message msg = new Message();
		msg.obj = task;
		handler.sendMessage(msg);
	}
	
}
