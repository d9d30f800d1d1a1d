/*
 * Drives the login screen inside a host activity. onCreateControl gathers credentials from the
 * launching intent or from saved preferences, then either shows LoginView or starts a
 * LaZuanQueryTask at once; the form's confirm listener starts the same task. handleTask wraps a
 * task in a Message for handler, and handleMessage reads it back from msg.obj, saving credentials
 * and opening ContainerActivity on success or reporting a -1 result through the activity's
 * callback on failure. userId and password are the state shared between the entry paths and the
 * result handling.
 */
package com.seldenia.sdk.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.seldenia.sdk.ContainerActivity;
import com.seldenia.sdk.base.MessageIds;
import com.seldenia.sdk.base.SdkConstants;
import com.seldenia.sdk.common.ActivityControlDelegate;
import com.seldenia.sdk.common.ActivityMessageHandler;
import com.seldenia.sdk.common.DrawableHelper;
import com.seldenia.sdk.common.ToastUtil;
import com.seldenia.sdk.controller.Task;
import com.seldenia.sdk.controller.TaskExecutor;
import com.seldenia.sdk.device.DeviceInfo;
import com.seldenia.sdk.interfaces.ActivityCallback;
import com.seldenia.sdk.interfaces.ActivityControlInterface;
import com.seldenia.sdk.model.ConfigData;
import com.seldenia.sdk.route.AccountSwitchHandler;
import com.seldenia.sdk.task.LaZuanQueryTask;
import com.seldenia.sdk.view.LoginView;

/**
 * <p>Description: 处理登录事件 </p>
 */
public class LoginControl extends ActivityControlDelegate{
	
	private static String TAG = LoginControl.class.getSimpleName();
	
	/**
	 * Source of the hosting activity and of the intent whose extras both supply and receive the
	 * credentials.
	 */
	AccountSwitchHandler host;
	LoginView loginView;
	private LinearLayout rootLayout ;
	private ActivityMessageHandler handler;
	ProgressDialog progressDialog = null;
	private SharedPreferences prefs = null;
	private DrawableHelper resourceLoader;
	/**
	 * Credentials of the current attempt, set from the intent, preferences or the form, and
	 * written to preferences and the intent after success.
	 */
	String userId = "";
	String password = "";
	
	View.OnClickListener cancelListener = new CancelClickListener(LoginControl.this);
	View.OnClickListener confirmListener = new ConfirmClickListener(LoginControl.this);
	
	public LoginControl(ActivityControlInterface activityControl, AccountSwitchHandler host) {
		super(activityControl);
		this.host = host;
		this.resourceLoader = new DrawableHelper(host.activity);
	}
	
	final void startLogin(Context context, String userId, String password){
		
		// The control itself is given to the task so the result can come back here; the
		// credentials travel in action and argument, and type idFourth is what handleMessage
		// checks to recognise a login result.
		LaZuanQueryTask laZuanQueryTask = new LaZuanQueryTask(context, LoginControl.this);
		laZuanQueryTask.action = userId;
		laZuanQueryTask.argument = password;
		laZuanQueryTask.type = MessageIds.idFourth;
		TaskExecutor.getInstance().execute(laZuanQueryTask);
	}
	
	
	/**
	 * Dismisses any progress dialog first, so the spinner stops when the error toast appears.
	 */
	private void showError(String msg){
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		ToastUtil.showToast(host.activity, msg, 1, Gravity.BOTTOM); 
	}
	
	private String readAccount(){
		return host.intent.getStringExtra("account");
	}
	
	private String readPassword(){
		return host.intent.getStringExtra("pwd");
	}
	
