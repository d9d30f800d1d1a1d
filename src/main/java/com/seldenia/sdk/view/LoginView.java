/*
 * Builds, entirely in code, a hidden full-width panel holding a fixed-width login card. The card
 * has a title strip, a scrollable area with an optional message above account and password fields,
 * and a row with cancel and login buttons. Callers attach listeners with setConfirmOnClick and
 * setCancelOnClick, reveal the panel with show or setNoticeText, and read the typed values
 * straight from the public userIdEditText and pwdEditText fields. hide only changes visibility, so
 * typed text stays in the fields between showings.
 */
package com.seldenia.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.seldenia.sdk.common.DrawableHelper;

public class LoginView extends LinearLayout {
	private Activity mActivity;
	private DrawableHelper layouDrawable;
	private LinearLayout mLinearLayout;
	private TextView title;
	private TextView content;
	private Button btnConfrim;
	private ScrollView mScrollView;
	private Button btnCancel;
	/**
	 * Public so callers read the entered values without a getter; both fields are created once in
	 * the constructor and belong to this view.
	 */
	public EditText pwdEditText;
	public EditText userIdEditText;

	public LoginView(Context context) {
		super(context);
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		mActivity = (Activity) context;
		layouDrawable = new DrawableHelper(context);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; orientation 1 is vertical and gravity 17
		// centers the card inside the panel.
		setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		setOrientation(1);
		setBackgroundColor(-1);
		setGravity(17);
		// Starts GONE so the panel takes no space until show or setNoticeText is called.
		setVisibility(View.GONE);

		mLinearLayout = new LinearLayout(mActivity);
		// The card is a fixed 300dp wide, converted to pixels for the current screen;
		// setNoticeParams later replaces these params outright.
		mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				layouDrawable.dpToPx(mActivity, 300.0F), -2));
		mLinearLayout.setOrientation(1);
		// Clickable so touches landing on the card are consumed by it instead of passing to the
		// outer panel.
		mLinearLayout.setClickable(true);
		layouDrawable.setNinePatchBackground(this.mLinearLayout,
				"login_bg.9.png");

		LinearLayout local = new LinearLayout(mActivity);
		local.setLayoutParams(new LinearLayout.LayoutParams(-1, layouDrawable
				.dpToPx(mActivity, 36.0F)));
		local.setGravity(16);
		layouDrawable.setNinePatchBackground(local,
				"layou_popup_title.9.png");
		local.setPadding(layouDrawable.dpToPx(mActivity, 15.0F), 0,
				layouDrawable.dpToPx(mActivity, 15.0F), 0);
		local.setOrientation(0);
		this.title = new TextView(mActivity);
		this.title.setSingleLine();
		this.title.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		this.title.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
		this.title.setTextSize(1, layouDrawable.scaleSize(mActivity, 16.0F));

		this.title.setTextColor(-1348087);
		this.title.setGravity(17);
		this.title.setText("星途账号登录");
		local.addView(this.title);
		mLinearLayout.addView(local);

		int i = layouDrawable.dpToPx(mActivity, 15.0F);
		// From here to the end of the constructor, the local content is the body layout and
		// this.content is the message TextView; the local shadows the field.
		LinearLayout content = new LinearLayout(mActivity);
		content.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0F));
		content.setOrientation(1);
		content.setPadding(i, layouDrawable.dpToPx(mActivity, 11.0F), i,
				layouDrawable.dpToPx(mActivity, 3.0F));

		// Zero height with weight 1 lets the scroll view take the height the body has left after
		// the button row; the 7dp bottom margin spaces it from the buttons.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, 0,
				1.0F);
		
		lp.bottomMargin = layouDrawable.dpToPx(mActivity, 7.0F);
		mScrollView = new ScrollView(mActivity);
		mScrollView.setLayoutParams(lp);
		content.addView(mScrollView);

		LinearLayout local3 = new LinearLayout(mActivity);
		local3.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0F));
		local3.setOrientation(1);
		this.content = new TextView(mActivity);
		// The message stays hidden until setNoticeText gives it text, so by default only the two
		// fields show above the buttons.
		this.content.setVisibility(View.GONE);
		local3.addView(this.content);
		
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				-1, -2);
		
		lp1.bottomMargin = layouDrawable.dpToPx(mActivity, 7.0F);
		userIdEditText = new EditText(mActivity);
		userIdEditText.setLayoutParams(lp1);
		userIdEditText.setHint("账号");
		userIdEditText.setTextSize(1,
				layouDrawable.scaleSize(mActivity, 13.3F));
		userIdEditText.setTextColor(-11842745);
		// Input type 1 is the plain text class.
		userIdEditText.setInputType(1);
		layouDrawable.setNinePatchBackground(userIdEditText,
				"input_box.9.png");
		local3.addView(userIdEditText);

		pwdEditText = new EditText(mActivity);
		
		pwdEditText.setHint("密码");
		pwdEditText
				.setTextSize(1, layouDrawable.scaleSize(mActivity, 13.3F));
		pwdEditText.setTextColor(-11842745);
		// 129 is the text class plus the password variation (1 + 128), so the typed characters are
		// masked.
		pwdEditText.setInputType(129);
		layouDrawable.setNinePatchBackground(pwdEditText,
				"input_box.9.png");
		local3.addView(pwdEditText);
		// The message and both fields sit in one vertical layout inside the scroll view, so a long
		// message scrolls the fields with it.
		mScrollView.addView(local3);
		

		LinearLayout local6 = new LinearLayout(mActivity);
		local6.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		local6.setGravity(17);
		local6.setOrientation(0);
		// One LayoutParams object is shared by both buttons: each is 80x28dp with 13dp side
		// margins, 26dp apart in total, and changing it later changes both.
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(layouDrawable
				.dpToPx(mActivity, 80.0F), layouDrawable.dpToPx(mActivity, 28.0F));
		
		lp2.topMargin = layouDrawable.dpToPx(mActivity, 7.0F);
		
		lp2.rightMargin = layouDrawable.dpToPx(mActivity, 13.0F);
		
		lp2.leftMargin = layouDrawable.dpToPx(mActivity, 13.0F);
		
		lp2.bottomMargin = layouDrawable.dpToPx(mActivity, 15.0F);
		
		this.btnCancel = new Button(mActivity);
		this.btnCancel.setLayoutParams(lp2);
		this.btnCancel.setGravity(17);
		this.btnCancel.setTextColor(-8031128);
		this.btnCancel.setTextSize(1,
				layouDrawable.scaleSize(mActivity, 14.7F));
		this.btnCancel.setText("取消");

		layouDrawable.setStateBackgroundByName(btnCancel,
				"layou_button_normal.9.png", "layou_button_pressed.9.png",
				"layou_button_pressed.9.png");
		local6.addView(this.btnCancel);

		this.btnConfrim = new Button(mActivity);
		this.btnConfrim.setLayoutParams(lp2);
		this.btnConfrim.setGravity(17);
		this.btnConfrim.setTextColor(-8031128);
		this.btnConfrim.setTextSize(1,
				layouDrawable.scaleSize(mActivity, 14.7F));
		this.btnConfrim.setText("登录");
		layouDrawable.setStateBackgroundByName(btnConfrim,
				"layou_button_normal.9.png", "layou_button_pressed.9.png",
				"layou_button_pressed.9.png");
		local6.addView(this.btnConfrim);
		// Adding order fixes the layout: title strip, then body (scroll area above the button
		// row), all inside the card, which is the only child of this panel.
		content.addView(local6);
		mLinearLayout.addView(content);
		addView(mLinearLayout);

	}

	public final void setNoticeText(String title, String description) {
		// Makes the confirm button visible, sets the title, and shows the message above the input
		// fields before showing the whole panel.
		this.btnConfrim.setVisibility(View.VISIBLE);
		this.title.setText(title);
		this.content.setText(description);
		this.content.setVisibility(View.VISIBLE);
		show();
	}

	public final void show() {
		setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏
	 */
	public final void hide() {
		setVisibility(View.GONE);
	}

	/**
	 * 设置确认 点击事件
	 * 
	 * @param l
	 */

	public void setConfirmOnClick(View.OnClickListener l) {
		// The panel does not hide itself on click, so the listener must call hide if the panel
		// should close.
		this.btnConfrim.setOnClickListener(l);
	}

	/**
	 * 设置取消 点击事件
	 * 
	 * @param l
	 */

	public void setCancelOnClick(View.OnClickListener l) {
		this.btnCancel.setOnClickListener(l);
	}

	/**
	 * 设置显示对话框 大小
	 * 
	 * @param width
	 * @param height
	 */
	public void setNoticeParams(int width, int height) {
		// Width and height are pixels or the -1/-2 constants; the fresh params drop the 300dp
		// default, so pass both dimensions.
		this.mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(width,
				height));
	}

	/**
	 * 设置显示对话框内 内容布局
	 * 
	 * @param gravity
	 */
	public void setNoticeGravity(int gravity) {
		// Targets the message TextView field, not the body layout that shares its name inside the
		// constructor.
		this.content.setGravity(gravity);
	}
}
