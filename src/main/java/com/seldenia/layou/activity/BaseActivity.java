/*
 * Base for plain fragment activities: it pairs the a_2 calls across pause and resume, shares the
 * image loader instance and leaves message handling to each subclass.
 */
package com.seldenia.layou.activity;

import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.a.a_2;
import com.seldenia.layou.R;
import com.seldenia.layou.ui.component.MessageDialog;

public abstract class BaseActivity extends FragmentActivity {    protected ImageLoader imageLoader = ImageLoader.getInstance();
    public MessageDialog progressDialog;

    @Override
    public void onPause() {
        super.onPause();
        a_2.a(this);

    }

    @Override
    public void onBackPressed() {
        finish();
        // Must follow finish so that this animation replaces the default closing one.
        overridePendingTransition(R.anim.zoom_enter_back, R.anim.right_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        a_2.b(this);
    }    abstract void handleMessage(BaseActivity activity, Message message);}
