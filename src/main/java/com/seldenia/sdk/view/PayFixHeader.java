/*
 * Header panel that shows the payment amount, the product and the user name, with a small icon at
 * the top right. The constructor reads the amount and product name from the launching Intent.
 * initWidget builds the views with placeholder text and positions them relative to one another by
 * id. setHeadValue later replaces the three texts using format strings from MessageTable.
 * goodsTextView carries amountId and receives the amount line, and amountTextView carries
 * productId and receives the product line; the layout rules follow those ids.
 */
package com.seldenia.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldenia.sdk.common.APayWidget;
import com.seldenia.sdk.common.MessageTable;
import com.seldenia.sdk.common.UiStringKeys;
import com.seldenia.sdk.common.ViewIdRegistry;

public class PayFixHeader extends APayWidget implements View.OnClickListener
{
	private long amount;
	private String  goods;
	private static final int    configButtonId          = (Integer) ViewIdRegistry.viewIds.get("PAY_FIX_HEADER_PEIF");
	private static final int    usernameId              = (Integer) ViewIdRegistry.viewIds.get("PAY_FIX_HEADER_USERNAME");
	private static final int    amountId                = (Integer) ViewIdRegistry.viewIds.get("PAY_FIX_HEADER_AMOUNT");
	private static final int    productId               = (Integer) ViewIdRegistry.viewIds.get("PAY_FIX_HEADER_PRODUCT");
	private Intent mIntent;
	private TextView   usernameTextView;
	
	private TextView goodsTextView;
	private TextView amountTextView;

	public PayFixHeader(Context context, Intent mIntent) {
		super(context);
		this.mIntent = mIntent;
		this.mIntent.getExtras();
		// Missing extras give an amount of 0 and a null product name.
		amount = this.mIntent.getLongExtra("amount", 0L);
		goods = this.mIntent.getStringExtra("product_name");
	}
	
	@Override
	public final void initWidget(boolean isRight) {
		// Clearing first makes repeated calls rebuild the header instead of stacking copies.
		this.removeAllViews();
		
		// 背景
		layouDrawable.setNinePatchBackground(this, "layou_zhifu_bg.9.png");
		
		int pd = layouDrawable.dpToPx(getContext(), 7F);
		this.setPadding(pd, pd, pd, pd);
		
		RelativeLayout.LayoutParams layoutParams = null;
		
		// 用户名
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// In the right layout the user name shares the row under the top line with the product
		// text, placed to its right and against the parent's right edge. In the left layout it
		// stacks under the product text with 7dp margins above and below.
		if (isRight) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams.addRule(RelativeLayout.BELOW, amountId);
			layoutParams.addRule(RelativeLayout.RIGHT_OF, productId);
		} else {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layoutParams.addRule(RelativeLayout.BELOW, productId);
			layoutParams.topMargin = pd;
			layoutParams.bottomMargin = pd;
		}
		usernameTextView = new TextView(getContext());
		usernameTextView.setId(usernameId);
		usernameTextView.setSingleLine();
		usernameTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		usernameTextView.setLayoutParams(layoutParams);
		usernameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,layouDrawable.scaleSize(getContext(),16F));
		usernameTextView.setText("用户：应用内用户名称");
		usernameTextView.setTextColor(0XFF535353);
		
		if (isRight) {
			// Only the right layout caps the width at 12 ems; longer names are ellipsized in the
			// middle.
			usernameTextView.setMaxEms(12);
		}
		addView(usernameTextView);
		
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The product text sits under the top amount line. In the right layout its 30dp right
		// margin keeps a gap before the user name placed RIGHT_OF it.
		layoutParams.addRule(RelativeLayout.BELOW, amountId);
		
		if (isRight) {
			layoutParams.rightMargin = layouDrawable.dpToPx(getContext(), 30F);
		}
		amountTextView = new TextView(getContext());
		amountTextView.setId(productId);
		amountTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,layouDrawable.scaleSize(getContext(),16f));
		amountTextView.setLayoutParams(layoutParams);
		amountTextView.setSingleLine();
		amountTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		amountTextView.setTextColor(0XFF535353);
		// Placeholder text, replaced when setHeadValue runs.
		amountTextView.setText(Html.fromHtml("支付金额：<b><font color=#fd7e21>1</font></b>元"));
		addView(amountTextView);
		
		// A 17x19dp icon pinned to the top right with a 5dp inset.
		layoutParams = new RelativeLayout.LayoutParams(layouDrawable.dpToPx(getContext(), 17F),layouDrawable.dpToPx(getContext(), 19F));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.rightMargin = layouDrawable.dpToPx(getContext(), 5F);

 	    ImageView configButton = new ImageView(getContext());
 		configButton.setId(configButtonId);
 		configButton.setLayoutParams(layoutParams);
 		configButton.setOnClickListener(this);
 		configButton.setImageDrawable(layouDrawable.loadDrawable("layou_xianpei.png"));
 		addView(configButton);
 		
 		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
 		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
 		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
 		// The top line ends left of the icon, so long amount text is ellipsized instead of running
 		// under it.
 		layoutParams.addRule(RelativeLayout.LEFT_OF, configButtonId);
 		layoutParams.bottomMargin = pd;
 		
 		goodsTextView = new TextView(getContext());
 		goodsTextView.setId(amountId);
 		goodsTextView.setText("商品：测试商品");
		goodsTextView.setSingleLine();
		goodsTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		goodsTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,layouDrawable.scaleSize(getContext(),16f));
		goodsTextView.setLayoutParams(layoutParams);
		goodsTextView.setTextColor(0XFF535353);
 		addView(goodsTextView);
	}
	
	
	@Override
	public void onClick(View viewId) {
	}

	
	/**
	 * The amount is in hundredths and shown with its fraction, e.g. 1050 shows as 10.5, in bold
	 * orange via Html.fromHtml.
	 */
	public final void setHeadValue( long amount, String username, String goods, String currency) {
		// The three TextViews are created in initWidget, so this method must run after it.
		String text;
		// The format string takes the marked-up amount as its first argument and the currency word
		// as its second.
		text = String.format((String) MessageTable.messages.get(UiStringKeys.paymentAmountWithMoney), "<b><font color=#fd7e21>" + yuan(amount) + "</font></b>", currency);
		goodsTextView.setText(Html.fromHtml(text));
		text = String.format((String) MessageTable.messages.get(UiStringKeys.paymentUserName), username);
		usernameTextView.setText(text);
		text = String.format((String) MessageTable.messages.get(UiStringKeys.paymentProductName), goods);
	    amountTextView.setText(text);
	}

	/**
	 * An amount in hundredths as yuan with its fraction, e.g. 1050 gives "10.5" and 500 gives "5".
	 */
	static String yuan(long amount) {
		// stripTrailingZeros alone would give 5E+2 for 500.00, so toPlainString is needed: 50000
		// gives "500".
		return java.math.BigDecimal.valueOf(amount, 2).stripTrailingZeros().toPlainString();
	}
}
