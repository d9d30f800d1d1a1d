/*
 * Shows the user's profile summary: nickname, score, coins, rank, balance, avatar and six medal
 * badges. Taps on its items are routed to other screens. Data arrives three ways: the "UserInfo"
 * extra in onCreate, a refresh task started on every resume, and "update_userinfo" broadcasts read
 * from BootApp.settings. The refresh result goes from onTaskFinished through the handler to
 * handleMessage. handleMessage binds the result, stores it in BootApp.settings and sends the
 * broadcast that onUserInfoBroadcast reacts to. The recharge item opens an in-place dialog with
 * four amount buttons instead of a new screen.
 */
package com.seldenia.layou.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.base.DialogIds;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.SetUserInfoTask;
import com.seldenia.layou.ui.component.BadgeView;
import com.seldenia.layou.ui.component.TitleBar;
import com.seldenia.logger.Logg;
import com.seldenia.sdk.interfaces.IDispatcherCallback;

import java.util.ArrayList;

public class UserCenterActivity extends BaseSlidingFragmentActivity implements TaskListener2 {
	private ImageView avatarView;
	private TextView nickNameText;
	private TextView scoreText;
	private TextView coinText;
	private TextView rankText;
	private TextView balanceText;
	private TextView rechargeText;
	/**
	 * The six medal image views in medal order. Index i pairs with badgeResIds[i] and with
	 * character i of the medal string.
	 */
	private ArrayList<ImageView> badgeViews;
	
	/**
	 * Carries finished tasks from onTaskFinished to handleMessage.
	 */
	private SlidingMessageHandler<UserCenterActivity> handler;
	
	private TitleBar titleBar;
	
	/**
	 * The last bound user info, sent to every screen launched from onUserCenterClick. It is null
	 * when the launching intent lacked the extra.
	 */
	UserInfo userInfo;
	
	/**
	 * The recharge dialog, created anew on each recharge tap.
	 */
	AlertDialog dialog;
	
	/**
	 * Close marker attached to the recharge dialog's background layout.
	 */
	BadgeView badgeView;
	
	/**
	 * Sent as "NavTab" with every navigation intent. Only the pepper (0), reward (1) and lottery
	 * (2) clicks change it.
	 */
	private int jobTab = 0;
	
	/**
	 * Images for the six medals, indexed like badgeViews.
	 */
	private int[] badgeResIds = {
			R.drawable.group0, R.drawable.group1,
			R.drawable.group2, R.drawable.group3,
			R.drawable.group4, R.drawable.group5
	};
	
	/**
	 * Displayed balance, recomputed on each bind as lazuanCount plus amountOffset.
	 */
	public long totalAmount = 0;
	
	/**
	 * Added to lazuanCount when the balance is shown. It starts at 0, and nothing in this class
	 * changes it.
	 */
	long amountOffset = 0;
	
	protected IDispatcherCallback userCallback = new UserCenterPayCallback(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercenter);
		
		// If the extra is missing this is null, and bindUserInfo then leaves the views unchanged.
		userInfo = (UserInfo)getIntent().getSerializableExtra("UserInfo");
		
		badgeViews = new ArrayList<ImageView>();
		
		handler = new SlidingMessageHandler<UserCenterActivity>(this);
		
		// Collected in order 0 to 5 so that medal character i maps to view i.
		ImageView badgeView0 = (ImageView)this.findViewById(R.id.usercenter_badge0);
		ImageView badgeView1 = (ImageView)this.findViewById(R.id.usercenter_badge1);
		ImageView badgeView2 = (ImageView)this.findViewById(R.id.usercenter_badge2);
		ImageView badgeView3 = (ImageView)this.findViewById(R.id.usercenter_badge3);
		ImageView badgeView4 = (ImageView)this.findViewById(R.id.usercenter_badge4);
		ImageView badgeView5 = (ImageView)this.findViewById(R.id.usercenter_badge5);
		badgeViews.add(badgeView0);
		badgeViews.add(badgeView1);
		badgeViews.add(badgeView2);
		badgeViews.add(badgeView3);
		badgeViews.add(badgeView4);
		badgeViews.add(badgeView5);
		
		titleBar = (TitleBar)this.findViewById(R.id.usercenter_title_bar);
		titleBar.bindActivity(this);
		
		avatarView = (ImageView)this.findViewById(R.id.usercenter_icon);
		nickNameText = (TextView)this.findViewById(R.id.usercenter_nickname);
		scoreText = (TextView)this.findViewById(R.id.usercenter_score);
		coinText = (TextView)this.findViewById(R.id.usercenter_coin);
		rankText = (TextView)this.findViewById(R.id.usercenter_rank);
		balanceText = (TextView)this.findViewById(R.id.usercenter_balance);
		rechargeText = (TextView)this.findViewById(R.id.usercenter_charge);
		setSpannable(rechargeText);
		
