/*
 * Registers an account in two ways, both driven by background tasks whose results return through
 * onTaskFinished, a weak handler and handleMessage, which branches on queueIndex. submitRegister
 * checks the typed account and password and runs RegisterTask; its success returns result code 2
 * with the credentials. quickRegister runs LoginRequest, whose success starts SetUserInfoTask, and
 * only that second success publishes the user, opens UserCenterActivity and returns result code 1.
 * The progress dialog stays up across each chain until a final result or a failure.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.base.DialogIds;
import com.seldenia.layou.model.Tree;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.LoginRequest;
import com.seldenia.layou.task2.RegisterTask;
import com.seldenia.layou.task2.SetUserInfoTask;
import com.seldenia.layou.ui.component.MessageDialog;
import com.seldenia.layou.ui.component.TitleBar;
import com.seldenia.layou.util.PreferenceUtils;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements TaskListener2 {

    EditText accountInput;

    EditText passwordInput;

    TextView errorView;

    private ActivityWeakHandler<RegisterActivity> handler;

    /**
     * Token from the LoginRequest result, kept between the two chained tasks and later given to
     * BootApp.setDeviceId.
     */
    private String sessionToken;

    private Button submitButton;

    private Button cancelButton;
    
    /**
     * Accepted credentials saved by submitRegister and handed back to the caller when RegisterTask
     * succeeds.
     */
    String account;
    
    String password;

    /**
     * dialogConfirm routes the result to the first branch of handleMessage; the progress dialog is
     * shown after the task is queued.
     */
    static void quickRegister(RegisterActivity activity) {
        LoginRequest task = new LoginRequest(activity);
        task.queueIndex = DialogIds.dialogConfirm;
        TaskExecutor.getInstance().execute(task);
        activity.progressDialog = new MessageDialog(activity);
        activity.progressDialog.setMessage(R.string.register_loading);
        activity.progressDialog.show();
    }
    
    /**
     * Closes any open progress dialog before the toast, so each failure path ends the waiting
     * state.
     */
    private void showMessage(String msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // 校验账号和密码后提交注册
    static void submitRegister(RegisterActivity activity) {
        // Checks stop at the first failure: empty fields give a toast, every later failure shows
        // its text in errorView. The account must be 6 to 20 letters, digits or underscores; the
        // password pattern also allows 20, but the length check before it caps passwords at 16.
        // Password abc_12345 (9 characters) passes both, abc-123 passes the length check but fails
        // the pattern.
        String accountText = activity.accountInput.getText().toString();
        String passwordText = activity.passwordInput.getText().toString();
        if (!accountText.equals("") && !passwordText.equals("")) {
            if (accountText.length() >= 6 && accountText.length() <= 20) {
                if (accountText.matches("^[a-zA-Z_0-9]{6,20}+$")) {
                    if (passwordText.length() >= 6 && passwordText.length() <= 16) {
                        if (passwordText.matches("^[a-zA-Z_0-9]{6,20}+$")) {
                            activity.errorView.setVisibility(View.GONE);
                            activity.account = accountText;
                            activity.password = passwordText;
                            RegisterTask task = new RegisterTask(activity);
                            // dialogExit routes the result to the plain registration branch of
                            // handleMessage.
                            task.queueIndex = DialogIds.dialogExit;
                            task.account = accountText;
                            task.password = passwordText;
                            TaskExecutor.getInstance().execute(task);
                            activity.progressDialog = new MessageDialog(activity);
                            activity.progressDialog.setMessage(R.string.register_loading);
                            activity.progressDialog.show();
                        } else {
                            activity.errorView.setText(R.string.register_password_invalid);
                            activity.errorView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        activity.errorView.setText(R.string.register_password_length);
                        activity.errorView.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.errorView.setText(R.string.register_account_invalid);
                    activity.errorView.setVisibility(View.VISIBLE);
                }
            } else {
                activity.errorView.setText(R.string.register_account_length);
                activity.errorView.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(activity, R.string.register_input_empty, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    final void handleMessage(BaseActivity activity, Message msg) {
        Task2 task = (Task2) msg.obj;
        // dialogConfirm, dialogExit and dialogCancel tag the LoginRequest, RegisterTask and
        // SetUserInfoTask results; running is treated as success and label holds the failure text.
        if (task.queueIndex == DialogIds.dialogConfirm) {
            if (task.running) {
                // treeName is stored as the login user id and reused as the token; the progress
                // dialog stays open because SetUserInfoTask continues the flow.
                Tree tree = (Tree) task.result;
                PreferenceUtils.setLoginUserId(this.getApplicationContext(), tree.treeName);
                sessionToken = tree.treeName;
                SetUserInfoTask getdetailTask = new SetUserInfoTask(this, 4);
                getdetailTask.queueIndex = DialogIds.dialogCancel;
                getdetailTask.extraParam = sessionToken;
                TaskExecutor.getInstance().execute(getdetailTask);
            } else {
                showMessage(task.label);
            }
        } else if (task.queueIndex == DialogIds.dialogExit) {
            if (task.running) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Intent in = new Intent();
                in.putExtra("account", account);
                in.putExtra("pwd", password);
                // Result code 2 with account and pwd extras hands the new credentials back to the
                // caller.
                setResult(2, in);
                finish();
            } else {
                showMessage(task.label);
            }
        } else if (task.queueIndex == DialogIds.dialogCancel) {
            // Dismissed on both outcomes, before success or failure handling.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (task.running) {
                UserInfo user = (UserInfo) task.result;
                // Global device id and settings are set before the update_userinfo broadcast is
                // sent and the user center is opened.
                BootApp.setDeviceId(sessionToken);
                BootApp.settings = user;
                Intent intent = new Intent("update_userinfo");
                getApplicationContext().sendBroadcast(intent);
                LaYouService.clearNotifications();
                Intent in = new Intent(this, UserCenterActivity.class);
                in.putExtra("UserInfo", user);
                startActivity(in);
                // Result code 1 ends the quick path, distinct from code 2 used after plain
                // registration.
                setResult(1);
                finish();
            } else {
                showMessage(task.label);
            }
        }
    }

    @Override
    public final void onTaskFinished(Task2 task) {
        Message m = new Message();
        m.obj = task;
        handler.sendMessage(m);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register);
        TitleBar titleBar = (TitleBar) this.findViewById(R.id.register_title_bar);
        titleBar.bindActivity(this);
        accountInput = (EditText) this.findViewById(R.id.register_input);
        passwordInput = (EditText) this.findViewById(R.id.register_password_input);
        errorView = (TextView) this.findViewById(R.id.register_error_view);
        // Created before any button can start a task, since onTaskFinished posts through it.
        handler = new ActivityWeakHandler<RegisterActivity>(this);
        submitButton = (Button) this.findViewById(R.id.register_sumbit);
        submitButton.setOnClickListener(new RegisterSubmitListener(this));
        cancelButton = (Button) this.findViewById(R.id.btn_cancel_back);
        cancelButton.setOnClickListener(new RegisterCodeListener(this));
    }
}
