/*
 * Shows a scrollable vertical list of pay types, one row per PayType, and tracks one selected row.
 * The constructor reads a default pay type and an optional list of allowed codes from the Intent.
 * addPerPayTypeView then builds rows filtered by that list and picks which row should start
 * selected, and setDefaultSelection applies that choice. Taps go through setSelected, which
 * restyles the old and new rows and reports the new PayType to the PayTypeListener if one is set.
 */
package com.seldenia.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.seldenia.sdk.common.DrawableHelper;
import com.seldenia.sdk.common.PayType;
import com.seldenia.sdk.common.PreferenceHelper;
import com.seldenia.sdk.interfaces.PayTypeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PayTypeView extends LinearLayout implements View.OnClickListener {

	private PayType mPayType;
	/**
	 * Selected row; before setDefaultSelection, the row that addPerPayTypeView picked to start
	 * selected.
	 */
	private View mView;
	private PayTypeListener mPayTypeViewInterface;
	/**
	 * Allowed pay-type codes from the intent; when empty, every code gets a row.
	 */
	private List mlist = new ArrayList<String>();
	private LinearLayout mLinearLayout;
	private DrawableHelper layouDrawable;
	private String defaultPayType;
	private Context mContext;

	private PayTypeView(Context context) {
		super(context);
	}

	public PayTypeView(Intent intent,Context mContext) {
		this(mContext);
		this.mContext = mContext;
		layouDrawable = new DrawableHelper(mContext);
		
		// May be null, in which case no row matches the default-type test.
		defaultPayType = intent.getStringExtra("pay_type_default");
		
		String[] payTypeConstrain = intent.getStringArrayExtra("pay_type_definition");
		if(payTypeConstrain != null){
			mlist.clear();
			for (int i = 0; i < payTypeConstrain.length; i++) {
				mlist.add(payTypeConstrain[i]);
			}
		}

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		this.setLayoutParams(layoutParams);
		
		// Rows go in mLinearLayout inside this ScrollView, so a long list scrolls.
		ScrollView scrollView = new ScrollView(this.mContext);
		scrollView.setLayoutParams(layoutParams);
		scrollView.setVerticalScrollBarEnabled(true);
		scrollView.setVerticalFadingEdgeEnabled(false);
		this.addView(scrollView);
		
		mLinearLayout = new LinearLayout(this.mContext);
		mLinearLayout.setLayoutParams(layoutParams);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		mLinearLayout.setGravity(Gravity.CENTER);
		scrollView.addView(mLinearLayout);
	}
	
	// 当选择项改变时
	private void setOnClickChanged(View view, boolean isChecked) {
		// The name text is found by the id 25 given in addPerPayTypeView; a null view, as on the
		// first selection, is skipped.
		if (view != null) {
			TextView pay_type_name_txt = (TextView) view.findViewById(25);
			if (isChecked) {
				view.setBackgroundColor(0xfff8f8f8);
				pay_type_name_txt.setTextColor(0xfffd7e21);
			} else {
				view.setBackgroundColor(0xffe9e9e9);
				pay_type_name_txt.setTextColor(0xff676767);
			}
		}
	}
	
	/**
	 * 
	 * @param view 被点击的支付方式视图
	 */
	private void setSelected(View view){			
		// The old row is unchecked before the new one is checked, so tapping the selected row
		// again leaves it checked.
		if(view != null){				
			setOnClickChanged(mView, false);
			mView = view;
			setOnClickChanged(mView, true);
			// Each row's tag is its PayType, set when the row is built.
			PayType payType = (PayType)mView.getTag();
			Log.d("PayTypeView", "Selected Pay Type --->" + payType.payTypeName);
			if(mPayTypeViewInterface != null){
				mPayTypeViewInterface.onPayTypeSelected(payType);
			}
		}
	}
	
	/**
	 * Rebuilds the rows and picks the starting row without selecting it: the last successful type
	 * first, then the intent default, then the last SMS_PAY row, then the first row.
	 */
	public final void addPerPayTypeView(List payTypeList) {
		mLinearLayout.removeAllViews();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, layouDrawable.dpToPx(mContext, 41));
		int seletedIndex = -1;
		if (payTypeList != null && !payTypeList.isEmpty()) {
			TextView pay_type_name_txt;
			String paySuccessType = PreferenceHelper.getPreference(mContext, "pay_success_status_key");
			RelativeLayout parent = null;
			mView = null;
			String code;
			for (Iterator iterator = payTypeList.iterator(); iterator.hasNext();) {
				PayType perPayType = (PayType) iterator.next();
				if (null != perPayType) {
					code = perPayType.code;
					// With an allowed list, only codes that the list contains exactly get a row.
					if(mlist.isEmpty() || mlist.contains(code)){
						parent = new RelativeLayout(mContext);
						parent.setLayoutParams(layoutParams);
						parent.setOnClickListener(this);
						parent.setTag(perPayType);

						// 支付方式名称
						RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -1);
						layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

						pay_type_name_txt = new TextView(mContext);
						// Id 25 anchors the quick-pay icon and lets setOnClickChanged find this
						// text.
						pay_type_name_txt.setId(25);
						pay_type_name_txt.setText(perPayType.payTypeName);
						pay_type_name_txt.setLayoutParams(layoutParams2);
						pay_type_name_txt.setTextColor(0xff676767);
						pay_type_name_txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								layouDrawable.scaleSize(mContext, 13.3f));
						pay_type_name_txt.setGravity(Gravity.CENTER_VERTICAL);
						pay_type_name_txt.setPadding(0, 0, layouDrawable.dpToPx(mContext, 16), 0);
						parent.addView(pay_type_name_txt);

						// 快捷支付图标
						if ("CREDIT_QUICKPAY".equalsIgnoreCase(perPayType.code)) {
							RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(layouDrawable.dpToPx(mContext, 16), layouDrawable.dpToPx(mContext, 16));
							mLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 25);
							mLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 25);
							mLayoutParams.topMargin = layouDrawable.dpToPx(mContext, 8);

							ImageView payTypeImg = new ImageView(mContext);
							payTypeImg.setLayoutParams(mLayoutParams);
							payTypeImg.setScaleType(ImageView.ScaleType.FIT_XY);
							payTypeImg.setImageDrawable(layouDrawable.loadDrawable("pay_quick_icon.png"));
							parent.addView(payTypeImg);
						}

						// 加入到布局
						mLinearLayout.addView(parent);

						// 查找历史成功支付方式标签
						if(code.equalsIgnoreCase(paySuccessType)){
							// The last successful type wins even if the default was found earlier;
							// the default only applies while nothing has been chosen yet.
							mView = parent;
						}
						// 查找默认指定支付方式
						else if(mView == null && code.equalsIgnoreCase(defaultPayType)){
							mView = parent;
						}
						// 记录短信支付项的位置
						else if ("SMS_PAY".equalsIgnoreCase(code)) {
							// Only reached when neither test above matched; e.g. rows A, SMS_PAY,
							// B give index 1.
							seletedIndex = (mLinearLayout.getChildCount() - 1);
						}
					}
				}
			}//for
		}
		
		// 默认选中短信支付项，没有则选中第一项
		View view = mLinearLayout.getChildAt(seletedIndex);
		// getChildAt returns null for -1, so without an SMS_PAY row the first row is used.
		if (view == null && mLinearLayout.getChildCount() > 0) {
			view = mLinearLayout.getChildAt(0);
		}
		
		// A row picked earlier is kept only if it belongs to the rebuilt list; with no rows at
		// all, mView ends up null.
		if (mView == null || mView.getParent() != mLinearLayout) {
			mView = view;
		}
	}
	
	public void setPayTypeItemChangesCallBack(PayTypeListener payTypeViewInterface){
		mPayTypeViewInterface = payTypeViewInterface;
	}
	
	@Override
	public void onClick(View v) {
		setSelected(v);
	}
	
	/**
	 * Applies the row that addPerPayTypeView picked and notifies the listener; does nothing when
	 * mView is null.
	 */
	public final void setDefaultSelection(){
		setSelected(mView);
	}

}