		// Binds what the intent carried at once; onResume then fetches fresh data.
		bindUserInfo(userInfo);
	}
	
	/**
	 * 下划线设定 
	 */
	private void setSpannable(TextView view){
		// setFlags replaces the whole flag set, so underline becomes the paint's only flag.
		view.setText("去充值>");
		view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Refetches on every resume. The dialogCancel queue index tags this task so that
		// handleMessage recognises its result.
		SetUserInfoTask setTask = new SetUserInfoTask(this, 3);
		setTask.queueIndex = DialogIds.dialogCancel;
		TaskExecutor.getInstance().execute(setTask);
		// Hidden only in handleMessage, and only when the tagged task has running set.
		titleBar.showLoadingBar();
	}
	
	@Override
	public final void onUserInfoBroadcast(Context context, Intent intent) {
		super.onUserInfoBroadcast(context, intent);
		
		// Rebinds only for the "update_userinfo" action and only when BootApp.settings is set. The
		// data comes from the shared settings, not from the intent.
		if("update_userinfo".equals(intent.getAction())) {
			if(BootApp.settings != null) {
				// Adopting the shared info means later navigation intents carry it too.
				userInfo = BootApp.settings;
				if(!TextUtils.isEmpty(userInfo.nickname)) {
					nickNameText.setText(userInfo.nickname);
				}
				else {
					nickNameText.setText(R.string.unkown_nickname);
				}
				scoreText.setText(userInfo.empiricalCount + getString(R.string.text_score));
				coinText.setText(userInfo.chilliCount + getString(R.string.text_coin));
				rankText.setText(userInfo.rank + "");
				// Same sum as in bindUserInfo. For example, lazuanCount 120 with amountOffset 0
				// shows 120.
				totalAmount = userInfo.lazuanCount +amountOffset;
				balanceText.setText(String.valueOf(totalAmount));
				
				// The default head image serves as both the loading stub and the image for an
				// empty logo URI. Results are cached in memory and on disk.
				DisplayImageOptions opt = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_defaulthead)
				.showImageForEmptyUri(R.drawable.icon_defaulthead)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
				imageLoader.displayImage(userInfo.userLogo, avatarView, opt);
				
				showBadges(userInfo.medal);
			}
		}
	}
	
	/**
	 * Fills every profile view from info. A null info leaves the views and totalAmount as they
	 * were. Its steps repeat those in onUserInfoBroadcast, so a change to one usually needs the
	 * other.
	 */
	private void bindUserInfo(UserInfo info) {
		if(info != null) {
			if(!TextUtils.isEmpty(info.nickname)) {
				nickNameText.setText(info.nickname);
			}
			else {
				nickNameText.setText(R.string.unkown_nickname);
			}
			// A number followed by the localized suffix, for example 350 plus the score suffix.
			scoreText.setText(info.empiricalCount + getString(R.string.text_score));
			coinText.setText(info.chilliCount + getString(R.string.text_coin));
			// Appending an empty string turns rank into text before setText.
			rankText.setText(info.rank + "");
			totalAmount = info.lazuanCount + amountOffset;
			balanceText.setText(String.valueOf(totalAmount));
			
			DisplayImageOptions opt = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.icon_defaulthead)
			.showImageForEmptyUri(R.drawable.icon_defaulthead)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.build();
			imageLoader.displayImage(info.userLogo, avatarView, opt);
			
			showBadges(info.medal);
		}
	}

	/**
	 * 徽章展示
	 * 
	 * */
	private void showBadges(String badeg) {
		//显示用户获取的徽章
		if(badeg.length() == 6) {
			// Only a string of exactly six characters is used. startsWith("1", i) tests the single
			// character at i, so "101000" lights badges 0 and 2. Any other character leaves that
			// view's current image as it is.
			for(int i = 0; i < badeg.length(); i++) {
				if(badeg.startsWith("1", i)) {
					badgeViews.get(i).setImageResource(badgeResIds[i]);
				}
			}
		}
		else{
			// Any other length is only logged, and no badge changes.
			Logg.d("info","Badeg=" + badeg);
		}
	}
	
	/**
	 * Maps the tapped view's id to a target screen. Recharge and share act in place and set no
	 * class, and unknown ids do nothing. Every other id launches its class through the shared
	 * block at the end.
	 */
	public void onUserCenterClick(View v) {
		Class<?> clazz = null;
		Log.i("UserCenterActivity","onUserCenterClick().2131034291");
		switch(v.getId()) {
		case R.id.usercenter_dument:
		case R.id.usercenter_nickname:
			clazz = UserInfoActivity.class;
			break;
		case R.id.usercenter_icon:
			clazz = ChangeHeadActivity.class;
			break;
		// Each job entry sets the NavTab index that UserCenterJobActivity opens on: pepper 0,
		// reward 1, lottery 2, matching its tab order.
		case R.id.usercenter_reward_title:
		case R.id.usercenter_reward_text:
			clazz = UserCenterJobActivity.class;
			jobTab = 1;
			break;
		case R.id.usercenter_lottery_title:
		case R.id.usercenter_lottery_text:
			clazz = UserCenterJobActivity.class;
			jobTab = 2;
			break;
		case R.id.usercenter_pepper_title:
		case R.id.usercenter_pepper_text:
			clazz = UserCenterJobActivity.class;
			jobTab = 0;
			break;
		case R.id.usercenter_account:
			clazz = AccountManageActivity.class;
			break;
		case R.id.usercenter_appmaster:
			clazz = AppManagerActivity.class;
			break;
		case R.id.usercenter_charge:
			// 直接充值
			dialog = new AlertDialog.Builder(this).create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setView(new EditText(this));
			dialog.show();
			
			Window dialogWindow = dialog.getWindow();
			// Done after show() so that the custom layout replaces the content the dialog
			// installed when shown.
			dialogWindow.setContentView(R.layout.usercenter_dialog);	
			
			LinearLayout dialogLayout = (LinearLayout)dialogWindow.findViewById(R.id.usercenter_dialog_backgoound);
			badgeView = new BadgeView(UserCenterActivity.this,dialogLayout);          // 徽章
			badgeView.setBackgroundResource(R.drawable.c_icon_ckose);
		
			badgeView.setBadgePosition(2);                                         // 设置显示位置
			badgeView.setBadgeMargin(10);                                         // 设置 坐标偏移量
			badgeView.show();
			badgeView.setOnClickListener(new UserCenterCloseListener(this));
			
			// Four fixed amounts, each with its own listener class built with this activity. clazz
			// stays null, so no screen is launched after the dialog opens.
			Button charge_20=(Button) dialogWindow.findViewById(R.id.usercenter_charge_20);
			Button charge_50=(Button) dialogWindow.findViewById(R.id.usercenter_charge_50);
			Button charge_100=(Button) dialogWindow.findViewById(R.id.usercenter_charge_100);
			Button charge_200=(Button) dialogWindow.findViewById(R.id.usercenter_charge_200);
			
			charge_20.setOnClickListener(new Buy20ClickListener(this));
			
			charge_50.setOnClickListener(new Buy50ClickListener(this));
			
			charge_100.setOnClickListener(new Buy100ClickListener(this));
			
			charge_200.setOnClickListener(new Buy200ClickListener(this));
			break;
		case R.id.usercenter_sysnews:
			clazz = SysNewsActivity.class;
			break;
		case R.id.usercenter_feedback:
			clazz = FeedBackActivity.class;
			break;
		case R.id.usercenter_share:
			// Plain-text share through the system chooser. clazz stays null, so the launch block
			// below is skipped.
			Intent it = new Intent(Intent.ACTION_SEND);
			it.setType("text/plain");
			it.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_to_friend_title));
			// The shared text ends with the app's download link.
			it.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_to_friend_content) + AppConfig.layouDownloadUrl);
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			startActivity(Intent.createChooser(it, getString(R.string.share_to_)));
			
			break;
		case R.id.usercenter_pepper_manager:
			clazz = PepperManageActivity.class;
			break;
		case R.id.usercenter_comment:
			clazz = CommentActivity.class;
			break;
		}
		
		// Every launched screen gets the user info under AppConfig.userInfoFile, the
		// from_usercenter flag and the current jobTab. UserInfoActivity reads the flag to decide
		// whether to reopen this screen when it finishes.
		if(clazz != null) {
			Intent intent = new Intent(this, clazz);
			intent.putExtra(AppConfig.userInfoFile, userInfo);
			intent.putExtra("from_usercenter", true);
			intent.putExtra("NavTab", jobTab);
			startActivity(intent);
		}
	}

	@Override
	public final void onTaskFinished(Task2 task) {
		// Wraps the finished task in a Message so that the handler passes it on to handleMessage.
		Message msg = new Message();
		msg.obj = task;
		handler.sendMessage(msg);
	}
	
	
	@Override
	final void handleMessage(Message msg) {
		Task2 task = (Task2)msg.obj;
		
		// Acts only on the refresh task tagged in onResume, and only when it has running set. Any
		// other task is ignored and the loading bar stays.
		if(task.queueIndex == DialogIds.dialogCancel && task.running) {
			UserInfo info = (UserInfo)task.result;
			// A null result leaves the views unchanged here. The broadcast path also skips a null
			// BootApp.settings.
			bindUserInfo(info);
			titleBar.hideLoadingBar();
			
			// Stored before broadcasting, because onUserInfoBroadcast reads BootApp.settings
			// rather than the intent.
			BootApp.settings = info;
			
			Intent intent = new Intent("update_userinfo");
			getApplicationContext().sendBroadcast(intent);
		}
	}
}
