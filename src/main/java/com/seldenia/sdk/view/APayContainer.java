/*
 * Builds an abstract vertical payment panel: a weighted scroll area holding a subclass-supplied
 * header, a hidden top hint row, a container for method-specific inputs and a hidden bottom hint
 * row, then a pay button and a footer. setLaYouPayType clears that area and refills it by the pay
 * type's code, and it must run before the button is tapped, since checkData reads
 * mPayType.maxMoney. A tap hides the keyboard and validates, then dispatchPay disables the button
 * and routes by code to a query task, a stat task or a background runnable, each showing the
 * shared progress dialog first. Order and user data come from intent extras.
 */
package com.seldenia.sdk.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenia.sdk.base.MessageIds;
import com.seldenia.sdk.base.SdkConstants;
import com.seldenia.sdk.common.DrawableHelper;
import com.seldenia.sdk.common.MessageTable;
import com.seldenia.sdk.common.PayScrollView;
import com.seldenia.sdk.common.PayType;
import com.seldenia.sdk.common.UiStringKeys;
import com.seldenia.sdk.common.ViewIdRegistry;
import com.seldenia.sdk.controller.TaskExecutor;
import com.seldenia.sdk.controller.TaskListener;
import com.seldenia.sdk.device.DeviceInfo;
import com.seldenia.sdk.task.BaseQueryTask;
import com.seldenia.sdk.task.BaseStatTask;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 支付的容器，其它不同的支付方式继承实现自己的内容
 */
public abstract class APayContainer extends LinearLayout implements View.OnClickListener
{
	protected String TAG = APayContainer.class.getSimpleName();
	
	/**
	 * Holds whichever method-specific input views setLaYouPayType attaches, and is emptied on
	 * every type change.
	 */
	public LinearLayout cardContainer;
	/**
	 * Null until setLaYouPayType runs, and getPayTypeCode then yields an empty string.
	 */
	public PayType mPayType;
	protected long userInputAmount;
	public Button payBtn;

    public Activity mActivity;
    protected Intent mIntent;
    public TaskListener mTaskListener;
    /**
     * Supplied by the caller; every request method makes it modal and shows it, while this class
     * never dismisses it.
     */
    private ProgressDialog mProgressDialog;
	private PayScrollView scrollView;
    private int selectedIndex;
    private boolean isLandscape = false;
    private FrameLayout contentFrame;
    private LinearLayout topInfoRow, bottomInfoRow;
    /** 栏目的主标题 */
    private TextView topInfoTitle;
    /** 栏目的副标题 */
    private TextView topInfoDetail;
    /** 底部提示性文字 */
    private TextView mTextView;
    private TextView bottomLinkText;
	
    /**
     * Created lazily by initMobileCardView and reused on later selections.
     */
    private PayCardInfoInputor mPayCardInfoInputor;
    /**
     * This and the bank grid are built once in the constructor but left detached; setLaYouPayType
     * attaches them to cardContainer only for their pay codes.
     */
    private PayCreditCardInputor mPayCreditCardInputor;
    private PayBankGridView mPayBankGridView;
    /**
     * Created on the first lazuan selection and kept; unlike the other inputs it is placed in
     * contentLayout, not cardContainer.
     */
    private PayLaZuanView payLaZuanView;

	private boolean isSubmitting = false;
	private boolean isVerified = false;
    public DrawableHelper laYouDrawable;
    private LinearLayout contentLayout;

