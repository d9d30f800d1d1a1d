/*
 * Shows account options for the UserInfo passed in the launching intent and forwards to the
 * change-account, change-password or phone-binding screens. onCreate reads the user and the
 * from_usercenter flag and adjusts the rows from the user's flags. onAccountClick passes both
 * values on to the chosen screen with request code 0, and onActivityResult closes this screen when
 * that child reports result 1, 2 or 3.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenia.layou.R;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.ui.component.TitleBar;

public class AccountManageActivity extends BaseActivity {

    private boolean fromUserCenter = false;
    private UserInfo userInfo;

    @Override
    final void handleMessage(BaseActivity activity, Message msg) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountmanage);

        // The extra keyed by AppConfig.userInfoFile must be present, because the flag checks below
        // dereference userInfo without a null check.
        userInfo = (UserInfo) getIntent().getSerializableExtra(AppConfig.userInfoFile);
        fromUserCenter = getIntent().getBooleanExtra("from_usercenter", false);

        TitleBar titleBar = (TitleBar) findViewById(R.id.accountTitleLayout);
        titleBar.bindActivity(this);

        // A value of 1 hides the change-account row; any other value leaves it visible.
        if (userInfo.isModifyAccounts == 1) {
            LinearLayout change = (LinearLayout) findViewById(R.id.change);
            change.setVisibility(View.GONE);
        }

        // When the flag is 1, the button text is replaced and the state label is blanked.
        if (userInfo.isBindMobNum == 1) {
            ((TextView) findViewById(R.id.bindButton)).setText(R.string.bindAccount);
            ((TextView) findViewById(R.id.bindState)).setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0, which onAccountClick uses, is handled. BindActivity and
        // BindPhoneActivity both reply with 3, so a finished binding also closes this screen.
        if (requestCode == 0) {
            if (resultCode == 1 || resultCode == 2 || resultCode == 3) {
                finish();
            }
        }
    }

    public void onAccountClick(View v) {
        Class<?> targetActivity = null;
        switch (v.getId()) {
            case R.id.change:
                targetActivity = ChangeAccountActivity.class;
                break;
            case R.id.changePwd:
                targetActivity = ChangePWDActivity.class;
                break;
            case R.id.bind:
                // A value of 0 picks BindActivity; any other value, not just 1, picks
                // BindPhoneActivity.
                if (userInfo.isBindMobNum == 0) {
                    targetActivity = BindActivity.class;
                } else {
                    targetActivity = BindPhoneActivity.class;
                }
                break;
            default:
                break;
        }
        // Unknown ids leave targetActivity null, so nothing starts.
        if (targetActivity != null) {
            Intent intent = new Intent(this, targetActivity);
            intent.putExtra(AppConfig.userInfoFile, userInfo);
            intent.putExtra("from_usercenter", fromUserCenter);
            startActivityForResult(intent, 0);
        }

    }
}
