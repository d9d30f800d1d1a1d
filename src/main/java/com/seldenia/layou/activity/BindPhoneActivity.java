/*
 * Binds a phone number to the current user in steps that meet in handleMessage through the
 * handler. requestCode checks the typed number, runs ConfigRequest and starts the countdown
 * runnable. verifyAndBind runs BindMobileTask with the number and the typed code and shows a
 * progress dialog. A successful bind chains SetUserInfoTask, whose result becomes BootApp.settings
 * and is announced by an update_userinfo broadcast before the screen returns result 3. Every task
 * reports back through onTaskFinished, and queueIndex tells the results apart.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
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
import com.seldenia.layou.task2.BindMobileTask;
import com.seldenia.layou.task2.ConfigRequest;
import com.seldenia.layou.task2.SetUserInfoTask;
import com.seldenia.layou.ui.component.MessageDialog;
import com.seldenia.layou.ui.component.TitleBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindPhoneActivity extends BaseActivity implements TaskListener2 {

    private UserInfo userInfo;
    /**
     * Created in onCreate before any task can run, because both onTaskFinished and requestCode use
     * it.
     */
    ActivityWeakHandler<BindPhoneActivity> handler;
    Button firstButton;
    Button secondButton;
    /**
     * These are package-visible, unlike the private fields, so other classes in this package can
     * reach them.
     */
    int countdown = 30;
    boolean counting = false;
    private boolean fromUserCenter = false;
    private TextView phoneHintView;
    private EditText phoneEdit;
    private EditText codeEdit;
    Runnable countdownTask = new BindCountdownRunnable(this);

    // Prefixes the text with a red font tag for HTML display.
    static String toRedFont(String s) {
        return "<font color='#ff0000'>" + s;
    }

    /**
     * Returns false rather than throwing when matching fails, for example for a null phone.
     */
    private static boolean isValidPhone(String phone) {
        boolean ok = false;
        try {
            // Example: 13812345678 and 15912345678 match; 15412345678 (4 after 15) and 1381234567
            // (ten digits) do not.
            Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,0-9]))\\d{8}$");
            Matcher m = p.matcher(phone);
            ok = m.matches();
        } catch (Exception e) {
        }
        return ok;
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);

        userInfo = (UserInfo) getIntent().getSerializableExtra(AppConfig.userInfoFile);
        fromUserCenter = getIntent().getBooleanExtra("from_usercenter", false);
        handler = new ActivityWeakHandler<BindPhoneActivity>(this);
        TitleBar titleBar = (TitleBar) findViewById(R.id.bindPhoneTitleLayout);
        titleBar.bindActivity(this);
        phoneHintView = (TextView) findViewById(R.id.phone_hint);
        // Example: an app name of Demo and a mobNum of 13800000000 give the hint Demo,13800000000;
        // userInfo must be non-null here.
        String hintString = getString(R.string.appname) + "," + userInfo.mobNum;
        phoneHintView.setText(hintString);
        phoneEdit = (EditText) findViewById(R.id.phoneNumber);
        codeEdit = (EditText) findViewById(R.id.code);

        firstButton = (Button) findViewById(R.id.getCode);
        firstButton.setOnClickListener(new BindPhoneClickListener(this));
        secondButton = (Button) findViewById(R.id.bindAccount);
        secondButton.setOnClickListener(new BindPhoneClickListener(this));
    }

    @Override
    final void handleMessage(BaseActivity activity, Message msg) {
        Task2 task = (Task2) msg.obj;
        if (task.queueIndex == LayoutIds.layoutGrid) {
            if (task.running) {
                showToast(getString(R.string.getphonenumberfailed));
            } else {
                showToast(task.label);
            }
        } else if (task.queueIndex == LayoutIds.layoutEmpty) {
            // After a successful bind the progress dialog stays up while SetUserInfoTask runs and
            // is dismissed in the dialogCancel branch; a failed bind dismisses it at once and
            // shows the task's label.
            if (task.running) {
                showToast(getString(R.string.bindingsuccess));
                SetUserInfoTask setUserInfo = new SetUserInfoTask(this, 3);
                setUserInfo.queueIndex = DialogIds.dialogCancel;
                TaskExecutor.getInstance().execute(setUserInfo);
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                showToast(task.label);
            }
        } else if (task.queueIndex == DialogIds.dialogCancel) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ResultSender.getInstance(this).sendRequest("10003");
            // The new user is stored before the broadcast so that receivers such as
            // BaseSlidingFragmentActivity read the updated BootApp.settings.
            BootApp.settings = (UserInfo) task.result;
            Intent intent = new Intent("update_userinfo");
            getApplicationContext().sendBroadcast(intent);

            // When opened from the user center, this screen just closes; otherwise the user center
            // opens with the UserInfo this screen was started with.
            if (!fromUserCenter) {
                Intent intentUserCenter = new Intent(this, UserCenterActivity.class);
                intentUserCenter.putExtra("UserInfo", userInfo);
                startActivity(intentUserCenter);
            }
            // Result 3 makes BindActivity and AccountManageActivity close as well.
            setResult(3);
            finish();
        }
    }

    public final void requestCode() {
        String phone = phoneEdit.getText().toString();
        // An empty field and a malformed number get different messages; only a number that passes
        // isValidPhone starts a request and the countdown.
        if (phone.equals("")) {
            showToast(getString(R.string.phonenumbercondition));
        } else if (!isValidPhone(phone)) {
            showToast(getString(R.string.phonenumbererror));
        } else {
            ConfigRequest configTask = new ConfigRequest(this);
            configTask.payload = phone;
            configTask.queueIndex = LayoutIds.layoutGrid;
            TaskExecutor.getInstance().execute(configTask);
            // The countdown starts as soon as the request is queued, without waiting for its
            // result.
            handler.post(countdownTask);
        }
    }

    @Override
    public final void onTaskFinished(Task2 task) {
        // handleMessage reads the task back from obj and routes it by queueIndex.
        Message msg = new Message();
        msg.obj = task;
        handler.sendMessage(msg);
    }

    public final void verifyAndBind() {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();

        // Only emptiness is checked here; the number is not run through isValidPhone again before
        // binding.
        if (phone.equals("")) {
            showToast(getString(R.string.phonenumbercondition));
        } else if (code.equals("")) {
            showToast(getString(R.string.codecondition));
        } else {
            // The code is sent as typed, so a leading zero stays: "0123" is sent as 0123.
            BindMobileTask task = new BindMobileTask(this);
            task.mobileNum = phone;
            task.dynamicPw = code;
            task.queueIndex = LayoutIds.layoutEmpty;
            TaskExecutor.getInstance().execute(task);
            // Kept in the inherited progressDialog field so handleMessage can dismiss it when a
            // result arrives.
            progressDialog = new MessageDialog(this);
            progressDialog.setMessage(getString(R.string.binding));
            progressDialog.show();
        }
    }
}
