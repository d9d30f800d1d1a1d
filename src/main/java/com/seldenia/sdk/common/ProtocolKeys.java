/*
 * String keys that name values passed around the SDK, grouped by use: app identity, pay types,
 * data from the platform, data returned to the app, screen options, SMS pay and others. As
 * interface fields they are implicitly public static final. A key is only a name: the side that
 * stores a value and the side that reads it must use the same string, so changing one breaks
 * exchange with any data keyed by the old string.
 */
package com.seldenia.sdk.common;

/**
 * 
 * 协议key
 */
public interface ProtocolKeys {
	
	/************************* app相关 *****************************/
	
	/**
	 * 渠道号
	 */
	public static final String APP_CHANNEL = "app_channel";
	
	/**
	 * 游戏名
	 */
	public static final String APP_NAME = "app_name";
	
	/**
	 * 来自协议里面的AccessToken
	 */
	public static final String ACCESS_TOKEN = "access_token";
	
	/**
	 * 来自协议里面的NotifyUri
	 */
	public static final String NOTIFY_URI = "notify_uri";
	
	/**
	 * 来自协议里面的ReturnUri
	 */
	public static final String RETURN_URI = "return_uri";
	
	
	/**
	 * 接口编号
	 */
	public static final String FUNCTION_CODE = "function_code";
	
	/**
	 * 支付方式
	 */
	public static final String PAY_TYPE = "pay_type_definition";

	/**
	 * 是否购买虚拟货币
	 */
	public static final String IS_BUY_LAZUAN = "buy_lazuan";
	
	/**
	 * 默认支付方式
	 */
	public static final String DEFAULT_PAY_TYPE = "pay_type_default";
	
	/**
	 * APP_KEY
	 */
	public static final String APP_KEY = "app_key";
	
	/**
	 * 签名串
	 */
	public static final String PRIVATE_KEY = "private_key";

	/**
	 * APP_IMEI
	 */
	public static final String APP_IMEI = "app_imei";
	
	/**
	 * APP_VERSION
	 */
	public static final String APP_VERSION = "app_version";
	
	/**
	 * 支付用，定义支付类型{@link PayType}
	 */
	public static interface PayType {
		
		/**
		 * 手机话费支付
		 */
		public static final String MOBILE_CARD = "mobile_card";

		/**
		 * 储蓄卡支付
		 */
		public static final String SAVINGS_CARD_PAY = "mobile_paypalm";
		/**
		 * Same string as SAVINGS_CARD_PAY, so code comparing values treats the two as one pay type
		 * and cannot tell which constant was used.
		 */
		public static final String MOBILE_PAYPALM = "mobile_paypalm";
		public static final String LAYOU_CARD = "layou_card";

		/**
		 * 短信支付
		 */
		public static final String SMS_PAY = "sms_pay";
		
		/**
		 * 圈钻支付
		 */
		public static final String LAYOU_LAZUAN = "lazuan";
		
		/**
		 * 支付宝
		 */
		public static final String ALIPAY = "zfb";
		
		
		/**
		 * 信用卡支付
		 */
		public static final String CREDIT_QUICKPAY = "credit_quickpay";
		
	}
	
	/************************* 平台反馈数据的地方 *****************************/
	
	/**
	 * 金额
	 */
	public static final String AMOUNT = "amount";
	
	/**
	 * ClientId
	 */
	public static final String CLIENT_ID = "client_id";
	
	/**
	 * 用户id
	 */
	public static final String USERID = "user_id";

	/**
	 * RESPONSE_TYPE
	 */
	public static final String RESPONSE_TYPE = "response_type";

	/**
	 * STATE
	 */
	public static final String STATE = "state";
	
	/************************* 反馈数据的地方 *****************************/
	
	/**
	 * 用户id
	 */
	public static final String APP_USER_ID = "app_user_id";
	
	/**
	 * 用户名
	 */
	public static final String APP_USER_NAME = "app_user_name";
	
	/**
	 * 订单号
	 */
	public static final String APP_ORDER_ID = "app_order_id";
	
	/**
	 * 扩展字段
	 */
	public static final String APP_EXT_1 = "app_ext_1";

	/**
	 * 扩展字段
	 */
	public static final String APP_EXT_2 = "app_ext_2";

	
	/************************* 画面用 *****************************/
	
	/**
	 * 是否横屏
	 */
	public static final String IS_SCREEN_ORIENTATION_LANDSCAPE = "screen_orientation";

	/**
	 * 是否全透明（登录界面）
	 */
	public static final String IS_LOGIN_BG_TRANSPARENT = "login_bg_transparent";
	
