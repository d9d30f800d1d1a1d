/*
 * Offers binding and unbinding actions for the UserInfo passed in, with each button given its own
 * BindClickListener. It also passes a completed binding back to its caller: when a screen started
 * with request code 0 returns 3, this one sets 3 as its own result and finishes.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;

import com.seldenia.layou.R;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.ui.component.TitleBar;

public class BindActivity extends BaseActivity {

    Button firstButton;
    Button secondButton;
    UserInfo userInfo;
    boolean fromUserCenter = false;

    @Override
    final void handleMessage(BaseActivity activity, Message msg) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        userInfo = (UserInfo) getIntent().getSerializableExtra(AppConfig.userInfoFile);
        fromUserCenter = getIntent().getBooleanExtra("from_usercenter", false);

        TitleBar titleBar = (TitleBar) findViewById(R.id.bindTitleLayout);
        titleBar.bindActivity(this);

        firstButton = (Button) findViewById(R.id.bindAccount);
        firstButton.setOnClickListener(new BindClickListener(this));
        secondButton = (Button) findViewById(R.id.unbindAccount);
        secondButton.setOnClickListener(new BindClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0) {
            // Result 3 is what BindPhoneActivity sets after a successful bind; passing it on lets
            // AccountManageActivity close as well.
            if (resultCode == 3) {
                setResult(3);
                finish();
            }
        }
    }
}
