/*
 * Builds a dialog whose window holds one vertical container with up to four rows: a title row, a
 * one-pixel divider, the caller's content view and a row of two buttons. The constructor sets up
 * the container, its size and its background. initViews must run next to create the title row,
 * divider and button row, all hidden. setContentView then rebuilds the container in that row order
 * and hands it to the base dialog, while setTitle fills the title row. addContentView and
 * setTitle(int) would bypass this layout, so both throw IllegalArgumentException.
 */
package com.seldenia.sdk.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PayDialog extends Dialog {

	private TextView titleView;

	private Context context;

	/**
	 * Inner spacing in pixels, taken from dpToPx for 15; it is used on the title row, the button
	 * row, the content view and the sides of the divider.
	 */
	private int padding;

	private LinearLayout titleLayout;

	private Button leftButton;

	private Button rightButton;

	private LinearLayout buttonLayout;
	/**
	 * Stays null until initViews runs; setContentView and setTitle use that to tell whether
	 * initViews has been called.
	 */
	public View divider;
	public LinearLayout container;

	private DrawableHelper helper;

	public PayDialog(Context context) {
		super(context);
		this.context = context;

		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Android requires requestFeature before any content is set on the window, which is why
		// the call sits in the constructor.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		helper = new DrawableHelper(context);

		setCancelable(true);
		setCanceledOnTouchOutside(true);
		padding = helper.dpToPx(this.context, 15f);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		// The dialog starts large, with a minimum of 310 by 200 dp; applySize(false) drops the
		// minimum to zero.
		applySize(true);

		Drawable background = helper.loadNinePatch("layou_popup_bg.9.png");
		container.setBackgroundDrawable(background);
	}

	private static LinearLayout.LayoutParams createLayoutParams(int width,
			int height, float weight) {
		return new LinearLayout.LayoutParams(width, height, weight);
	}

	private void setMinSize(int width, int height) {
		container.setMinimumWidth(width);
		container.setMinimumHeight(height);
	}

	public final void initViews() {
		// /////////////////////标题布局/////////////////////
		titleLayout = new LinearLayout(context);
		titleLayout.setPadding(padding, padding, padding, 0);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		titleLayout.setVisibility(View.GONE);

		// ////////////////////分隔线/////////////////////////
		divider = new View(context);
		// 背景d9图
		helper.setNinePatchBackground(divider, "right_s_line.9.png");
		divider.setVisibility(View.GONE);

		// /////////////////////按钮布局////////////////////////////
		buttonLayout = new LinearLayout(context);
		leftButton = new Button(context);
		rightButton = new Button(context);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setGravity(Gravity.CENTER);
		buttonLayout.setPadding(padding, 0, padding, padding);
		
		buttonLayout.addView(leftButton);
		buttonLayout.addView(rightButton);
		if (buttonLayout.getChildCount() >= 2) {
			LinearLayout.LayoutParams leftParams;
			LinearLayout.LayoutParams rightParams;
			// Each button is 40 dp high with weight 1, so the two split the row width equally; the
			// 5 dp inner margins leave a 10 dp gap between them.
			leftParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					helper.dpToPx(context, 40f));
			rightParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					helper.dpToPx(context, 40f));

			// 调整布局参数
			leftParams.weight = 1;
			leftParams.rightMargin = helper.dpToPx(context, 5f);
			rightParams.weight = 1;
			rightParams.leftMargin = helper.dpToPx(context, 5f);
			// Replaces the default params that addView gave each button with the weighted ones
			// above.
			buttonLayout.updateViewLayout(leftButton, leftParams);
			buttonLayout.updateViewLayout(rightButton, rightParams);
		}
		// The row stays hidden until a caller shows it; setContentView adds it to the container
		// but leaves its visibility alone.
		buttonLayout.setVisibility(View.GONE);
	}

	/**
	 * 设置弹出框的大小
	 * 
	 * @param large
	 *            大尺寸或小尺寸
	 */
	public final void applySize(boolean large) {
		if (large) {
			setMinSize(helper.dpToPx(context, 310.0f),
					helper.dpToPx(context, 200f));
		} else {
			setMinSize(0, 0);
		}
	}

	/**
	 * 该方法禁止使用，请用setContentView方法设置内容
	 */
	@Override
	public final void addContentView(View view, LayoutParams params) {
		// Always throws, so content can only enter through setContentView and its fixed row order.
		throw new IllegalArgumentException(
				"@PayDialog: 该方法禁止使用，请用setContentView方法设置内容");
	}

	@Override
	public final void setContentView(View view) {
		setContentView(view, null);
	}

	/**
	 * 显示内容的方法
	 * 
	 * @param view
	 *            要显示的内容
	 * @param params
	 *            LayoutParams
	 */
	@Override
	public final void setContentView(View view, LayoutParams params) {
		// divider is only created in initViews, so null here means initViews has not run.
		if (divider == null) {
			throw new IllegalArgumentException(
					"@PayDialog: 在设置内容之前，必须先调用 initialize(int) 方法!");
		}

		// Clearing first makes repeated calls replace the rows instead of stacking them. It also
		// detaches the title and button rows so they can be added again.
		container.removeAllViews();
		if (titleLayout != null) {
			container.addView(titleLayout, 0, createLayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
			titleLayout.setPadding(padding,padding, padding, 0);
		}

		LinearLayout.LayoutParams dividerParams = createLayoutParams(
				LayoutParams.MATCH_PARENT, 1, 0);
		dividerParams.topMargin = 0;
		dividerParams.rightMargin = padding;
		dividerParams.leftMargin = padding;
		divider.setVisibility(View.VISIBLE);
		container.addView(divider, 1, dividerParams);
		// params sizes the container inside the window, not view itself; when absent it fills the
		// width and wraps the height.
		if (params == null) {
			params = createLayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, 0);
		}
		// Overwrites any padding the caller set on view: padding on the left, right and bottom,
		// and none on top because the divider sits above it.
		view.setPadding(padding, 0,padding, padding);
		LinearLayout.LayoutParams p = createLayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
		p.gravity = Gravity.CENTER;
		// Index 2 assumes the title row and divider went in first; the content gets weight 1 and
		// is centred.
		container.addView(view, 2, p);
		container.addView(buttonLayout, 3, createLayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
		super.setContentView(container, params);
	}

	/**
	 * 该方法禁止使用,请使用setTitle(CharSequence)方法
	 */
	@Override
	public final void setTitle(int resId) {
		throw new IllegalArgumentException(
				"@PayDialog: 该方法禁止使用，请用 setTitle(CharSequence)");
	}

	/**
	 * 显示标题的方法
	 * 
	 * @param title
	 *            标题
	 */
	@Override
	public final void setTitle(CharSequence title) {
		// Guards against calling before initViews, which creates divider and titleLayout together.
		if (divider == null) {
			throw new IllegalArgumentException(
					"@PayDialog: 在设置标题之前，必须先调用 initialize(int) 方法!");
		}
		if (titleLayout == null) {
			throw new IllegalArgumentException(
					"@PayDialog: 在设置标题之前，必须先调用 initialize(int) 方法!");
		}

		// Removing the old title text first lets the same titleView be added again, since a view
		// that still has a parent cannot be added.
		titleLayout.removeAllViews();
		// Leaves only the title row in the container. A later setContentView puts the divider,
		// content and buttons back after it, so setting the title first keeps both.
		container.removeAllViews();
		container.addView(titleLayout, 0, createLayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0));
		container.setVisibility(View.VISIBLE);

		// titleView is created once and reused by later calls.
		if (titleView == null) {
			titleView = new TextView(context);
		}
		titleView.setText(title);
		titleView.setTextColor(0xff535353);
		titleLayout.addView(titleView, createLayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));

		titleLayout.setVisibility(View.VISIBLE);
	}
}
