/*
 * Overlay that starts hidden and holds a small popup menu box; taps on the overlay itself go to a
 * PopupDismissListener built from this view. buildMenu fills the box with one row per (key, label)
 * pair, and the list it builds holds only a logout entry. offsetViewOf positions the box below a
 * given view and shows the overlay, and hide sets it back to GONE. Tapping the logout row clears
 * the saved account preferences, sends a cancel result JSON to the activity and finishes it.
 */
package com.seldenia.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldenia.sdk.base.SdkConstants;
import com.seldenia.sdk.common.DrawableHelper;
import com.seldenia.sdk.device.DeviceInfo;
import com.seldenia.sdk.interfaces.ActivityCallback;

import java.util.ArrayList;
import java.util.Iterator;

public class PopupMenuView extends LinearLayout implements View.OnClickListener {

	private static String LOGTAG = PopupMenuView.class.getSimpleName();
	private DrawableHelper mLaYouDrawable;
	private TextView mTextView;
	private SharedPreferences preferences;
	private Activity mActivity;
	private Intent mIntent;

	private PopupMenuView(Context context) {
		super(context);
	}

	private LinearLayout mLinearLayout;
	
	public PopupMenuView(Activity mActivity, Intent mIntent) {
		this(mActivity);
		this.mIntent = mIntent;
		this.mActivity = mActivity;
		mLaYouDrawable = new DrawableHelper(mActivity);

		// Clickable so that taps on the empty overlay area go to viewOnClickListener.
		this.setClickable(true);
		this.setGravity(0x35);
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setVisibility(View.GONE);
		// viewOnClickListener is already set here, because field initializers run inside the
		// chained constructor call.
		this.setOnClickListener(viewOnClickListener);

		mLinearLayout = new LinearLayout(this.mActivity);
		// The menu box is 110 dp wide, with 15 dp padding above and below, on a nine-patch
		// background.
		mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				mLaYouDrawable.dpToPx(this.mActivity, 110f),
				LinearLayout.LayoutParams.WRAP_CONTENT));
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		mLinearLayout.setGravity(0x11);
		mLaYouDrawable.setNinePatchBackground(mLinearLayout, "popup_menu_bg.9.png");
		mLinearLayout.setPadding(0,
				mLaYouDrawable.dpToPx(this.mActivity, 15f), 0,
				mLaYouDrawable.dpToPx(this.mActivity, 15f));
		this.addView(mLinearLayout);
		buildMenu();
	}

	
	private void buildMenu(){
		ArrayList<Pair> menuPairs = new ArrayList<Pair>();
		Pair exitPair = new Pair("logout", "注销登录");
		menuPairs.add(exitPair);
		// Always true with the one pair added above.
		if(!menuPairs.isEmpty()){
			TextView pay_type_name_txt;
			mLinearLayout.removeAllViews();
			// Every row shares these params: rows are 30 dp high, and the text fills the row with
			// a 35 dp left margin.
			LinearLayout.LayoutParams layoutParams0 = 
					new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						mLaYouDrawable.dpToPx(mActivity, 30f));
			RelativeLayout.LayoutParams layoutParams1 = 
					new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams1.addRule(
					RelativeLayout.CENTER_IN_PARENT, 0xffffffff);
			layoutParams1.leftMargin = mLaYouDrawable.dpToPx(mActivity, 35f);
			for(Iterator iterator = menuPairs.iterator(); iterator.hasNext();){
				Pair pair = (Pair)iterator.next();
				if(pair != null){
					RelativeLayout parent = new RelativeLayout(mActivity);
					parent.setOnClickListener(this);
					parent.setTag(pair);

					pay_type_name_txt = new TextView(mActivity);
					pay_type_name_txt.setText((CharSequence)pair.second);
					pay_type_name_txt.setLayoutParams(layoutParams1);
					pay_type_name_txt.setTextColor(0xff535353);
					pay_type_name_txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mLaYouDrawable.scaleSize(mActivity, 13.3f));
					pay_type_name_txt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					parent.addView(pay_type_name_txt);

					// Only a pair keyed service gets the hidden 18 dp badge stored in mTextView;
					// the logout-only list never creates it, so mTextView stays null.
					if("service".equalsIgnoreCase((String)pair.first)){
						RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
								mLaYouDrawable.dpToPx(mActivity, 18f),
								mLaYouDrawable.dpToPx(mActivity, 18f));
						layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0xffffffff);
						layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL, 0xffffffff);
						layoutParams3.rightMargin = mLaYouDrawable.dpToPx(mActivity, 15f);
						mTextView = new TextView(mActivity);
						mTextView.setLayoutParams(layoutParams3);
						mTextView.setGravity(Gravity.CENTER);
						mTextView.setTextColor(0xffffffff);
						mTextView.setVisibility(GONE);
						mTextView.setTag(0);
						mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mLaYouDrawable.scaleSize(mActivity, 8.0f));
						// 增加通知背景。
						mLaYouDrawable.setBackgroundImage(mTextView, "cs_msg_num_bg.png");
						parent.addView(mTextView);
					}

					// 加入到布局
					mLinearLayout.addView(parent, layoutParams0);
				}
			} // end for.
		}
	}

	/**
	 * 不显示菜单
	 */
	public final void hide() {
		setVisibility(GONE);
	}

	/**
	 * 显示菜单需要位置调整（相对于传入的view），对应的属性会发生改变.
	 */
	public final void offsetViewOf(View view) {
		// With a null view, position stays {0, 0}, so the box's top margin becomes minus 4 dp.
		int position[] = new int[2];

		if (view != null) {
			position = DrawableHelper.getLocationInWindow(view);
			int offset[] = DrawableHelper.getOffsetInRoot(this);
			// Subtracts this view's offset from getOffsetInRoot and adds the view height; e.g.
			// view y 200, offset 80 and height 50 give 170.
			position[1] = position[1] - offset[1] + view.getHeight();
		}

		// position always has two entries, so this always runs.
		if (position.length >= 2) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLinearLayout.getLayoutParams();
			layoutParams.rightMargin = mLaYouDrawable.dpToPx(mActivity, 6f);
			// The box sits 4 dp above that edge and 6 dp in from the right.
			layoutParams.topMargin = position[1] - mLaYouDrawable.dpToPx(mActivity, 4f);
			mLinearLayout.setLayoutParams(layoutParams);
			this.setVisibility(VISIBLE);
		}
	}

	View.OnClickListener viewOnClickListener = new PopupDismissListener(this);

	@Override
	public void onClick(View v) {
		Log.i(LOGTAG, "onClick()..");

		Pair pair = (Pair) v.getTag();
		// Only the logout row acts; any other key is ignored.
		if ("logout".equalsIgnoreCase((String) pair.first)) {
			preferences = mActivity.getSharedPreferences(SdkConstants.accountTableName, Context.MODE_PRIVATE);
        	preferences.getString("account", "");
        	SharedPreferences.Editor editor = preferences.edit();
        	// Clears every key in the account preferences file, not only the account entry.
        	editor.clear();	
        	// commit writes before the cancel result goes out.
        	editor.commit();
        	
			// Result code -1 with an empty third field, where the cancel button passes "0"; the
			// activity must implement ActivityCallback or the cast throws.
			String jsonString = DeviceInfo.buildResultJson(
					-1,
					"支付取消-用户选择了注销账户退出支付.",
					"");
			((ActivityCallback)mActivity).execCallback(jsonString);
			mActivity.finish();
		}
	}
}
