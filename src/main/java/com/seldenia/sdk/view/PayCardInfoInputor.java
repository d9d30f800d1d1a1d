/*
 * A vertical layout with two numeric fields, for a recharge card's number and password, and a
 * check that reports the first invalid field. initView must run before checkData, which reads the
 * fields initView creates. Calling initView again replaces the fields with fresh ones, so earlier
 * text is lost.
 */
package com.seldenia.sdk.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.seldenia.sdk.common.DrawableHelper;
import com.seldenia.sdk.common.MessageTable;
import com.seldenia.sdk.common.UiStringKeys;
import com.seldenia.sdk.common.ViewIdRegistry;

import java.util.regex.Pattern;

/**
 * 充值卡卡号与密码输入模块
 */
public class PayCardInfoInputor extends LinearLayout {

	/** Recharge card numbers and passwords are 15 to 19 digits. */
	private static final Pattern pattern = Pattern.compile("\\d{15,19}");

	private Activity mActivity;
	private DrawableHelper layouDrawable;
	private EditText cardNumber;
	private EditText cardPassword;

	public PayCardInfoInputor(Activity activity) {
		super(activity);
		mActivity = activity;
		layouDrawable = new DrawableHelper(activity);
		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * 初始化卡号、密码输入框
	 */
	public final void initView(boolean isLandscape) {
		// Clearing first keeps a repeat call from stacking another pair of fields.
		removeAllViews();
		cardNumber = addInput((Integer) ViewIdRegistry.viewIds.get("PAY_CARD_INFO_NUMBER"),
				MessageTable.messages.get(UiStringKeys.cardNum));
		cardPassword = addInput((Integer) ViewIdRegistry.viewIds.get("PAY_CARD_INFO_PASSWORD"),
				MessageTable.messages.get(UiStringKeys.password));
		// Moving focus down from the number field goes straight to the password field.
		cardNumber.setNextFocusDownId(cardPassword.getId());
	}

	private EditText addInput(int id, String hint) {
		// Sizes are converted from dp by DrawableHelper: 5 dp padding, a 40 dp field height and a
		// 10 dp gap below each field.
		int padding = layouDrawable.dpToPx(mActivity, 5F);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				layouDrawable.dpToPx(mActivity, 40F));
		params.bottomMargin = layouDrawable.dpToPx(mActivity, 10F);
		EditText input = new EditText(mActivity);
		input.setId(id);
		input.setLayoutParams(params);
		input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, layouDrawable.scaleSize(mActivity, 13.3F));
		input.setHint(hint);
		input.setSingleLine();
		input.setHintTextColor(0xffd3d3d3);
		input.setBackgroundColor(Color.WHITE);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		layouDrawable.setNinePatchBackground(input, "layou_textbox.9.png");
		input.setPadding(padding, padding, padding, padding);
		// Caps input at 19 characters, the top of the 15 to 19 range that checkData accepts; a
		// value shorter than 15 still fails there.
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(19) });
		addView(input);
		return input;
	}

	/**
	 * Checks the card number, then the password. Returns the failing EditText with its message, or
	 * null when both pass.
	 */
	public final Pair<EditText, String> checkData() {
		// Trimming keeps surrounding spaces from counting toward the length.
		String number = cardNumber.getText().toString().trim();
		if (TextUtils.isEmpty(number)) {
			return new Pair<EditText, String>(cardNumber, MessageTable.messages.get(UiStringKeys.reinputCardNum));
		}
		// matches() needs the whole string to fit. For example, 14 digits fail, a 15-character
		// value with a letter fails, and 16 digits pass.
		if (!pattern.matcher(number).matches()) {
			return new Pair<EditText, String>(cardNumber, MessageTable.messages.get(UiStringKeys.errorCardNum));
		}
		String password = cardPassword.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			return new Pair<EditText, String>(cardPassword, MessageTable.messages.get(UiStringKeys.reinputCardPassword));
		}
		if (!pattern.matcher(password).matches()) {
			return new Pair<EditText, String>(cardPassword, MessageTable.messages.get(UiStringKeys.errorCardPassword));
		}
		// The number is checked before the password, so the caller gets at most one message at a
		// time.
		return null;
	}
}
