package com.seldenia.sdk.interfaces;

import com.seldenia.sdk.common.PayType;

/**
 * Selection callback of PayTypeView.
 */
public interface PayTypeListener {

	void onPayTypeSelected(PayType payType);
}
