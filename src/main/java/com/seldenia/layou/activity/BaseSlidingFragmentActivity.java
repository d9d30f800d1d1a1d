/*
 * Base for screens with a left sliding menu. onCreate installs the LeftSlidingFragment behind the
 * content, styles the menu, records the display size in Defaults and listens for update_userinfo.
 * Broadcasts from that receiver, and from the two optional ones subclasses can register, reach
 * onUserInfoBroadcast, which subclasses extend for their own actions. Each receiver is created
 * lazily, reused, and unregistered in onDestroy if it was created.
 */
package com.seldenia.layou.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.a.a_2;
import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.base.Defaults;
import com.seldenia.layou.ui.fragment.LeftSlidingFragment;
import com.seldenia.slidingmenu.lib.SlidingMenu;
import com.seldenia.slidingmenu.lib.app.SlidingFragmentActivity;

public abstract class BaseSlidingFragmentActivity extends SlidingFragmentActivity {

    /**
     * Created on the first registerPrimaryReceiver call; a non-null value tells onDestroy to
     * unregister it.
     */
    private BaseSlidingFragmentActivity$StateReceiver<BaseSlidingFragmentActivity> filterReceiverA;
    private BaseSlidingFragmentActivity$StateReceiver<BaseSlidingFragmentActivity> filterReceiverB;
    private BaseSlidingFragmentActivity$StateReceiver<BaseSlidingFragmentActivity> userInfoReceiver;

    public ImageLoader imageLoader = ImageLoader.getInstance();


    abstract void handleMessage(Message msg);


    /**
     * BindPhoneActivity sends update_userinfo after storing the new user in BootApp.settings, so
     * the menu shows the values current at that moment.
     */
    public void onUserInfoBroadcast(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if ("update_userinfo".equals(intentAction)) {
            leftFragment.setUserInfo(BootApp.settings);
        }
    }

    protected LeftSlidingFragment leftFragment;

    public final void registerPrimaryReceiver(IntentFilter intentFilter) {
        if (filterReceiverA == null) {
            filterReceiverA = new BaseSlidingFragmentActivity$StateReceiver<BaseSlidingFragmentActivity>(this);
        }
        // Calling this more than once reuses the same receiver object.
        registerReceiver(filterReceiverA, intentFilter);
    }

    public final void registerSecondaryReceiver(IntentFilter intentFilter) {
        if (filterReceiverB == null) {
            filterReceiverB = new BaseSlidingFragmentActivity$StateReceiver<BaseSlidingFragmentActivity>(this);
        }
        registerReceiver(filterReceiverB, intentFilter);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu; only a press while the menu is closed finishes the
        // screen.
        if (this.getSlidingMenu().isMenuShowing()) {
            this.toggle();
        } else {
            finish();
            overridePendingTransition(R.anim.zoom_enter_back, R.anim.right_out);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because this layout holds R.id.left_content, the container the fragment is
        // placed in.
        setBehindContentView(R.layout.sliding_left_content);
        // On restore the fragment manager has already recreated the menu fragment, so it is looked
        // up here instead of a second one being added.
        if (savedInstanceState == null) {
            FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
            leftFragment = new LeftSlidingFragment();
            t.replace(R.id.left_content, leftFragment);
            t.commit();
        } else {
            leftFragment = (LeftSlidingFragment) this.getSupportFragmentManager().findFragmentById(
                    R.id.left_content);
        }
        SlidingMenu sm = getSlidingMenu();
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setTouchModeAbove(1);// 设置slding菜单可以用手势模式
        sm.setBehindCanvasTransformer(new SlidingCanvasTransformer(this));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // These fields are overwritten on every onCreate, so they follow the most recently created
        // screen, for example after a rotation.
        Defaults.defaultInt = dm.widthPixels;
        Defaults.defaultCount = dm.heightPixels;
        Defaults.defaultRatio = dm.density;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_userinfo");
        if (userInfoReceiver == null) {
            userInfoReceiver = new BaseSlidingFragmentActivity$StateReceiver<BaseSlidingFragmentActivity>(
                    BaseSlidingFragmentActivity.this);
        }
        // Registered on each onCreate and unregistered in onDestroy, so the two calls stay paired.
        registerReceiver(userInfoReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each unregister is guarded by a null check because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (filterReceiverA != null) {
            unregisterReceiver(filterReceiverA);
        }

        if (userInfoReceiver != null) {
            unregisterReceiver(userInfoReceiver);
        }
        if (filterReceiverB != null) {
            unregisterReceiver(filterReceiverB);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        a_2.a(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        a_2.b(this);
    }
}