	/**
	 * 构造函数
	 * @param activity Activity
	 * @param intent Intent
	 * @param handler Handler
	 * @param taskListener TaskListener
	 * @param progressDialog ProgressDialog
	 */
	public APayContainer(Activity activity, Intent intent, Handler handler, TaskListener taskListener, ProgressDialog progressDialog)
	{
		// Runs the private constructor first, so laYouDrawable exists and the orientation is
		// vertical before any sizing below.
		this(activity);
		
		this.mIntent = intent;
		this.mActivity = activity;
		this.mTaskListener = taskListener;
		this.mProgressDialog = progressDialog;
		
		// Must follow the mIntent assignment, because the flag is read from the intent's extras.
		isLandscape = isScreenOrientationLandscape();
		
		selectedIndex = -1;
		int commonPadding = laYouDrawable.dpToPx(mActivity, 10.0F);
		
		//layout
		LinearLayout.LayoutParams mLayoutParams = getLayoutParams(new int[]{LayoutParams.MATCH_PARENT});
		// With weight 1 the scroll area takes the leftover height, so the pay button and footer
		// added later stay below it.
		mLayoutParams.weight = 1f;

		//载体ScrollView，包含了内容区contentFrame
		scrollView = new PayScrollView(mActivity);
		addView(scrollView, mLayoutParams);

		//创建内容区的FrameLayout，包含了支付主界面contentLayout
		contentFrame = new FrameLayout(mActivity);
		scrollView.addView(contentFrame, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		//内容区，包含了各种支付方式选择后的输入组件信息
		contentLayout = new LinearLayout(mActivity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setPadding(commonPadding, commonPadding, commonPadding, commonPadding);
		// The header is built inside the superclass constructor, so a subclass's own field
		// initializers have not run yet when initPayFixHeader executes.
		contentLayout.addView(initPayFixHeader(commonPadding, intent));
		contentFrame.addView(contentLayout);

		//标题下第一行，提示文本
		mLayoutParams = getLayoutParams(new int[]{LayoutParams.MATCH_PARENT});
		mLayoutParams.bottomMargin = commonPadding;
		topInfoRow = new LinearLayout(mActivity);
		topInfoRow.setLayoutParams(mLayoutParams);
		// Stays hidden until setTopInfo receives at least one string.
		topInfoRow.setVisibility(GONE);
		topInfoRow.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(topInfoRow);
		//标题
		mLayoutParams = getLayoutParams(new int[0]);
		topInfoTitle = new TextView(mActivity);
		topInfoTitle.setLayoutParams(mLayoutParams);
		topInfoTitle.setSingleLine();
		topInfoTitle.setLineSpacing(laYouDrawable.scaleSize(mActivity, 4.0F), 1.0f);
		topInfoTitle.setTextColor(0xff858585);
		topInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, laYouDrawable.scaleSize(mActivity, 12.0F));
		topInfoRow.addView(topInfoTitle);
		//副标题
		mLayoutParams = getLayoutParams(new int[0]);
		topInfoDetail = new TextView(mActivity);
		topInfoDetail.setMinEms(4);
		topInfoDetail.setLayoutParams(mLayoutParams);
		// The first color applies when enabled and not pressed, the second when enabled and
		// pressed.
		topInfoDetail.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_enabled, -android.R.attr.state_pressed}, {android.R.attr.state_enabled, android.R.attr.state_pressed}}, new int[]{-11173688, -10066330}));
		topInfoDetail.setGravity(Gravity.LEFT);
		topInfoDetail.setLineSpacing(laYouDrawable.scaleSize(mActivity, 4.0F), 1.0f);
		topInfoDetail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, laYouDrawable.scaleSize(mActivity, 12.0F));
		topInfoRow.addView(topInfoDetail);
		
		//中间存放支付信息组件
		cardContainer = new LinearLayout(mActivity);
		cardContainer.setOrientation(LinearLayout.VERTICAL);
		cardContainer.setLayoutParams(getLayoutParams(new int[]{LayoutParams.MATCH_PARENT}));
		contentLayout.addView(cardContainer);
		
		//下面的提示性文字
		mLayoutParams = getLayoutParams(new int[]{LayoutParams.MATCH_PARENT});
		mLayoutParams.topMargin = commonPadding;
		bottomInfoRow = new LinearLayout(mActivity);
		bottomInfoRow.setLayoutParams(mLayoutParams);
		// Stays hidden until setBottomInfo receives at least one string.
		bottomInfoRow.setVisibility(GONE);
		bottomInfoRow.setOrientation(LinearLayout.VERTICAL);
		bottomInfoRow.setGravity(Gravity.RIGHT);
		contentLayout.addView(bottomInfoRow);
		//提示文字
		mLayoutParams = getLayoutParams(new int[]{LayoutParams.MATCH_PARENT});
		mTextView = new TextView(mActivity);
		mTextView.setLayoutParams(mLayoutParams);
		mTextView.setTextColor(0xff858585);
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, laYouDrawable.scaleSize(mActivity, 12.0F));
		mTextView.setVisibility(GONE);
		mTextView.setLineSpacing(laYouDrawable.scaleSize(mActivity, 4.0F), 1.0f);
		bottomInfoRow.addView(mTextView);
		//带下划线的链接文字
		mLayoutParams = getLayoutParams(new int[0]);
		mLayoutParams.topMargin = laYouDrawable.dpToPx(mActivity, 4);
		bottomLinkText = new TextView(mActivity);
		bottomLinkText.getPaint().setUnderlineText(true);
		bottomLinkText.setLayoutParams(mLayoutParams);
		bottomLinkText.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_enabled, -android.R.attr.state_pressed}, {android.R.attr.state_enabled, android.R.attr.state_pressed}}, new int[]{-16750900, -10066330}));
		bottomLinkText.setGravity(Gravity.RIGHT);
		bottomLinkText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, laYouDrawable.scaleSize(mActivity, 12.0F));
		bottomInfoRow.addView(bottomLinkText);
		
		//pay button
		mLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, laYouDrawable.dpToPx(mActivity, 46.0F));
		mLayoutParams.topMargin = commonPadding;
		mLayoutParams.leftMargin = commonPadding;
		mLayoutParams.rightMargin = commonPadding;
		// Integer division: a padding of 10 px gives a bottom margin of 5 px.
		mLayoutParams.bottomMargin = commonPadding / 2;
		payBtn = new Button(mActivity);
		payBtn.setLayoutParams(mLayoutParams);
		// The id is unboxed from the registry lookup, so a missing key throws here.
		payBtn.setId((Integer) ViewIdRegistry.viewIds.get("BTN_PAY"));
		payBtn.setTextColor(Color.WHITE);
		payBtn.setOnClickListener(this);
		payBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, laYouDrawable.scaleSize(mActivity, 13.3F));
		payBtn.setText("支付");
		laYouDrawable.setStateBackgroundByName((View) payBtn, "layou_btn_red_normal.9.png", "layou_btn_red_pressed.9.png", "layou_btn_red_disabled.9.png");
		addView(payBtn);
		
		//添加底部文字
		mLayoutParams = getLayoutParams(new int[]{LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT});
		// Integer division again: a padding of 10 px gives margins of 2 px.
		mLayoutParams.topMargin = commonPadding / 4;
		mLayoutParams.bottomMargin = commonPadding / 4;
		mLayoutParams.rightMargin = commonPadding;
		TextView footer = new TextView(mActivity);
		footer.setText(SdkConstants.protocolVersion);
		footer.setLayoutParams(mLayoutParams);
		footer.setGravity(Gravity.RIGHT);
		footer.setTextColor(0xffE9EBEC);
		footer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, laYouDrawable.scaleSize(mActivity, 10.0F));
		addView(footer);

		int topPadding = laYouDrawable.dpToPx(mActivity, 10);
		LinearLayout.LayoutParams mcbLayoutParams = getLayoutParams(new int[]{LayoutParams.MATCH_PARENT});
		// The same params object is given to both detached inputs below.
		mcbLayoutParams.bottomMargin = topPadding;

		//信用卡快捷支付输入组织
		mPayCreditCardInputor = new PayCreditCardInputor(mActivity);
		mPayCreditCardInputor.initWidget(false);
		mPayCreditCardInputor.setVisibility(GONE);
		mPayCreditCardInputor.setLayoutParams(mcbLayoutParams);

		//互联网支付-银行列表
		mPayBankGridView = new PayBankGridView(mActivity);
		mPayBankGridView.initGridView(false);
		mPayBankGridView.setVisibility(GONE);
		mPayBankGridView.setLayoutParams(mcbLayoutParams);
	}
	/**
	 * Only reachable through the public constructor; it creates laYouDrawable, which every later
	 * size calculation uses.
	 */
	private APayContainer(Context context)
	{
		super(context);
		isLandscape = false;
		laYouDrawable = new DrawableHelper(context);
		setOrientation(VERTICAL);
	}
	
	/**
	 * 设置顶部标题与副标题的显示状态和获取文字
	 */
	private void setTopInfo(String[] nameStrArr){
		// A null or empty array hides the row and clears both texts. One entry shows only the
		// title and lets it wrap; two entries also show the detail, prefixed with a space, and
		// keep the title on one line, so {"A", ""} shows the detail as a single space.
		if(nameStrArr != null && nameStrArr.length > 0){
			topInfoRow.setVisibility(VISIBLE);
			topInfoTitle.setText(nameStrArr[0]);
			if(nameStrArr.length > 1){
				topInfoDetail.setVisibility(VISIBLE);
				topInfoDetail.setText(" " + nameStrArr[1]);
				topInfoTitle.setSingleLine(true);
			}else{
				topInfoDetail.setVisibility(GONE);
				topInfoDetail.setText("");
				topInfoTitle.setSingleLine(false);
			}
		}else{
			topInfoRow.setVisibility(GONE);
			topInfoTitle.setText("");
			topInfoDetail.setText("");
		}
	}
	
	/**
	 * 设置底部提示性文字有样式的显示状态与获取文字
	 */
	private void setBottomInfo(String[] infoStrArr){
		// The first entry is parsed as HTML into the hint text and the second, if present, becomes
		// the underlined link text. A null or empty array hides the whole row and clears both
		// texts but leaves mTextView's own visibility as it was.
		if (infoStrArr != null && infoStrArr.length > 0){
			bottomInfoRow.setVisibility(VISIBLE);
			if(infoStrArr.length > 0){
				mTextView.setText(Html.fromHtml(infoStrArr[0]));
				mTextView.setVisibility(VISIBLE);
			}
			if(infoStrArr.length > 1){
				bottomLinkText.setVisibility(VISIBLE);
				bottomLinkText.setText(infoStrArr[1]);
			}else{
				bottomLinkText.setVisibility(GONE);
				bottomLinkText.setText("");
			}
		}else{
			bottomInfoRow.setVisibility(GONE);
			mTextView.setText("");
			bottomLinkText.setText("");
		}
	}
	
	/**
	 * One entry gives that width with wrap-content height, two or more take width and height from
	 * the first two, and null or empty gives wrap-content both ways; {MATCH_PARENT} yields
	 * MATCH_PARENT by WRAP_CONTENT.
	 */
	protected static LinearLayout.LayoutParams getLayoutParams(int[] size)
	{
		if(size != null && size.length > 0)
		{
			if(size.length == 1)
			{
				return new LinearLayout.LayoutParams(size[0], LayoutParams.WRAP_CONTENT);
			}
			else
			{
				return new LinearLayout.LayoutParams(size[0], size[1]);
			}
		}
		return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * Expects cardContainer to have been emptied, as setLaYouPayType does first, because the
	 * reused inputor cannot be added while it still has a parent. A view from getTopTextView, if
	 * any, goes above it at 40 dp high with a 10 dp gap.
	 */
	private final void initMobileCardView() {
		if (mPayCardInfoInputor == null) {
			mPayCardInfoInputor = new PayCardInfoInputor(mActivity);
			mPayCardInfoInputor.initView(isLandscape);
		}
		int height = laYouDrawable.dpToPx(mActivity, 40);
		LinearLayout.LayoutParams params = getLayoutParams(new int[]{LayoutParams.MATCH_PARENT, height});
		int dy = laYouDrawable.dpToPx(mActivity, 10);
		params.bottomMargin = dy;
		View topTextView = getTopTextView();
		if (topTextView != null) {
			topTextView.setLayoutParams(params);
			cardContainer.addView(topTextView);
		}
		cardContainer.addView(mPayCardInfoInputor, getLayoutParams(new int[]{LayoutParams.MATCH_PARENT}));
	}

	/**
	 * Returns null and leaves the grid untouched when the pay type lists no banks; otherwise
	 * clears the previous selection, passes the code, tips text and bank list, and returns the
	 * grid.
	 */
	private final View initPayBankGridView(){
		String[] banks = mPayType.banks;
		View mView = null;
		if (banks != null && banks.length > 0){
			final String TAG_PAY_TYPE_CODE = getPayTypeCode();
			mPayBankGridView.setPadding(0, 0, 0, 0);
			mPayBankGridView.clearSelection();
			mPayBankGridView.setPayTypeCode(TAG_PAY_TYPE_CODE);
			String explains = (String) MessageTable.messages.get(UiStringKeys.paySupportBankTips);
			mPayBankGridView.setExplain(explains);
			mPayBankGridView.setBankList(banks);
			mPayBankGridView.setExplainTextSize(laYouDrawable.scaleSize(mActivity, 13.3F));
			mPayBankGridView.setSeparatorLineSize(laYouDrawable.dpToPx(mActivity, 2f));
			mPayBankGridView.setPITLeftMargin(laYouDrawable.dpToPx(mActivity, 0f));
			mPayBankGridView.setBankClickable(true);
			mView = mPayBankGridView;
		}
		return mView;	
	}

	/**
	 * 发送短信支付请求
	 * @param text 短信内容
	 * @param number 签约号码
	 */
	public void sendSMS(String text, String number)
	{	
		mProgressDialog.setMessage("短信支付中，请稍候...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		
		// Opens the system SMS composer addressed to the number with the text prefilled; the user
		// completes the send there.
		Uri uri = Uri.parse("smsto:" + number);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", text);
		mActivity.startActivity(intent);
		
		(new Thread(waitRun)).start();
	}

	/**
	 * 调用支付
	 */
	private void dispatchPay(){
		// Disabled before routing, so further taps do nothing until setPayBtnEnable or
		// setLaYouPayType enables it again; a code matching no branch only disables the button.
		payBtn.setEnabled(false);
		String payTypeCode = getPayTypeCode();
		if("sms_pay".equalsIgnoreCase(payTypeCode))
		{
			reqSmsPay();
		}
		else if("mobile_card".equalsIgnoreCase(payTypeCode))
		{
			reqMobCardPay();
		}
		else if("lazuan".equalsIgnoreCase(payTypeCode))
		{
			reqLaZuanPay();
		}
		else if("zfb".equalsIgnoreCase(payTypeCode))
		{
			// No request is started for this code; the amount and a fixed bank code are stored in
			// the shared mIntent.
			mIntent.putExtra("pay_amount", String.valueOf(getAmount()));
			mIntent.putExtra("bank_code", "MOBILE_ZFB");
		}
	}
	
	/**
	 * 验证数据
	 * @return 返回验证结果
	 */
	protected boolean checkData()
	{
		
		// Field checks run only for the credit and mobile card codes, and the first invalid field
		// returned gets focus and shows its message. Otherwise the amount, converted for lazuan,
		// is compared with the type's limit: with maxMoney 500, an amount of 600 fails with a
		// toast while 500 passes.
		final String TAG_PAY_TYPE_CODE = getPayTypeCode();
		Pair<EditText, String> editTextData = null;

		if("CREDIT_QUICKPAY".equalsIgnoreCase(TAG_PAY_TYPE_CODE))
		{
			editTextData = mPayCreditCardInputor.checkInput();
		}
		if("MOBILE_CARD".equalsIgnoreCase(TAG_PAY_TYPE_CODE)){
			editTextData = mPayCardInfoInputor.checkData();
		}
		if(editTextData != null)
		{
			editTextData.first.requestFocus();
			editTextData.first.setError(editTextData.second);
			return false;
		}
		else if(mPayType.maxMoney < getAmount())
		{
			Toast.makeText(mActivity, "金额过大，请更改金额或使用其他支付", Toast.LENGTH_LONG).show();
			return false;
		}
		
		return true;
	}
	
	/**
	 * 获取账号
	 * @return 返回获取的结果
	 */
	public String getAccount()
	{
		return mIntent.getStringExtra("account");
	}
	
	/**
	 * 获取支付金额
	 * @return 返回支付金额
	 */
	public long getAmount()
	{
		// A missing extra gives 0. For lazuan the amount is scaled by the exchange-rate extra and
		// truncated toward zero, so 3 at rate 0.5 gives 1.5, returned as 1.
		long amount = mIntent.getLongExtra("amount", 0);
		if(isLaZuan())
		{
			BigDecimal exchangerate = getExchangerate();
			amount = exchangerate.multiply(new BigDecimal(amount)).longValue();
		}
		return amount;
	}
	
	/**
	 * 获取用户名
	 */
	public String getAppUsername()
	{
		return mIntent.getStringExtra("app_user_name");
	}
	
	/**
	 * 获取汇率
	 * @return 返回汇率
	 */
	public BigDecimal getExchangerate()
	{
		// Throws NullPointerException if the extra is missing and NumberFormatException if it is
		// not a decimal string.
		return new BigDecimal(mIntent.getStringExtra("exchangerate"));
	}
	
	/**
	 * 获取用户ID
	 * @return 返回用户ID
	 */
	public String getLaYouUserId()
	{
		return mIntent.getStringExtra("layou_user_id");
	}

	/**
	 * 获取手机号码
	 * @return 返回手机号码
	 */
	public String getMobNum()
	{
		return mIntent.getStringExtra("mobnum");
	}
	
	protected final String getPayTypeCode()
	{
		// Callers compare this with string constants case-insensitively; an unset type yields the
		// empty string, which matches none of them.
		return mPayType == null ? "" : mPayType.code;
	}
	
	/**
	 * 获取商品ID
	 * @return 返回商品ID
	 */
	public String getProductid()
	{
		return mIntent.getStringExtra("product_id");
	}
	
	/**
	 * 获取商品名称
	 * @return 返回商品名称
	 */
	public String getProductname()
	{
		return mIntent.getStringExtra("product_name");
	}
	
	/**
	 * The default adds nothing above the mobile card input, and a subclass may return a view to
	 * show there.
	 */
	protected View getTopTextView() {
		return null;
	}
	
	/**
	 * 初始化固定文字替换layout的位置上
	 */
	protected abstract View initPayFixHeader(int padding, Intent intent);
	
	protected final boolean isLaZuan()
	{
		return "lazuan".equalsIgnoreCase(getPayTypeCode());
	}
	
	protected final boolean isMobileCard() {
		return "mobile_card".equalsIgnoreCase(getPayTypeCode());
	}
	
	/**
	 * 判断屏幕横竖状态
	 * @return 返回横竖状态
	 */
	public boolean isScreenOrientationLandscape()
	{
		// Defaults to portrait when the extra is absent.
		return mIntent.getBooleanExtra("screen_orientation", false);
	}
	
	/*
	 * 点击后，判断数据正确性，正确就调用支付
	 */
	@Override
	public final void onClick(View v)
	{
		// Only payBtn registers this listener; the keyboard is hidden through the tapped view's
		// window token before validation.
		InputMethodManager imm = ((InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE));
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		payBtn.setVisibility(VISIBLE);
		if(checkData()){
			dispatchPay();
		}
	}
	
	protected long optionValue() {
		return 0;
	}
	
	/**
	 * One runnable per container, and each request wraps the same object in a fresh Thread.
	 */
	Runnable testRun = new SleepThenSendTask(this);
	
	Runnable waitRun = new WaitTask(this);
	
	/**
	 * 辣钻支付请求
	 */
	public void reqLaZuanPay()
	{	
		// 显示进度条
		mProgressDialog.setMessage("正在请求辣钻支付...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		
		// 添加请求参数
		BaseStatTask mBaseQueryTask = new BaseStatTask(mActivity, mTaskListener);
		// Sent as a stat task of the pay-query type, with mTaskListener handed to the task.
		mBaseQueryTask.type = MessageIds.TYPE_PAY_QUERY;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("lyuserid", getLaYouUserId());//用户id
		params.put("appusername", getAppUsername());//应用账号
		params.put("productid", getProductid());//商品id
		params.put("productname", getProductname());//商品名称
		// getAmount has already multiplied this by the exchange rate, because the code is lazuan.
		params.put("deductnum", String.valueOf(getAmount()));//钻石/虚拟币数量
        params.put("currency", SdkConstants.virtualCurrencyCode);//货币类型
		mBaseQueryTask.params = params;
		
		// 执行辣钻支付请求查询
		TaskExecutor.getInstance().execute(mBaseQueryTask);
		
	}
	
	/**
	 * 充值卡支付请求
	 */
	public void reqMobCardPay()
	{
		// 显示进度条
		mProgressDialog.setMessage("正在请求充值卡支付...");
		// No task is built here; the work runs in testRun on a new thread while the modal dialog
		// is shown.
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		
		// 开启子线程
        (new Thread(testRun)).start();
	}
	
	/**
	 * 短信支付请求
	 */
	public void reqSmsPay()
	{
		// 显示进度条
		mProgressDialog.setMessage("正在请求短信支付...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		
		// 添加请求参数
		BaseQueryTask mBaseQueryTask = new BaseQueryTask(mActivity, mTaskListener);
		// Carries the same user and product fields as the lazuan request, but the amount is
		// unconverted, since isLaZuan is false for this code, and a different currency code is
		// used.
		mBaseQueryTask.type = MessageIds.TYPE_KEYWORDS;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobnum", "13800000000");//手机号码
		params.put("imsi", "460000000000000");//IMSI号
		params.put("amount", String.valueOf(getAmount()));//支付金额
		params.put("lyuserid", getLaYouUserId());//用户id
		params.put("appusername", getAppUsername());//应用账号
		params.put("productid", getProductid());//商品id
		params.put("productname", getProductname());//商品名称
        params.put("currency", SdkConstants.currencyCode);//货币类型
		mBaseQueryTask.params = params;
		
		// 执行短信支付请求查询
		TaskExecutor.getInstance().execute(mBaseQueryTask);
		
	}

	/**
	 * 设置支付类型
	 * @param payType 支付类型
	 */
	public void setLaYouPayType(PayType payType)
	{
		// Resets the previous type's views first (the header row, the lazuan view and everything
		// in cardContainer), so switching types never stacks views or re-adds a view that still
		// has a parent.
		setTopInfo(new String[]{});
		contentLayout.removeView(payLaZuanView);
		cardContainer.removeAllViews();
		// Enabled state comes from the intent's amount check, which undoes the disable left by
		// dispatchPay.
		if((DeviceInfo.isValidAmount(mIntent)))
		{
			payBtn.setEnabled(true);
		}
		else
		{
			payBtn.setEnabled(false);
		}
		
		setBottomInfo(new String[]{});
		
		mPayType = payType;
		payBtn.setText(payType.actionText);
		String payTypeCode = payType.code;
		if("credit_quickpay".equalsIgnoreCase(payTypeCode))
		{
			cardContainer.addView(mPayCreditCardInputor);
			mPayCreditCardInputor.setVisibility(VISIBLE);
			// The empty second entry makes the detail view visible with only a space.
			setTopInfo(new String[]{"支持工、招、建、中等银行",""});
		}
		else if("sms_pay".equalsIgnoreCase(payTypeCode))
		{
			setBottomInfo(new String[]{payType.tip});
		}
		else if("zfb".equalsIgnoreCase(payTypeCode))
		{
			setBottomInfo(new String[]{payType.tip});
		}
		else if("mobile_paypalm".equalsIgnoreCase(payTypeCode))
		{
			cardContainer.addView(mPayBankGridView);
			mPayBankGridView.setVisibility(VISIBLE);
			mPayBankGridView.setWidth(cardContainer.getWidth());
			initPayBankGridView();
			setBottomInfo(new String[]{payType.tip});
		}
		else if("mobile_card".equalsIgnoreCase(payTypeCode))
		{
			// The top row shows one message-table tip with a wrapping title; the bottom row gets
			// the type's tip plus a learn-more link.
			setTopInfo(new String[]{(String) MessageTable.messages.get(UiStringKeys.payMobileCardTips)});
			setBottomInfo(new String[]{payType.tip,(String) MessageTable.messages.get(UiStringKeys.payLearnMore)});
			initMobileCardView();
		}
		else if("lazuan".equalsIgnoreCase(payTypeCode))
		{
			if(payLaZuanView == null){
				payLaZuanView = new PayLaZuanView(mActivity, mIntent, DeviceInfo.isValidAmount(mIntent),mTaskListener);
				payLaZuanView.refresh();
			}
			
			// Detaches from any parent before re-adding, since adding a view that already has one
			// throws.
			ViewParent parent = payLaZuanView.getParent();
			if (parent instanceof ViewGroup) {
				ViewGroup parentView = (ViewGroup) parent;
				parentView.removeView(payLaZuanView);
			}
			payLaZuanView.getLazuan(true);
			LayoutParams tempP = getLayoutParams(new int[]{LayoutParams.MATCH_PARENT});
			int commonPadding = laYouDrawable.dpToPx(mActivity, 10.0F);
			tempP.bottomMargin = commonPadding;
			// Inserted at index 0 of contentLayout, above the subclass header rather than inside
			// cardContainer.
			contentLayout.addView(payLaZuanView, 0, tempP);
			setBottomInfo(new String[]{payType.tip});
		}
	}
	
	public final void setPayBtnEnable(boolean enable){
		payBtn.setEnabled(enable);
	}
	
	public final void setUserInputAmount(long amount) {
		this.userInputAmount = amount;
	}
	
	/**
	 * Any visibility other than VISIBLE, whether INVISIBLE or GONE, also clears the credit card
	 * verify-code field.
	 */
	@Override
	public void setVisibility(int visibility)
	{
		super.setVisibility(visibility);
		if(visibility != View.VISIBLE)
			mPayCreditCardInputor.setValue(PayCreditCardInputor.creditVerifyCodeId, "");
	}
}
