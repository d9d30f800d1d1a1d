/*
 * Builds a fixed title bar in code: a full-width RelativeLayout with a nine-patch background, a
 * back button on the left, a title in the centre and a menu area on the right. The constructor
 * creates and places every child and keeps references to the ones callers change later. The back
 * button and the menu area start GONE and appear only when setBackBtn or setMenuBtn is called with
 * a visible flag. Images are loaded by file name through DrawableHelper, and the back label comes
 * from MessageTable.
 */
package com.seldenia.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldenia.sdk.common.DrawableHelper;
import com.seldenia.sdk.common.MessageTable;
import com.seldenia.sdk.common.UiStringKeys;

import java.io.File;

public class PayHeaderView extends RelativeLayout {

	private static final String TAG = "PayHeaderView";

	private final static String path = "res" + File.separator;
	private Context mContext;
	private Intent mIntent;
	private DrawableHelper layouDrawable;

	/**
	 * Reached only through the public constructor, which chains here so the superclass is set up
	 * before any child is added.
	 */
	private PayHeaderView(Context context) {
		super(context);
	}

	/**
	 * Everything is built eagerly here, and the context passed in is used for every child view and
	 * for all of the helper's size conversions.
	 */
	public PayHeaderView(Context context, Intent intent) {
		this(context);
		mIntent = intent;
		mContext = context;
		layouDrawable = new DrawableHelper(context);

		// Width fills the parent. Height is the helper's dpToPx value for 40, the same conversion
		// used for every size and margin below.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, layouDrawable.dpToPx(mContext, 40)));
		layouDrawable.setNinePatchBackground(this, "title.9.png");

		// 后退按钮
		RelativeLayout.LayoutParams backBtnParam =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, layouDrawable.dpToPx(mContext, 30));
		// Pinned to the left edge and centred vertically; a height of 30 inside the 40-high bar
		// leaves a gap above and below, and the left margin of 6 keeps it off the edge.
		backBtnParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		backBtnParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		backBtnParam.leftMargin = layouDrawable.dpToPx(mContext, 6);
		backBtn = new Button(mContext);
		backBtn.setLayoutParams(backBtnParam);
		// A minimum width of 40 stops a short label from giving a narrow button; longer labels
		// widen it, because the width is WRAP_CONTENT.
		backBtn.setMinimumWidth(layouDrawable.dpToPx(mContext, 40));
		backBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, layouDrawable.scaleSize(mContext, 14));
		backBtn.setGravity(Gravity.CENTER);
		backBtn.setText(MessageTable.messages.get(UiStringKeys.goBack));
		backBtn.setPadding(layouDrawable.dpToPx(mContext, 1), 0, layouDrawable.dpToPx(mContext, 1), 0);
		backBtn.setTextColor(Color.WHITE);
		// The pressed image is passed for both the second and third state slots, so those two
		// states look the same.
		layouDrawable.setStateBackgroundByName(backBtn, "btn_back_normal.9.png", "btn_back_pressed.9.png",
		    "btn_back_pressed.9.png");
		// Hidden until setBackBtn passes a visible flag; GONE means it takes no space in the
		// layout.
		backBtn.setVisibility(View.GONE);
		addView(backBtn);

		// 标题

		RelativeLayout.LayoutParams titleParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Centred on the whole bar, independent of the back button and the menu area, so showing
		// either of them does not move the title.
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		// Horizontal wrapper for the title; it fills the bar's height, so Gravity.CENTER centres
		// the text vertically.
		LinearLayout linearLayout = new LinearLayout(mContext);
		linearLayout.setLayoutParams(titleParams);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(linearLayout);

		title = new TextView(mContext);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(android.graphics.Color.WHITE);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, layouDrawable.scaleSize(mContext, 16));
		// Only left padding of 8 is set, so the text sits slightly right of the exact centre.
		title.setPadding(layouDrawable.dpToPx(mContext, 8), 0, 0, 0);
		linearLayout.addView(title);

		// 菜单按钮

		RelativeLayout.LayoutParams menuParam =
				new RelativeLayout.LayoutParams(layouDrawable.dpToPx(mContext, 42), RelativeLayout.LayoutParams.MATCH_PARENT);
		// The menu area is 42 wide and full height at the right edge; this area, not the icon
		// inside it, receives clicks.
		menuParam.addRule(ALIGN_PARENT_RIGHT, TRUE);
		menuRelativeLayout = new RelativeLayout(mContext);
		menuRelativeLayout.setLayoutParams(menuParam);
		// Starts hidden, and setMenuBtn later shows it and replaces this empty click listener.
		menuRelativeLayout.setVisibility(View.GONE);
		menuRelativeLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {}
		});
		addView(menuRelativeLayout);

		// 菜单图标
		RelativeLayout.LayoutParams moreParam =
				new RelativeLayout.LayoutParams(layouDrawable.dpToPx(mContext, 31), layouDrawable.dpToPx(mContext, 31));
		// The icon is 31x31 and centred in the 42-wide area; FIT_XY stretches the image to exactly
		// that box whatever its own size.
		moreParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		ImageView moreImg = new ImageView(mContext);
		moreImg.setLayoutParams(moreParam);
		moreImg.setScaleType(ImageView.ScaleType.FIT_XY);
		moreImg.setImageDrawable(layouDrawable.loadDrawable("popup_menu_icon.png"));
		menuRelativeLayout.addView(moreImg);

		// 右上角数字背景
		RelativeLayout.LayoutParams menuNumParam =
				new RelativeLayout.LayoutParams(layouDrawable.dpToPx(mContext, 18), layouDrawable.dpToPx(mContext, 18));
		// The badge is 18x18 in the area's top-right corner, inset 2 from the top and the right;
		// it is drawn over the icon because it is added after it.
		menuNumParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		menuNumParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		menuNumParam.topMargin = layouDrawable.dpToPx(mContext, 2);
		menuNumParam.rightMargin = layouDrawable.dpToPx(mContext, 2);
		menu = new TextView(mContext);
		menu.setLayoutParams(menuNumParam);
		menu.setGravity(Gravity.CENTER);
		menu.setTextColor(Color.WHITE);
		// The badge starts hidden and empty, and its text size uses DIP units, unlike the SP used
		// for the title and the back label.
		menu.setVisibility(View.GONE);
		menu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, layouDrawable.scaleSize(mContext, 8));
		layouDrawable.setBackgroundImage(menu, "cs_msg_num_bg.png");
		menuRelativeLayout.addView(menu);
	}

	/** 设置标题 */
	public void setTitleTxt(String title) {
		// The title view is always created by the constructor, so this works at any time after
		// construction.
		this.title.setText(title);
	}

	/** 设置 后退按钮 */
	public void setBackBtn(int visible, OnClickListener listener) {
		// visible takes a View visibility constant such as View.VISIBLE or View.GONE; the listener
		// replaces any earlier one rather than adding to it.
		backBtn.setVisibility(visible);
		backBtn.setOnClickListener(listener);
	}

	/** 设置 后退按钮 */
	public void setBackBtnLabel(String label) {
		// Replaces the MessageTable label set in the constructor; the button grows to fit because
		// its width wraps its content.
		backBtn.setText(label);
	}

	/** 设置 菜单按钮 */
	public void setMenuBtn(int visible, OnClickListener listener) {
		// Uses the same View constants as setBackBtn; the new listener replaces the empty one
		// installed in the constructor.
		menuRelativeLayout.setVisibility(visible);
		menuRelativeLayout.setOnClickListener(listener);
	}

	private TextView title;
	private TextView menu; // menu数字背景
	private Button backBtn; // 回退
	/**
	 * Public, so callers can also change the menu area directly without going through setMenuBtn.
	 */
	public RelativeLayout menuRelativeLayout; // 菜单

}
