/*
 * Pay-type panel that shows the order header and, for the mobile card type, lets the user pick a
 * denomination from a one-per-row option grid. getTopTextView lazily builds the dropdown text view
 * and the PaySelectorGrid, and registers this object as the grid's callback. initPayImgTextView
 * draws each option row, and setClickBg records the clicked index in selected, which optionValue
 * reads back. setLaYouPayType writes to payFixHeader for every type and to topTextView for mobile
 * cards, so initPayFixHeader and getTopTextView must run before it.
 */
package com.seldenia.sdk.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.seldenia.sdk.common.MessageTable;
import com.seldenia.sdk.common.PayDialog;
import com.seldenia.sdk.common.PayType;
import com.seldenia.sdk.common.UiStringKeys;
import com.seldenia.sdk.controller.TaskListener;
import com.seldenia.sdk.interfaces.PayGridCallback;

public class PayFixContainer extends APayContainer implements PayGridCallback {
    private ScrollView scrollView;
    private TextView topTextView = null;
    /**
     * Index into mPayType.options of the chosen denomination. It also decides which row
     * initPayImgTextView draws as checked.
     */
    private int selected = 0;
    PaySelectorGrid mPaySelectorGrid;
    private PayFixHeader payFixHeader;
    PayDialog mPayDialog;

    public PayFixContainer(Activity activity, Intent intent, Handler handler, TaskListener taskListener, ProgressDialog progressDialog, PayDialog dialog) {
        super(activity, intent, handler, taskListener, progressDialog);
        this.mPayDialog = dialog;
    }

    @Override
    protected final View getTopTextView() {
        if (topTextView == null) {
            topTextView = new TextView(mActivity);
            topTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, laYouDrawable.scaleSize(mActivity, 13.3F));
            topTextView.setTextColor(0XFF4B4B47);
            topTextView.setGravity(Gravity.CENTER_VERTICAL);
            laYouDrawable.setStateBackgroundByName(topTextView, "dropdown_normal.9.png", "dropdown_pressed.9.png", "dropdown_normal.9.png");
            topTextView.setPadding(laYouDrawable.dpToPx(mActivity, 5F), 0, 0, 0);
            topTextView.setGravity(Gravity.CENTER_VERTICAL);
            topTextView.setOnClickListener(topTextViewOnClickListener);
        }

        if (mPaySelectorGrid == null) {
            mPaySelectorGrid = new PaySelectorGrid(mActivity);
            mPaySelectorGrid.setPerCount(1);
            mPaySelectorGrid.setPayGridInterface(this);
            mPaySelectorGrid.setSeparatorBorderEnable(false);
        }

        // The same TextView is returned on every call, so it is first detached from any earlier
        // parent. Adding a view that still has a parent throws IllegalStateException.
        ViewParent parent = topTextView.getParent();

        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(topTextView);
        }

        return topTextView;
    }

    /**
     * Returns the coin string when isLaZuan is true, otherwise the yuan string, and passes it to
     * the header as its currency word.
     */
    private String unit() {
        return isLaZuan() ? (String) MessageTable.messages.get(UiStringKeys.coin) : (String) MessageTable.messages.get(UiStringKeys.currencyYuan);
    }

    @Override
    protected final View initPayFixHeader(int bottomPadding, Intent intent) {
        LinearLayout.LayoutParams headParams = getLayoutParams(new int[]{ViewGroup.LayoutParams.MATCH_PARENT});
        headParams.bottomMargin = bottomPadding;
        payFixHeader = new PayFixHeader(mActivity, intent);
        payFixHeader.initWidget(false);
        payFixHeader.setLayoutParams(headParams);
        payFixHeader.setHeadValue(getAmount(), getAppUsername(), getProductname(), unit());
        return payFixHeader;
    }

    @Override
    protected final long optionValue() {
        // For mobile cards the value is the selected option string parsed as a long. Other types
        // defer to the base class.
        return isMobileCard() ? Long.valueOf(mPayType.options[selected]) : super.optionValue();
    }

    @Override
	public final View initPayImgTextView(View imageView, String money, int position) {
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, laYouDrawable.dpToPx(mActivity, 40F), 1);
		params.gravity = Gravity.CENTER_VERTICAL;
		TextView textView = new TextView(mActivity);
		textView.setPadding(laYouDrawable.dpToPx(mActivity, 2F), 0, laYouDrawable.dpToPx(mActivity, 2F), 0);
		textView.setLayoutParams(params);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, laYouDrawable.scaleSize(mActivity, 12F));
		textView.setTextColor(0XFF78622A);
    	// money is in hundredths, and integer division drops the fraction: "5000" and "5050" both
    	// show as 50元.
    	textView.setText(Integer.valueOf(money) / 100  + "元");
    	textView.setGravity(Gravity.CENTER_VERTICAL);
    	
    	laYouDrawable.setChoiceStyle(textView, new ColorDrawable(0XFFFFFBF1), new ColorDrawable(0XFFDCDCDC), null);
    	
    	// The row at the selected index gets the checked icon; every other row gets the unchecked
    	// one.
    	if (position == selected) {
    		laYouDrawable.setChoiceStyle(textView, null, null, "single_choice_checked.png");
    	} else {
    		laYouDrawable.setChoiceStyle(textView, null, null, "single_choice_unchecked.png");
    	}
    	
    	return textView;
	}


    @Override
    public void setLaYouPayType(PayType payType) {
        super.setLaYouPayType(payType);
        String money = PayFixHeader.yuan(mPayType.amount);

        if ("MOBILE_CARD".equalsIgnoreCase(getPayTypeCode())) {
            String[]	options	= mPayType.options;
            topTextView.setText((String) MessageTable.messages.get(UiStringKeys.denominationTip) + money + "元");
            // 未匹配到当前金额时的默认选项
            selected	=	Math.min(3, options.length - 1);
            // An exact string match of the order amount against the options overrides the default.
            // With options 1000, 2000, 5000, 10000, 20000, an amount of 2000 selects index 1, and
            // an amount of 3000 keeps min(3, 4) = 3.
            String optionMoney	=	String.valueOf(mPayType.amount);
            
	        for (int i	=	0; i < options.length; i++) {
	        	if (options[i].equals(optionMoney)) {
	        		selected	=	i;
	        		break;
	        	}
	        }
        }

        payFixHeader.setHeadValue(getAmount(), getAppUsername(), getProductname(), unit());
    }

    View.OnClickListener topTextViewOnClickListener = new TopTextViewClickListener(this);

    @Override
    public final boolean setBg(View imageView) {
        laYouDrawable.setChoiceStyle((TextView) imageView, null, null, "single_choice_unchecked.png");
        return false;
    }

    @Override
    public final boolean setClickBg(View imageView, String money, int location) {
        laYouDrawable.setChoiceStyle((TextView) imageView, null, null, "single_choice_checked.png");
        // Storing the clicked index here makes optionValue and later row rendering use the new
        // choice.
        selected = location;
        
        // When a dialog was passed in, picking an option hides it and removes everything from its
        // container.
        if (mPayDialog != null) {
        	mPayDialog.hide();
        	mPayDialog.container.removeAllViews();
        }
        
        // Integer division by 100, as in the row text, so "5000" updates the tip to 50元.
        int count = Integer.valueOf(money) /100;
        topTextView.setText((String) MessageTable.messages.get(UiStringKeys.denominationTip) + String.valueOf(count) + "元");
        
        return false;
    }
}
