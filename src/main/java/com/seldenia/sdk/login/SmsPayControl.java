/*
 * Drives the pay centre for one container activity. On create it builds a PayCenter and a progress
 * dialog; afterwards it turns finished network tasks into UI updates and the final result for the
 * caller. Worker tasks report through handleTask, which posts them to the static handler built
 * around this control, and handleMessage receives them from there. handleMessage dispatches on
 * what 2 (start a pay-result query) or on the task type: coin balance, SMS order or pay query.
 * Every ending goes through finishPay, which delivers the result JSON and closes the activity.
 */
package com.seldenia.sdk.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.seldenia.sdk.base.MessageIds;
import com.seldenia.sdk.base.SdkConstants;
import com.seldenia.sdk.common.ActivityControlDelegate;
import com.seldenia.sdk.common.ActivityMessageHandler;
import com.seldenia.sdk.common.ToastUtil;
import com.seldenia.sdk.controller.Task;
import com.seldenia.sdk.controller.TaskExecutor;
import com.seldenia.sdk.device.DeviceInfo;
import com.seldenia.sdk.interfaces.ActivityCallback;
import com.seldenia.sdk.interfaces.ActivityControlInterface;
import com.seldenia.sdk.model.CommandList;
import com.seldenia.sdk.model.ConfigData;
import com.seldenia.sdk.model.OrderResult;
import com.seldenia.sdk.route.PayRouteHandler;
import com.seldenia.sdk.task.BaseQueryTask;
import com.seldenia.sdk.view.PayCenter;
import com.seldenia.sdk.view.PayLaZuanView;

import java.util.HashMap;

/**
 * <p>Description: 支付中心的控制：显示PayCenter，处理余额、下单和支付结果 </p>
 */
public class SmsPayControl extends ActivityControlDelegate{
	
	private static String TAG = SmsPayControl.class.getSimpleName();
	
	/**
	 * what 2 = query the pay result (sent by SleepThenSendTask and WaitTask); other messages carry
	 * a finished task.
	 */
	public static Handler handler;
	
	PayRouteHandler host;
	private PayCenter payCenter;
	private ProgressDialog progressDialog = null;
	/**
	 * Set from the SMS order response and sent as orderno in the pay query; it stays empty if a
	 * query runs before an order has been placed.
	 */
	private String orderNo = "";
	
	public SmsPayControl(PayRouteHandler host, ActivityControlInterface activityControl) {
		super(activityControl);
		this.host = host;
		// The handler is static, so constructing another SmsPayControl replaces it, and messages
		// sent afterwards reach the newer control.
		handler = new ActivityMessageHandler(SmsPayControl.this);
	}
	
	/**
	 * 查询支付结果
	 */
	private void queryPayResult(){
		// progressDialog is created in onCreateControl, so a what 2 message must not arrive before
		// that. Making it non-cancelable keeps the user from dismissing it while the query is
		// pending.
		progressDialog.setMessage("正在查询支付结果...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		// The query comes back through handleTask as a TYPE_PAY_QUERY task, which handleMessage
		// passes to finishPay.
		BaseQueryTask task = new BaseQueryTask(host.activity, SmsPayControl.this);
		task.type = MessageIds.TYPE_PAY_QUERY;
		task.requestAction = SdkConstants.payResultRequestAction;
		task.logTag = SdkConstants.payResultResponseAction;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderno", orderNo);
		// lyuserid comes from the caller's layou_user_id extra; if that extra is missing, the map
		// gets a null value.
		params.put("lyuserid", host.intent.getStringExtra("layou_user_id"));
		task.params = params;
		TaskExecutor.getInstance().execute(task);
	}
	
	/**
	 * 支付结束：回调结果并关闭支付中心。成功时记下支付方式，下次默认选中
	 */
	private void finishPay(Task task){
		progressDialog.dismiss();
		String result;
		if(task.isSuccess){
			OrderResult order = (OrderResult) task.resData;
			// commit writes synchronously, so the pay type code is stored before the activity is
			// finished below.
			PreferenceManager.getDefaultSharedPreferences(host.activity).edit()
					.putString("pay_success_status_key", payCenter.payFixContainer.mPayType.code).commit();
			result = DeviceInfo.buildResultJson(0, order.desc, order.orderNo);
		}else{
			// rspCode -1: no answer from the gateway (exception); otherwise the gateway refused.
			String msg = TextUtils.isEmpty(task.rspDesc) ? "支付失败，请稍候重试！" : task.rspDesc;
			ToastUtil.showToast(host.activity, msg, 1, Gravity.BOTTOM);
			// Worked mapping: rspCode -1 gives result_code -1, any other failure code such as 5
			// gives -2, and success above gives 0. On failure the order number is empty.
			result = DeviceInfo.buildResultJson(task.rspCode == -1 ? -1 : -2, msg, "");
		}
		((ActivityCallback)host.activity).execCallback(result);
		host.activity.finish();
	}

	@Override
	protected void handleMessage(ActivityControlDelegate activityControl, Message msg) {
		Log.i(TAG, "handleMessage what=" + msg.what);
		// A what 2 message carries no task, so it is handled before msg.obj is cast.
		if(msg.what == 2){
			queryPayResult();
			return;
		}
		Task task = (Task) msg.obj;
		if(task.type == MessageIds.TYPE_LAZUAN){ // 辣钻余额
			if(task.isSuccess){
				// On failure the balance is set to "0" rather than keeping an older value.
				PayLaZuanView.setLazuanNum(((ConfigData) task.resData).hotDrill);
			}else{
				ToastUtil.showToast(host.activity, task.rspDesc, 1, Gravity.BOTTOM);
				PayLaZuanView.setLazuanNum("0");
			}
		}else if(task.type == MessageIds.TYPE_KEYWORDS){ // 短信支付下单
			if(task.isSuccess){
				CommandList commandList = (CommandList) task.resData;
				orderNo = commandList.orderNo;
				// Only the first command and first keyword are used. The order number is kept
				// first so the later pay query can send it; a failed order skips the query and
				// ends the payment at once.
				payCenter.payFixContainer.sendSMS((String) commandList.commands.get(0), (String) commandList.keywords.get(0));
			}else{
				finishPay(task);
			}
		}else if(task.type == MessageIds.TYPE_PAY_QUERY){ // 辣钻支付、支付结果
			finishPay(task);
		}
	}

	@Override
	protected void handleTask(Task task) {
		// A new Message has what 0, so handleMessage treats it as a task and not as a query
		// request. Posting moves the handling off the task's thread onto the handler's.
		Message m = new Message();
		m.obj = task;
		handler.sendMessage(m);
	}
	
	@Override
	public final void onCreateControl(Bundle savedInstanceState) {
		Log.i(TAG, "onCreateControl --> by Pay ");
		super.onCreateControl(savedInstanceState);
		progressDialog = new ProgressDialog(host.activity);
		// PayCenter is built after the progress dialog because it is handed that same dialog,
		// along with the shared handler and this control as its task listener.
		payCenter = new PayCenter(host.activity, host.intent, handler, SmsPayControl.this, progressDialog);
	}
	
	@Override
	public final void onDestroyControl() {
		super.onDestroyControl();
		// Both dialogs are dismissed so a showing one does not outlive the activity. The null
		// checks cover a destroy that comes before onCreateControl has built them.
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		if(payCenter != null && payCenter.dialog_upload != null){
			payCenter.dialog_upload.dismiss();
		}
	}

}
