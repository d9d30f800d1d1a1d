/*
 * Adapter that receives the selected PayType through PayTypeListener and forwards it unchanged to
 * PayCenter.setPayTypeView to update the shown payment option.
 */
package com.seldenia.sdk.login;

import com.seldenia.sdk.common.PayType;
import com.seldenia.sdk.interfaces.PayTypeListener;
import com.seldenia.sdk.view.PayCenter;

/**
 * <p>Description: 支付方式回调，交由PayCenter显示 </p>
 */
public class PayTypeCallback implements PayTypeListener{
	
	private PayCenter payCenter;
	
	public PayTypeCallback(PayCenter pay_center){
		this.payCenter = pay_center;
	}
	
	@Override
	public void onPayTypeSelected(PayType payType) {
		payCenter.setPayTypeView(payType);
	}
	
}
