/*
 * Hands out int message ids once, when the class first loads, by post-incrementing
 * SdkConstants.idSequence in declaration order, so inserting or moving a field renumbers every
 * field after it.
 */
package com.seldenia.sdk.base;

/**
 * 消息id，按声明顺序由 SdkConstants.idSequence 依次分配
 */
public class MessageIds {

	/**
	 * If idSequence is still 0 at load, idFirst gets 0 and TYPE_PAY_QUERY gets 9.
	 */
	public static int idFirst = SdkConstants.idSequence++;
	
	public static int idSecond = SdkConstants.idSequence++; 
	
	public static int idThird = SdkConstants.idSequence++; 

	public static int idFourth = SdkConstants.idSequence++; 
	
	public static int idFifth = SdkConstants.idSequence++; 
	
	public static int idSixth = SdkConstants.idSequence++; 
	
	public static int idSeventh = SdkConstants.idSequence++; 

	/** 辣钻余额查询 */
	public static int TYPE_LAZUAN = SdkConstants.idSequence++;

	/** 短信支付指令请求 */
	public static int TYPE_KEYWORDS = SdkConstants.idSequence++;

	/** 支付结果（辣钻支付、支付结果查询） */
	public static int TYPE_PAY_QUERY = SdkConstants.idSequence++;
}
