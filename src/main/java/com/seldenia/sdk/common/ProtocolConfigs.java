package com.seldenia.sdk.common;

/**
 * 
 * 协议配置
 */
public interface ProtocolConfigs {

	/**
	 * 该SDK协议的版本号。
	 */
	public static final int SELF_PROTOCOL_VERSION = 5;
	
	/************************* 大的功能号 *****************************/
	
	/**
	 * 登录。
	 */
	public static final int FUNC_CODE_LOGIN = 1;

	/**
	 * 支付
	 */
	public static final int FUNC_CODE_PAY = 2;
	
	/**
	 * 注册
	 */
	public static final int FUNC_CODE_REGISTER = 6; 

	/**
	 * 更新
	 */
	public static final int FUNC_CODE_SDK_UPDATE = 5; 
	
	/**
	 * 充值
	 */
	public static final int FUNC_CODE_PAY_CHONGZHI = 2;
	
	/**
	 * 网页支付
	 */
	public static final int FUNC_CODE_PAY_WEB = 3;
	
	/**
	 * 支付
	 */
	public static final int FUNC_CODE_PAY_ZHIFU = 4;

	/**
	 * 反馈
	 */
	public static final int FUNC_CODE_FEEDBACK = 7;

	/**
	 * 论坛
	 */
	public static final int FUNC_CODE_BBS = 8;

	/**
	 * 退出
	 */
	public static final int FUNC_CODE_QUIT = 9;
	
	/**
	 * 实名验证
	 */
	public static final int FUNC_CODE_REAL_NAME_REGISTER = 10;

	/**
	 * 防沉迷查询
	 */
	public static final int FUNC_CODE_ANTI_ADDICTION_QUERY = 11;

	/**
	 * 自检
	 */
	public static final int FUNC_CODE_SELF_CHECK = 12;

	/**
	 * 输出SDK信息
	 */
	public static final int FUNC_CODE_OUT_SDK_INFO = 13;

	/**
	 * 切换账号
	 */
	public static final int FUNC_CODE_SWITCH_ACCOUNT = 14;

	/**
	 * 快速游戏
	 */
	public static final int FUNC_CODE_QUICK_PLAY = 15;
	
	/**
	 * 快速登录
	 */
	public static final int FUNC_CODE_QUICK_PLAY_LOGIN = 16;
	
	/**
	 * 试玩
	 */
	public static final int FUNC_CODE_TRY_PLAY = 17;
	
	/**
	 * 注册试玩
	 */
	public static final int FUNC_CODE_TRY_ACCOUNT_REGISTER = 18;
	
	/**
	 * 短信支付
	 */
	public static final int FUNC_CODE_SMS_PAY = 19;
	
	/**
	 * 设置
	 */
	public static final int FUNC_CODE_SETTINGS = 20;
	
	/**
	 * 绑定手机号码
	 */
	public static final int FUNC_CODE_BIND_PHONE_NUM = 21;
	
	/**
	 * 修改绑定
	 */
	public static final int FUNC_CODE_MODIFY_BIND_PHONE_NUM = 22;

	/**
	 * 版块论坛
	 */
	public static final int FUNC_CODE_BBS_POSTS = 23;

	/**
	 * 客户服务接入
	 */
	public static final int FUNC_CODE_CUSTOMER_SERVICE = 24;

	/**
	 * 确认对话框
	 */
	public static final int FUNC_CODE_CONFIRM_DIALOG = 25;

	/**
	 * 预提取
	 */
	public static final int FUNC_CODE_PREFETCH = 26;

	/**
	 * 账号管理
	 */
	public static final int FUNC_CODE_ACCOUNT_MGR = 27;
	
	/**
	 * 网页充值
	 */
	public static final int FUNC_CODE_QIB_PAY = 3;
	
	/**
	 * 网页视图
	 */
	public static final int FUNC_CODE_WEBVIEW = 40;

	/************************* 返回结果的值 *****************************/
	
	/**
	 * 登录请求的响应
	 */
	public static final int RESULT_CODE_LOGIN = 101;
	
	/**
	 * 支付的返回
	 */
	public static final int RESULT_CODE_PAY = 100;
	
	/**
	 * 注册的响应
	 */
	public static final int RESULT_CODE_REGISTER = 102;
	
	/**
	 * 实名注册的响应
	 */
	public static final int RESULT_CODE_REAL_NAME_REGISTER = 103;
	
	/**
	 * 退出返回
	 */
	public static final int RESULT_CODE_QUIT = 104;
	
	/**
	 * 换帐号返回
	 */
	public static final int RESULT_CODE_SWITCH_ACCOUNT = 105;
	
	/**
	 * 快速登录返回
	 */
	public static final int RESULT_CODE_QUICK_PLAY_LOGIN = 106;
	
	/**
	 * 绑定手机号码返回
	 */
	public static final int RESULT_CODE_BIND_PHONE_NUM = 107;

	/**
	 * 客服返回
	 */
	public static final int RESULT_CODE_CSERVICE = 108;
}
