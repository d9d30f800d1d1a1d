package com.seldenia.sdk.base;

import android.net.Uri;

/**
 * Process-wide SDK settings and session state kept as public static fields: APN content URIs,
 * device and version defaults, session and order data, message action names and currency codes.
 * Most fields are non-final, so any class can overwrite them and readers see the last write, with
 * no synchronization. idSequence is the counter MessageIds draws its ids from.
 */
public class SdkConstants {
	public static final Uri apnPreferUri = Uri.parse("content://telephony/carriers/preferapn");
	public static final Uri apnUri = Uri.parse("content://telephony/carriers");

	public static String channelId  = "";
	public static String OS_VERSION = "android-2.3";
	public static String OS_NAME = "Android";
	public static String DEFAULT_DEVICE_ID = "00000000000";

	// sdkVersion
	public static String sdkVersion = "1.0.08";

	// host app version, sent as gwua
	public static String appVersion = "1.0";

	// extend protocol version
	public static String protocolVersion = "v0.0.1";

	// user info
	public static String userId = "";

	/**
	 * 统一消息序列id生成器
	 */
	public static int idSequence = 0;

	/**
	 * No initializer, so it is null until some caller assigns it.
	 */
	public static String serverUrl;

	/**
	 * These five start null; code reading them before they are set must handle null.
	 */
	public static String sessionToken = null;
	public static String orderNo = null;
	public static String callbackUrl = null;
	public static String notifyUrl = null;
	public static String returnUrl = null;
	
	/**
	 * 0 is none of the 1, 2 or 3 that NetworkMonitor.getNetworkState returns, so readers can tell
	 * the initial value from a measured one.
	 */
	public static int networkType = 0;

	/** 短信支付请求操作 */	
	public static String smsPayRequestAction = "smspayreq";
	
	/** 短信支付回复操作 */
	public static String smsPayResponseAction = "smsPayResp";
	
	/** 支付回写请求操作 */
	public static String payResultRequestAction = "payresultreq";
	
	/** 支付回写回复操作 */
	public static String payResultResponseAction = "payresultresp";
	
	/**
	 * 手机号登录请求操作
	 */
	public static String userMobileLoginRequestAction = "usermobileloginreq";
	
	public static String getLazuanResponseAction = "getlazuanresp";
	
	/**
	 * 话费卡支付请求操作 
	 */
	public static String mobCardPayRequestAction = "mobcardpayreq";
	
	/** 话费卡支付回复操作 */
	public static String mobCardPayResponseAction = "mobCardPayResp";
	
	public static String lazuanPayRequestAction = "lazuanpayreq";
	
	/**
	 * Response actions mix case while request actions are lowercase; String.equals is
	 * case-sensitive, so these values must be matched exactly.
	 */
	public static String lazuanPayResponseAction = "lazuanPayResp";
	
	public static String tradeNo = "";
	
	public static int errorCode = 0;
	
	public static int defaultPayMode = 2;
	
	public static String accountTableName = "layou_account";
	
	public static String currencyCode = "CNY";//货币代码
	public static String virtualCurrencyCode = "ZUAN";//虚拟货币代码

}