	/**
	 * 登陆用户名
	 */
	public static final String LOGIN_NAME = "login_name";
	
	/**
	 * 登陆密码
	 */
	public static final String LOGIN_PWD = "login_pwd";
	
	/**
	 * 选中的菜单
	 */
	public static final String ACCOUNT_SETTING_CHECKED_MENU = "checked_menu";
	
	/**
	 * 设置菜单的值
	 */
	public static final String SETTINGS_MENU_VALUES = "settings_menu_value";
	
	/**
	 * SDK的标题
	 */
	public static final String SDK_TITLE = "sdk_title";
	
	/**
	 * 登陆结果返回
	 */
	public static final String LOGIN_RESULT_BACK = "login_result_back";
	
	/**
	 * 登陆的类型
	 */
	public static final String LOGIN_TYPE = "login_type";
	
	/************************* 短信支付 *****************************/
	
	/**
	 * 短信支付计费点id
	 */
	public static final String SMS_PAY_CP_ID = "cp_id";
	
	/**
	 * 支付通道服务ID
	 */
	public static final String SMS_PAY_CP_SERVICE_ID = "cp_serviceid";
	
	/**
	 * 短信服务商
	 */
	public static final String SMS_PAY_ITEM_PROVIDER = "sms_pay_item_provider";
	/**
	 * 短信服务商电话
	 */
	public static final String SMS_PAY_ITEM_PROVIDER_TEL = "sms_pay_item_provider_tel";
	
	/**
	 * 扩展参数
	 */
	public static final String SMS_PAY_CP_PARAM = "cp_param";
	
	/**
	 * ComsumerCode
	 */
	public static final String SMS_PAY_CONSUMER_CODE = "consumer_code";

	/****************************************** 其他 **********************************************/
	/**
	 * 请求url
	 */
	public static final String REQUEST_URL = "request_url";

	/**
	 * 客服默认标签页
	 */
	public static final String CUSTOM_SERVICE_DEFAULT_TAB = "custom_service_default_tab";

	/**
	 * Paired with PRODUCT_ID; the two keys are distinct strings, so name and id travel as separate
	 * entries.
	 */
	public static final String PRODUCT_NAME = "product_name";

	public static final String PRODUCT_ID = "product_id";

	public static final String CALLBACK_ID = "callback_id";

	/**
	 * RATE and EXCHANGERATE are different strings, so a value stored under one is not found under
	 * the other.
	 */
	public static final String RATE = "rate";

	public static final String EXCHANGERATE = "exchangerate";

	/**
	 * MOBNUM, ACCOUNT and PWD differ from LOGIN_NAME and LOGIN_PWD, so login data stored under one
	 * pair is not read through the other.
	 */
	public static final String MOBNUM = "mobnum";

	public static final String ACCOUNT = "account";

	public static final String PWD = "pwd";

	public static final String BANK_CODE = "bank_code";

	/**
	 * Only the string key; the int RESULT_CODE_* values such as 101 are declared separately in
	 * ProtocolConfigs.
	 */
	public static final String RESULT_CODE = "result_code";

	public static final String RESULT_MSG = "result_msg";

	/**
	 * Differs from APP_ORDER_ID; the two are separate entries.
	 */
	public static final String RESULT_ORDERNO = "result_orderno";

	/**
	 * Key only; the version string kept in SdkConstants.sdkVersion is a separate field.
	 */
	public static final String INSDK_VERSION = "insdk_version";

	/**
	 * One of three user-id keys, with USERID and APP_USER_ID; each is its own string, so values
	 * under them stay apart.
	 */
	public static final String LAYOU_USER_ID = "layou_user_id";

	/**
	 * Key only; protocol versions also exist as the int ProtocolConfigs.SELF_PROTOCOL_VERSION and
	 * the string SdkConstants.protocolVersion, which differ in type.
	 */
	public static final String PROTOCOL_VERSION = "protocol_version";

	//bbs post extra
	/**
	 * 需要上传的图片地址
	 */
	public static final String BBS_POST_EXTRA_SNAP_PATH = "snap_path";

	/**
	 * 是否使用截图
	 */
	public static final String SETTINGS_USE_SCREENSHOT  = "settings_use_screenshot";

	/**
	 * bbs截图目录
	 */
	public static final String SETTINGS_SCREENSHOT_DIR  = "bbs_screenshot_dir";

	/**
	 * TRY_ACCOUNT_QID
	 */
	public static final String TRY_ACCOUNT_QID = "try_account_qid";

	/**
	 * TRY_ACCOUNT_NAME
	 */
	public static final String TRY_ACCOUNT_NAME = "try_account_name";

}
