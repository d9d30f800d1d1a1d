/*
 * Runs the login screen. Past accounts are kept in SharedPreferences "network_url" under "history"
 * as one comma-separated string, newest first, and feed the account field's suggestions. A login
 * click validates the input, records the account, starts a LoginRequest on the TaskExecutor tagged
 * dialogUpdate and shows a wait dialog. Each finished task is posted as a Message to the handler,
 * and handleMessage routes it by queueIndex. A dialogUpdate result with running set stores the
 * login user id and chains a SetUserInfoTask tagged dialogCancel. A dialogCancel result with
 * running set publishes the UserInfo and moves on to UserCenterActivity; either step failing shows
 * the task label in the welcome text.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.seldenia.layou.task2.SetUserInfoTask;
import com.seldenia.layou.ui.component.MessageDialog;
import com.seldenia.layou.ui.component.TitleBar;
import com.seldenia.layou.util.PreferenceUtils;

/**
 * 用户登陆类
 * 
 */
public class LoginActivity extends BaseActivity implements TaskListener2 {

    /**
     * 账号输入框
     */
    AutoCompleteTextView accountInput;

    /**
     * 密码输入框
     */
    private EditText passwordInput;

    /**
     * 欢迎信息显示
     */
    private TextView welcomeText;

    /**
     * 忘记密码标题
     */
    private TextView forgetPwdText;

    /**
     * 注册按钮
     */
    private TextView registerText;

    /**
     * 消息处理句柄
     */
    private ActivityWeakHandler<LoginActivity> handler;

    /**
     * 当前登陆用户
     */
    private String currentAccount;

