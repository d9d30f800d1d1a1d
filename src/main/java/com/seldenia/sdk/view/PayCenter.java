/*
 * Builds the whole pay-centre screen in its constructor and sets it as the activity's content. The
 * screen has a header with back and menu buttons, a body with the pay type list on the left and a
 * PayFixContainer on the right, and a full-screen popup menu on top. setPayTypeView is how a
 * chosen type reaches the container, and showExitDialog takes the confirm and cancel listeners,
 * such as the two public listener fields. The button listeners and PayTypeCallback are given this
 * object; SmsPayControl reads payFixContainer and dialog_upload.
 */
package com.seldenia.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.seldenia.sdk.common.DrawableHelper;
import com.seldenia.sdk.common.MessageTable;
import com.seldenia.sdk.common.PayDialog;
import com.seldenia.sdk.common.PayType;
import com.seldenia.sdk.common.UiStringKeys;
import com.seldenia.sdk.controller.TaskListener;
import com.seldenia.sdk.login.PayTypeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付中心：标题栏（返回、菜单），左侧支付方式列表，右侧所选方式的支付内容
 */
public class PayCenter {

	public Activity mActivity;
	/**
	 * Set by showExitDialog, and dismissed by SmsPayControl on destroy when present.
	 */
	public Dialog dialog_upload;
	public PayFixContainer payFixContainer;
	public PopupMenuView mPopupMenuView;
	public View headerView;
	/** 退出确认框：确定放弃支付，取消回到支付 */
	public View.OnClickListener confrimBtnOnClickListener = new CancelPayClickListener(this);
	public View.OnClickListener cancelBtnOnClickListener = new DialogDismissListener(this);
	private PayTypeView payTypeView;

	public PayCenter(Activity activity, Intent intent, Handler handler, TaskListener taskListener,
			ProgressDialog progressDialog) {
		mActivity = activity;
		DrawableHelper laYouDrawable = new DrawableHelper(activity);

		PayHeaderView payHeaderView = new PayHeaderView(activity, intent);
		payHeaderView.setTitleTxt(MessageTable.messages.get(UiStringKeys.rechargeCenter));
		payHeaderView.setBackBtn(View.VISIBLE, new ExitDialogClickListener(this));
		payHeaderView.setMenuBtn(View.VISIBLE, new MenuOffsetListener(this));
		headerView = payHeaderView;

		// initViews runs before the dialog is handed to PayFixContainer, so the container receives
		// a dialog whose views are built.
		PayDialog payDialog = new PayDialog(activity);
		payDialog.initViews();
		payFixContainer = new PayFixContainer(activity, intent, handler, taskListener, progressDialog,
				payDialog);

		payTypeView = new PayTypeView(intent, activity);
		payTypeView.setPayTypeItemChangesCallBack(new PayTypeCallback(this));
		payTypeView.addPerPayTypeView(buildPayTypes(intent));

		LinearLayout body = new LinearLayout(activity);
		body.setOrientation(LinearLayout.HORIZONTAL);
		// The left column is a fixed 100 dp; the container gets zero width and weight 1, so it
		// takes all remaining width.
		body.addView(payTypeView, new LinearLayout.LayoutParams(laYouDrawable.dpToPx(activity, 100),
				LayoutParams.MATCH_PARENT));
		body.addView(payFixContainer, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

		LinearLayout main = new LinearLayout(activity);
		main.setOrientation(LinearLayout.VERTICAL);
		main.setBackgroundColor(0xfff8f8f8);
		main.addView(headerView);
		// Zero height with weight 1 lets the body fill the space left under the header.
		main.addView(body, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		// The menu overlay lies over the whole screen and stays hidden until the menu button.
		mPopupMenuView = new PopupMenuView(activity, intent);
		FrameLayout root = new FrameLayout(activity);
		root.addView(main, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		root.addView(mPopupMenuView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// FrameLayout stacks its children, so the popup menu added last is drawn over the main
		// layout.
		activity.setContentView(root);

		// Done last, after setContentView, so the selection runs with every view built and
		// attached.
		payTypeView.setDefaultSelection();
	}

	/**
	 * The pay types the container has a form for; amounts in fen. PayTypeView keeps only those the
	 * intent's pay_type_definition names, when given.
	 */
	private static List<PayType> buildPayTypes(Intent intent) {
		List<PayType> payTypes = new ArrayList<PayType>();
		payTypes.add(new PayType("lazuan", MessageTable.messages.get(UiStringKeys.payByCoin), 0, 1,
				10000000, MessageTable.messages.get(UiStringKeys.payLayouBiTips), "确认支付", 0, "",
				null, null, 0, 0));
		payTypes.add(new PayType("sms_pay", "短信支付", 0, 1, 3000, "支付金额将从手机话费中扣除", "确认支付", 0,
				"", null, null, 0, 0));
		PayType mobileCard = new PayType("mobile_card",
				MessageTable.messages.get(UiStringKeys.payByRechargeCard), 0, 1, 50000,
				MessageTable.messages.get(UiStringKeys.payMobileCardTip), "确认支付", 0, "",
				new String[] { "1000", "2000", "3000", "5000", "10000", "30000", "50000" }, null, 0, 0);
		// Only the card type gets the caller's amount extra, 0 when missing. Its seven preset
		// amounts run from 1000 to 50000 fen.
		mobileCard.amount = intent.getLongExtra("amount", 0);
		payTypes.add(mobileCard);
		payTypes.add(new PayType("credit_quickpay",
				MessageTable.messages.get(UiStringKeys.payByCreditCard), 0, 1, 500000,
				MessageTable.messages.get(UiStringKeys.payQuicklyTips), "确认支付", 0, "", null, null, 0, 0));
		payTypes.add(new PayType("mobile_paypalm", MessageTable.messages.get(UiStringKeys.payByUnionpay),
				0, 1, 500000, MessageTable.messages.get(UiStringKeys.payUnpayTips), "确认支付", 0, "", null,
				new String[] { "ICBC~工商银行", "CMB~招商银行", "CCB~建设银行", "BOC~中国银行" }, 0, 0));
		payTypes.add(new PayType("zfb", MessageTable.messages.get(UiStringKeys.payByAlipay), 0, 1,
				500000, MessageTable.messages.get(UiStringKeys.payZfbTips), "确认支付", 0, "", null, null,
				0, 0));
		return payTypes;
	}

	/**
	 * 退出确认框
	 */
	public void showExitDialog(String text, View.OnClickListener confirmListener,
			View.OnClickListener cancelListener) {
		NoticeView noticeView = new NoticeView(mActivity);
		noticeView.setNoticeText(MessageTable.messages.get(UiStringKeys.quitAlertTitle), text);
		noticeView.setConfirmOnClick(confirmListener);
		noticeView.setCancelOnClick(cancelListener);
		// Each call builds a new title-less dialog and stores it in dialog_upload, the field
		// SmsPayControl dismisses on destroy.
		dialog_upload = new Dialog(mActivity);
		dialog_upload.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_upload.setContentView(noticeView);
		dialog_upload.show();
	}

	/**
	 * 显示所选支付方式的内容
	 */
	public void setPayTypeView(PayType payType) {
		// Forwards the chosen type to the container, which builds and shows the form for it.
		payFixContainer.setLaYouPayType(payType);
	}
}
