/*
 * Holds an order outcome that OrderHandler fills from the orderno, flag and desc elements.
 */
package com.seldenia.sdk.model;

public class OrderResult {

	/**
	 * 订单号
	 */
	public String orderNo;
	
	public String flag;
	/**
	 * 订购结果描述
	 */
	public String desc;
	
}