    /**
     * 为账号输入框加载历史账号列表（最多 50 条）
     */
    static void initAccountHistory(LoginActivity activity, AutoCompleteTextView view) {
        // "".split(",") gives a one-element array holding "", so with no history the adapter still
        // holds a single empty entry.
        String[] accounts = activity.getSharedPreferences("network_url", MODE_PRIVATE).getString("history", "")
                .split(",");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_dropdown_item_1line, accounts);
        // Logins prepend new accounts, so keeping elements 0 to 49 keeps the 50 most recent; for
        // example, 60 stored accounts show only the first 50.
        if (accounts.length > 50) {
            String[] recentAccounts = new String[50];
            System.arraycopy(accounts, 0, recentAccounts, 0, 50);
            adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line,
                    recentAccounts);
        }
        view.setAdapter(adapter);
        view.setDropDownHeight(250);
        // A threshold of 1 opens suggestions after one typed character; the drop-down is 250
        // pixels tall.
        view.setThreshold(1);
        // A view holds one focus listener, so calling this on accountInput replaces the
        // LoginFocusListener set in onCreate.
        view.setOnFocusChangeListener(new LoginHistoryFocusListener(activity));
    }

    // 初始化页面视图
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载登陆页面
        setContentView(R.layout.login);

        // 加载登陆页面标题
        TitleBar titleBar = (TitleBar) findViewById(R.id.login_banner);
        titleBar.bindActivity(this);

        // 初始化消息句柄
        handler = new ActivityWeakHandler<LoginActivity>(this);

        // 加载登陆账号输入框
        accountInput = (AutoCompleteTextView) findViewById(R.id.accounts);
        accountInput.setOnFocusChangeListener(new LoginFocusListener(this));
        passwordInput = (EditText) findViewById(R.id.password);
        welcomeText = (TextView) findViewById(R.id.welcome);
        // 设置“忘记密码”为下链线字体
        forgetPwdText = (TextView) findViewById(R.id.forget_pwd);
        // setFlags replaces the paint's whole flag set, so underline becomes its only flag.
        forgetPwdText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // 设置“注册”为下链线字体
        registerText = (TextView) findViewById(R.id.start_register);
        registerText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the register screen started below. Result 1 closes the login screen as
        // well, and result 2 fills both fields from the "account" and "pwd" extras, so data must
        // be non-null in that case.
        if (requestCode == 0 && resultCode == 1) {
            this.finish();
        } else if (requestCode == 0 && resultCode == 2) {
            String name = data.getStringExtra("account");
            String pwd = data.getStringExtra("pwd");
            accountInput.setText(name);
            passwordInput.setText(pwd);
        }
    }

    // 用户登陆处理
    public void onLoginItemClick(View v) {
        switch (v.getId()) {
        case R.id.accounts_head:
            // The drop-down opens only when some history has been stored.
            if (!"".equalsIgnoreCase(this.getSharedPreferences("network_url", MODE_PRIVATE).getString(
                    "history", ""))) {
                accountInput.showDropDown();
            }
            break;
        case R.id.login_btn://登陆
            String account = accountInput.getText().toString();
            String password = passwordInput.getText().toString();
            // Only fully empty fields are rejected; whitespace-only input is sent as typed.
            if (account.equals("") || password.equals("")) {
                Toast.makeText(this, R.string.login_notice, Toast.LENGTH_SHORT).show();
                break;
            }
            // 把登陆用的帐号保存到历史记录中
            String name = accountInput.getText().toString();
            SharedPreferences sp = getSharedPreferences("network_url", MODE_PRIVATE);
            String history = sp.getString("history", "");
            boolean flag = false;
            String[] historyarray = history.split(",");
            // The match ignores case, so an account is stored once whatever its case. With history
            // "bob,amy", logging in as "Amy" leaves it unchanged, while "cat" makes it
            // "cat,bob,amy".
            for (int i = 0; i < historyarray.length; i++) {
                if (historyarray[i].equalsIgnoreCase(name)) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                StringBuilder str = new StringBuilder(history);
                // An empty history gets the bare name, so no trailing comma is written.
                if ("".equalsIgnoreCase(history)) {
                    str.insert(0, name);
                } else {
                    str.insert(0, name + ",");
                }

                // commit writes synchronously, so the new history is stored before the login
                // request starts.
                sp.edit().putString("history", str.toString()).commit();
            }

            // 发送登陆请求
            LoginRequest task = new LoginRequest(this);
            task.account = account;
            task.password = password;
            // The queueIndex tag is how handleMessage recognises this as the first step of the
            // login chain.
            task.queueIndex = DialogIds.dialogUpdate;
            TaskExecutor.getInstance().execute(task);

            welcomeText.setVisibility(View.GONE);
            // progressDialog is inherited from BaseActivity; it is dismissed by showWelcome or at
            // the end of the second step in handleMessage.
            progressDialog = new MessageDialog(this);
            progressDialog.setMessage(R.string.login_dialog_message);
            progressDialog.show();
            break;
        case R.id.forget_pwd://跳转到忘记密码
            Intent intent = new Intent(this, ForgotPWDActivity.class);
            // The typed account goes to the forgot-password screen under the extra "form_login".
            intent.putExtra("form_login", accountInput.getText().toString());
            startActivity(intent);
            break;
        case R.id.start_register://跳转到注册
            Intent intentRegister = new Intent(this, RegisterActivity.class);
            // Request code 0 is what onActivityResult tests for the register result.
            startActivityForResult(intentRegister, 0);
            break;
        }
    }

    /**
     * Dismisses any wait dialog and shows the message prefixed with "Hi, ", for example "Hi, "
     * plus a failed task's label.
     */
    private void showWelcome(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        welcomeText.setText("Hi, " + message);
        welcomeText.setVisibility(View.VISIBLE);
    }

    @Override
    final void handleMessage(BaseActivity activity, Message message) {
        final Task2 task = (Task2) message.obj;
        // Login runs as two chained tasks: dialogUpdate logs in, then dialogCancel loads the
        // user's info.
        if (task.queueIndex == DialogIds.dialogUpdate) {
            if (task.running) {
                Tree n = (Tree) task.result;
                // The Tree's treeName is saved as the login user id and kept in currentAccount for
                // the second step.
                PreferenceUtils.setLoginUserId(getApplicationContext(), n.treeName);
                currentAccount = n.treeName;
                // The account goes along as extraParam so the info task loads that user.
                SetUserInfoTask m = new SetUserInfoTask(this, 4);
                m.queueIndex = DialogIds.dialogCancel;
                m.extraParam = currentAccount;
                TaskExecutor.getInstance().execute(m);
            } else {
                showWelcome(task.label);
            }
        } else if (task.queueIndex == DialogIds.dialogCancel) {
            if (task.running) {
                UserInfo n = (UserInfo) task.result;
                // currentAccount was set by the first step, so this branch relies on that step
                // having completed first.
                BootApp.setDeviceId(currentAccount);
                BootApp.settings = n;
                // The "update_userinfo" broadcast lets other receivers pick up the new
                // BootApp.settings.
                Intent i = new Intent("update_userinfo");
                getApplicationContext().sendBroadcast(i);
                LaYouService.clearNotifications();
                Intent intentExit = new Intent(this, UserCenterActivity.class);
                intentExit.putExtra("UserInfo", n);
                startActivity(intentExit);
                // Finishing removes the login screen, so back from the user center does not return
                // here.
                finish();
            } else {
                showWelcome(task.label);
            }
            // Runs after both outcomes of the second step; on failure showWelcome has already
            // dismissed the dialog, and the null check tolerates a dialog never created.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void onTaskFinished(Task2 task) {
        // Rather than touching views here, the task is wrapped as message.obj for the handler, and
        // handleMessage casts it back to Task2.
        Message m = new Message();
        m.obj = task;
        handler.sendMessage(m);
    }

}
