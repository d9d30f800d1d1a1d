/*
 * Builds a hidden full-width panel containing a fixed-width confirmation card. The card has a
 * title strip, a scrollable centered message whose default asks whether to abandon an unfinished
 * payment, and cancel and confirm buttons. The caller wires the buttons through setConfirmOnClick
 * and setCancelOnClick and reveals the panel with setNoticeText, which also replaces the title and
 * message. Nothing in this class hides the panel again, so a button listener has to change its
 * visibility.
 */
package com.seldenia.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.seldenia.sdk.common.DrawableHelper;

/**
 * 提示对话框
 */
public class NoticeView extends LinearLayout {
	private Activity mActivity;
	private DrawableHelper layouDrawable;
	private LinearLayout mLinearLayout;
	private TextView title;
	private TextView content;
	private Button btnConfrim;
	private ScrollView mScrollView;
	private Button btnCancel;

	public NoticeView(Context context) {
		super(context);
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		mActivity = (Activity) context;
		layouDrawable = new DrawableHelper(context);
		setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		setOrientation(1);
		setBackgroundColor(-1);
		setGravity(17);
		// Starts GONE and only setNoticeText makes it visible; this class has no separate show
		// method.
		setVisibility(View.GONE);

		mLinearLayout = new LinearLayout(mActivity);
		// The card is 300dp wide in pixels; setNoticeParams replaces these params outright.
		mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				layouDrawable.dpToPx(mActivity, 300.0F), -2));
		mLinearLayout.setOrientation(1);
		// Clickable so touches on the card are consumed by it instead of reaching the outer panel.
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

		// The title has no default text; setNoticeText supplies it, ellipsized in the middle when
		// it exceeds one line.
		this.title = new TextView(mActivity);
		this.title.setSingleLine();
		this.title.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		this.title.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
		this.title.setTextSize(1, layouDrawable.scaleSize(mActivity, 16.0F));

		this.title.setTextColor(-1348087);
		this.title.setGravity(17);

		local.addView(this.title);
		mLinearLayout.addView(local);

		// Body side padding is 18dp here, wider than the 15dp padding of the title strip.
		int i = layouDrawable.dpToPx(mActivity, 18.0F);
		// This local shadows the message TextView field; below, content is the body layout and
		// this.content is the message.
		LinearLayout content = new LinearLayout(mActivity);
		content.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0F));
		content.setOrientation(1);
		content.setPadding(i, layouDrawable.dpToPx(mActivity, 11.0F), i,
				layouDrawable.dpToPx(mActivity, 3.0F));

		// Zero height with weight 1 lets the scroll view take what the body has left after the
		// button row.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, 0,
				1.0F);
		lp.bottomMargin = layouDrawable.dpToPx(mActivity, 7.0F);
		mScrollView = new ScrollView(mActivity);
		mScrollView.setLayoutParams(lp);
		content.addView(mScrollView);

		this.content = new TextView(mActivity);
		this.content.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		this.content.setText("支付尚未完成，您确定放弃此次支付吗？");
		this.content.setTextSize(1,
				layouDrawable.scaleSize(mActivity, 13.3F));
		this.content.setTextColor(-11842745);
		// Adds 3.4px to each line and multiplies the line spacing by 1.2.
		this.content.setLineSpacing(3.4F, 1.2F);
		this.content.setGravity(17);
		// The message sits directly in the scroll view, so text longer than the available height
		// scrolls while the buttons stay in place.
		mScrollView.addView(this.content);

		LinearLayout local6 = new LinearLayout(mActivity);
		local6.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		local6.setGravity(17);
		local6.setOrientation(0);
		// Both buttons share this one params object, so each is 80x28dp and any later change
		// affects both.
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
		this.btnConfrim.setText("确定");
		layouDrawable.setStateBackgroundByName(btnConfrim,
				"layou_button_normal.9.png", "layou_button_pressed.9.png",
				"layou_button_pressed.9.png");
		local6.addView(this.btnConfrim);
		content.addView(local6);
		mLinearLayout.addView(content);
		addView(mLinearLayout);

	}

	public final void setNoticeText(String title, String description) {
		// The message view is always visible here, so only the texts change before the panel is
		// shown.
		this.btnConfrim.setVisibility(View.VISIBLE);
		this.title.setText(title);
		this.content.setText(description);
		setVisibility(View.VISIBLE);
	}

	/**
	 * 设置确认 点击事件
	 * 
	 * @param l
	 */

	public void setConfirmOnClick(View.OnClickListener l) {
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
		// default.
		this.mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(width,
				height));
	}

	/**
	 * 设置显示对话框内 内容布局
	 * 
	 * @param gravity
	 */
	public void setNoticeGravity(int gravity) {
		// Applies inside the message TextView, whose constructor default is centered (17).
		this.content.setGravity(gravity);
	}

}