	/**
	 * Requires rootLayout, which onCreateControl creates; the view is built once and re-attached
	 * to the cleared layout on later calls.
	 */
	public void initView() {
		if(loginView == null){
			loginView = new LoginView(host.activity);
		}
		rootLayout.removeAllViews();
		rootLayout.setGravity(Gravity.CENTER);
		rootLayout.addView(loginView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		loginView.show();
		loginView.setCancelOnClick(cancelListener);
		loginView.setConfirmOnClick(confirmListener);
		Drawable drawable = this.resourceLoader.loadNinePatch("translucent.9.png");
		rootLayout.setBackgroundDrawable(drawable);
	}

	@Override
	protected void handleMessage(ActivityControlDelegate activityControl, Message msg) {
		Log.i(TAG, "handleMessage Start.");
		// Assumes every message carries a Task, as handleTask sends; any other obj fails this
		// cast.
		Task task = (Task) msg.obj;
		if(task.type == MessageIds.idFourth){ // 登录接口
			if(task.isSuccess){
				ConfigData configData = (ConfigData) task.resData;
				Log.i(TAG, "登录用户ID："+configData.userId);
				
				// 将登录成功后的账号信息写入缓存
				if(prefs == null){
					// Opened lazily because the path that found credentials in the intent never
					// loaded preferences.
					prefs = host.activity.getSharedPreferences(SdkConstants.accountTableName, Context.MODE_PRIVATE);
				}
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("account", userId);
				editor.putString("pwd", password);
				editor.commit();
				
				// finish() only schedules the close, so the same intent can still be filled and
				// reused to launch ContainerActivity with function_code 2 and the login results;
				// PayRouteHandler later requires the layou_user_id extra set here.
				host.activity.finish();
				host.intent.putExtra("account", userId);
				host.intent.putExtra("pwd", password);
				host.intent.putExtra("layou_user_id", configData.userId);
				host.intent.putExtra("mobnum", configData.mobNum);
				host.intent.putExtra("function_code", 2);
				host.intent.putExtra("exchangerate", configData.exchangeRate);
				
				host.intent.setClass(host.activity, ContainerActivity.class);
				host.activity.startActivity(host.intent);
			}else{
				// On a failed login the caller gets rspDesc both as a toast and as a -1 result
				// JSON through the activity's callback, and the screen closes.
				showError(task.rspDesc);
				String execCallback = DeviceInfo.buildResultJson(-1, task.rspDesc, "");
				((ActivityCallback)host.activity).execCallback(execCallback);
				host.activity.finish();
			}
		}else{
			// Any task type other than the login type is treated as a generic failure.
			showError("登录失败，请稍候重试！");
			String execCallback = DeviceInfo.buildResultJson(-1, "登录失败，请稍候重试！", "");
			((ActivityCallback)host.activity).execCallback(execCallback);
			host.activity.finish();
		}
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		Log.i(TAG, "handleMessage End.");
	}

	@Override
	protected void handleTask(Task task) {
		Log.i(TAG, "handleTask Start.");
		// handler exists only after onCreateControl's network-available branch, so this must not
		// run before that.
		Message m = new Message();
		m.obj = task;
		handler.sendMessage(m);
	}
	
	@Override
	public final void onCreateControl(Bundle savedInstanceState) {
		Log.i(TAG, "onCreateControl --> by Pay ");
		super.onCreateControl(savedInstanceState);
		rootLayout = new LinearLayout(host.activity);
		host.activity.setContentView(rootLayout);
		
		// Without a network the screen closes at once, and handler and progressDialog stay null.
		if(!DeviceInfo.isNetworkAvailable(host.activity)){
			showError("当前网络不可用.");
			host.activity.finish();
		}else{
			progressDialog = new ProgressDialog(host.activity);
			handler = new ActivityMessageHandler(LoginControl.this);
			userId = readAccount();
			password = readPassword();
			
			// Falls back to saved credentials when either intent value is missing or empty; for
			// example, an account extra with an empty pwd still reloads both from preferences.
			if(TextUtils.isEmpty(userId) || TextUtils.isEmpty(password)){
				prefs = host.activity.getSharedPreferences(SdkConstants.accountTableName, Context.MODE_PRIVATE);
				userId = prefs.getString("account", "");
				password = prefs.getString("pwd", "");
			}
			
			// Login starts without user input only when both values are present; otherwise the
			// form is shown.
			if(TextUtils.isEmpty(userId) || TextUtils.isEmpty(password)){
				initView();
			}else{
				progressDialog.setMessage("正在登录中，请稍后...");
				progressDialog.setIndeterminate(false);
				progressDialog.setCancelable(true);
				progressDialog.show();
				startLogin(host.activity, userId, password);
			}
		}
	}
	
	@Override
	public final void onDestroyControl() {
		super.onDestroyControl();
		// Dismissed here too, since the screen can close while a login is still running.
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}

}
