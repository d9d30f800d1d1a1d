/*
 * Builds a credit card entry form with four numeric fields and two hint images, and validates what
 * the user typed. initWidget stacks three rows inside this widget with RelativeLayout rules: a
 * vertical box with card number and phone, a horizontal box with expiry and code, and an image
 * row. It records each EditText in editTextArray under its view id. getEditText, getTextString,
 * setValue and clearAllTexts all go through that array, so they depend on initWidget having run.
 * checkInput reads the fields back in form order and returns the first failing field paired with
 * its message, or null.
 */
package com.seldenia.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.seldenia.sdk.common.APayWidget;
import com.seldenia.sdk.common.ViewIdRegistry;

import java.util.Date;
import java.util.regex.Pattern;

/**
 * 支付信用卡输入模块
 *
 */
public final class PayCreditCardInputor extends APayWidget
{
	/**
	 * View ids come from the shared ViewIdRegistry table, so the layout rules below that name a box by id
	 * resolve only after setId has been called with these values.
	 */
	public      static final    int creditCardBoxId         = (Integer) ViewIdRegistry.viewIds.get("PAY_CREDIT_CARD_BOX");
    public		static final	int	creditCardNumberId		= (Integer) ViewIdRegistry.viewIds.get("PAY_CREDIT_CARD");
    public		static final	int creditPhoneId			= (Integer) ViewIdRegistry.viewIds.get("PAY_CREDIT_PHONE");
    public      static final    int creditVerifyBoxId       = (Integer) ViewIdRegistry.viewIds.get("PAY_CREDIT_VERIFY_BOX");
	public		static final	int	creditExpiryDateId		= (Integer) ViewIdRegistry.viewIds.get("PAY_CREDIT_DATE");
    public		static final	int	creditVerifyCodeId		= (Integer) ViewIdRegistry.viewIds.get("PAY_CREDIT_VERIFY");
    public      static final    int creditImageBoxId        = (Integer) ViewIdRegistry.viewIds.get("PAY_CREDIT_IMG_BOX");

    /**
     * matches() is used with this pattern, so the whole trimmed phone must be exactly 11
     * characters: a 1, one character from the bracketed class, a digit, then eight digits. The
     * field's 12-character limit lets a longer entry reach checkInput, where it fails here.
     */
    private     static	final Pattern pattern = Pattern.compile("^1[3|4|5|8][0-9]\\d{8}");

    private Context mContext;

	public PayCreditCardInputor(Context context)
	{
		super(context);
		mContext = context;
	}

    /**
     * Maps each field's view id to its EditText. initWidget fills it and every accessor reads from
     * it, so a lookup before initWidget finds nothing and get returns null.
     */
    private SparseArray editTextArray = new SparseArray();

    /**
     * Luhn-style check digit test on the trimmed number, which must be 15 to 19 characters long
     * and all digits. The number passes when the weighted digit sum is a multiple of 10. Null or
     * empty input, a wrong length, or any non-digit (including an inner space) returns false.
     */
    private static boolean checkCard(String cardNumber) {

        if (TextUtils.isEmpty(cardNumber)) {
            return false;
        }

        cardNumber = cardNumber.trim();

        if (cardNumber.length() < 15 || cardNumber.length() > 19) {
            return false;
        }

        int sum = 0;

        char[] codes = cardNumber.toCharArray();

        for (int i = codes.length - 1; i >= 0; i--) {
            if (codes[i] < '0' || codes[i] > '9') {
                return false;
            }

            // The weight comes from the distance to the last index, not from i. It is 1 for the
            // rightmost digit and then alternates 2, 1, 2 leftward, so odd and even lengths are
            // handled alike; a 7 second from the right weighs 2 and gives 14.
            int tmp = (codes[i] - '0') * (((codes.length - 1 - i) % 2) + 1);

            // A doubled digit is at most 18, so subtracting 9 equals adding its two digits: 14
            // counts as 5 and 16 as 7.
            if (tmp >= 10) {
                tmp = tmp - 9;
            }

            sum += tmp;
        }

        return sum % 10 == 0;
    }

	@Override
	public final void initWidget(boolean isRight)
	{
        // Clearing first lets a second call rebuild the form instead of adding a duplicate set.
        // editTextArray.append on an id already present replaces that entry.
        removeAllViews();

        // 公用padding
        int padding = layouDrawable.dpToPx(getContext(), 5F);
        RelativeLayout.LayoutParams layoutParams = null;

		//信用卡 Box
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.bottomMargin = layouDrawable.dpToPx(getContext(), 10F);

        LinearLayout cardContainer = new LinearLayout(getContext());
        // The verify row is positioned BELOW this id, so the box must carry it for that rule to
        // resolve.
        cardContainer.setId(creditCardBoxId);
        cardContainer.setLayoutParams(layoutParams);
        cardContainer.setOrientation(LinearLayout.VERTICAL);
        addView(cardContainer);


        //信用卡号
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, layouDrawable.dpToPx(getContext(), 40F));
        linearParams.bottomMargin = layouDrawable.dpToPx(getContext(), 10F);

        EditText credit = new EditText(getContext());
        credit.setId(creditCardNumberId);
        credit.setTextSize(TypedValue.COMPLEX_UNIT_SP, layouDrawable.scaleSize(getContext(), 13.3F));
        credit.setLayoutParams(linearParams);
        credit.setHint("信用卡卡号");
        credit.setSingleLine();
        credit.setFocusable(true);
        credit.setFocusableInTouchMode(true);
        // Focus moves down from card to phone to expiry to code, each field naming the next
        // field's id.
        credit.setNextFocusDownId(creditPhoneId);
        credit.setHintTextColor(0xffd3d3d3);
        credit.setBackgroundColor(Color.WHITE);
        credit.setInputType(InputType.TYPE_CLASS_NUMBER);
        layouDrawable.setNinePatchBackground(credit, "layou_textbox.9.png");
        credit.setPadding(padding, padding, padding, padding);
        InputFilter[] filter = new InputFilter[1];
        // Typing stops at 19 characters, the longest length checkCard accepts.
        filter[0] = new InputFilter.LengthFilter(19);
        credit.setFilters(filter);
        cardContainer.addView(credit);
        editTextArray.append(creditCardNumberId, credit);


        // 手机号
        linearParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, layouDrawable.dpToPx(getContext(), 40F));

        EditText phone = new EditText(getContext());
        phone.setId(creditPhoneId);
        phone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, layouDrawable.scaleSize(getContext(), 13.3F));
        phone.setLayoutParams(linearParams);
        phone.setHint("信用卡关联手机号");
        phone.setSingleLine();
        phone.setFocusable(true);
        phone.setFocusableInTouchMode(true);
        phone.setNextFocusDownId(creditExpiryDateId);
        phone.setHintTextColor(0xffd3d3d3);
        phone.setBackgroundColor(Color.WHITE);
        phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        layouDrawable.setNinePatchBackground(phone, "layou_textbox.9.png");
        phone.setPadding(padding, padding, padding, padding);
        filter = new InputFilter[1];
        // This allows 12 characters, one more than the phone pattern accepts, so an overlong
        // number is rejected by checkInput instead of being cut off while typing.
        filter[0] = new InputFilter.LengthFilter(12);
        phone.setFilters(filter);
        cardContainer.addView(phone);
        editTextArray.append(creditPhoneId, phone);


        // 有效期、校验码 Box
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, layouDrawable.dpToPx(getContext(), 40F));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.BELOW, creditCardBoxId);
        layoutParams.bottomMargin = layouDrawable.dpToPx(getContext(), 10F);

        LinearLayout verifyContainer = new LinearLayout(getContext());
        verifyContainer.setId(creditVerifyBoxId);
        verifyContainer.setLayoutParams(layoutParams);
        verifyContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(verifyContainer);


        // 有效期
        linearParams = new LinearLayout.LayoutParams(0, layouDrawable.dpToPx(getContext(), 40F), 1);
        linearParams.rightMargin = layouDrawable.dpToPx(getContext(), 10F);

        EditText date = new EditText(getContext());
        date.setId(creditExpiryDateId);
        date.setLayoutParams(linearParams);
        date.setTextSize(TypedValue.COMPLEX_UNIT_DIP, layouDrawable.scaleSize(getContext(), 13.3F));
        date.setHint("卡有效期(0112)");
        date.setSingleLine();
        date.setFocusable(true);
        date.setFocusableInTouchMode(true);
        date.setNextFocusDownId(creditVerifyCodeId);
        date.setHintTextColor(0xffd3d3d3);
        date.setBackgroundColor(Color.WHITE);
        date.setInputType(InputType.TYPE_CLASS_NUMBER);
        layouDrawable.setNinePatchBackground(date, "layou_textbox.9.png");
        date.setPadding(padding, padding, padding, padding);
        filter = new InputFilter[1];
        // Four characters, the MMYY form that checkInput splits into month and year.
        filter[0] = new InputFilter.LengthFilter(4);
        date.setFilters(filter);
        verifyContainer.addView(date);
        editTextArray.append(creditExpiryDateId, date);

        // 校验码
        linearParams = new LinearLayout.LayoutParams(0, layouDrawable.dpToPx(getContext(), 40F), 1);

        EditText code = new EditText(getContext());
        code.setId(creditVerifyCodeId);
        code.setLayoutParams(linearParams);
        code.setTextSize(TypedValue.COMPLEX_UNIT_DIP, layouDrawable.scaleSize(getContext(), 13.3F));
        code.setHint("卡校验码(101)");
        code.setSingleLine();
        code.setFocusable(true);
        code.setFocusableInTouchMode(true);
        // The last field points focus down to its own row box, and its keyboard shows a Done
        // action.
        code.setNextFocusDownId(creditVerifyBoxId);
        code.setHintTextColor(0xffd3d3d3);
        code.setBackgroundColor(Color.WHITE);
        code.setImeOptions(EditorInfo.IME_ACTION_DONE);
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        layouDrawable.setNinePatchBackground(code, "layou_textbox.9.png");
        code.setPadding(padding, padding, padding, padding);
        filter = new InputFilter[1];
        // The limit of 4 matches the upper bound in checkInput, which also rejects codes shorter
        // than 3.
        filter[0] = new InputFilter.LengthFilter(4);
        code.setFilters(filter);
        verifyContainer.addView(code);
        editTextArray.append(creditVerifyCodeId, code);

        // 图片提示

        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = layouDrawable.dpToPx(getContext(), 10F);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The hint row sits under the expiry/code row. Each image is 88dp high with weight 1, and
        // FIT_START scales it to fit from the start of its slot.
        layoutParams.addRule(RelativeLayout.BELOW, creditVerifyBoxId);

        LinearLayout imgContainer = new LinearLayout(getContext());
        imgContainer.setId(creditImageBoxId);
        imgContainer.setLayoutParams(layoutParams);
        imgContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(imgContainer);

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, layouDrawable.dpToPx(getContext(), 88F));
        imageParams.weight = 1;
        imageParams.rightMargin = layouDrawable.dpToPx(getContext(), 10F);
        imageParams.gravity = Gravity.LEFT;

        ImageView image = new ImageView(getContext());
        image.setLayoutParams(imageParams);
        image.setScaleType(ImageView.ScaleType.FIT_START);
        image.setImageDrawable(layouDrawable.loadDrawable("credit_date.png"));
        imgContainer.addView(image);

        imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, layouDrawable.dpToPx(getContext(), 88F));
        imageParams.weight = 1;
        imageParams.gravity = Gravity.LEFT;

        image = new ImageView(getContext());
        image.setLayoutParams(imageParams);
        image.setScaleType(ImageView.ScaleType.FIT_START);
        image.setImageDrawable(layouDrawable.loadDrawable("credit_verify.png"));
        imgContainer.addView(image);
	}

    /**
     * Returns null for an id that initWidget did not register.
     */
    public final EditText getEditText(int viewId) {
        return (EditText) editTextArray.get(viewId);
    }

	/**
	 * Checks card, phone, expiry and code in that order and stops at the first failure, returning
	 * that EditText with its message. Null means every field passed. A widget that is not visible
	 * also returns null, without reading any field. The deprecation suppression covers the Date
	 * getters used for the expiry test.
	 */
	@SuppressWarnings("deprecation")
	public final Pair checkInput() {
        if (this.getVisibility() != View.VISIBLE) {
            return null;
        }

        String card = this.getTextString(creditCardNumberId);
        String phone;

        // The raw text is tested here but trimmed inside checkCard, so whitespace-only input gets
        // the wrong-number message rather than the empty one.
        if (TextUtils.isEmpty(card)) {
            return new Pair(getEditText(creditCardNumberId), "卡号不能为空");
        }

        if (!checkCard(card)) {
            return new Pair(getEditText(creditCardNumberId), "请输入正确的信用卡号");
        }

        phone = this.getTextString(creditPhoneId);

        if (TextUtils.isEmpty(phone)) {
            return new Pair(getEditText(creditPhoneId), "预留手机号不能为空");
        }

        // The phone is trimmed before matching, so surrounding spaces are ignored but
        // whitespace-only input fails here.
        if (!pattern.matcher(phone.trim()).matches()) {
            return new Pair(getEditText(creditPhoneId), "请输入正确的手机号");
        }

        String date = this.getTextString(creditExpiryDateId);
        // msg stays null while the expiry is acceptable. Any later branch that sets it makes the
        // expiry field the failing one.
        String msg = TextUtils.isEmpty(date) ? "信用卡有效期不能为空" : null;

        if (msg == null) {
            date = date.trim();
            if(date.length() != 4) {
                msg = "长度不合法";
            } else {
                // getYear counts years from 1900 and getMonth is zero-based; both are converted in
                // the comparisons below.
                Date now = new Date(System.currentTimeMillis());
                int year = now.getYear();
                int month = now.getMonth();

                // 有效期格式为 MMYY，年份换算成自 1900 起的年数
                int dataMonth = Integer.valueOf(date.substring(0, 2));
                int dataYear = Integer.valueOf(date.substring(2, date.length()));
                // Adding 100 reads the two digits as a year in the 2000s: YY 30 becomes 130, the
                // same scale as getYear.
                dataYear += 100;
                // These checks do not return early, so a later failure overwrites an earlier
                // message. A bad month together with a past year reports the year error.
                if(dataMonth <= 0 || dataMonth > 12) {
                    msg = "月份不合法";
                }

                if (dataYear < year) {
                    msg = "到期年份不合法";
                }

                // month + 1 turns the current month into the range 1 to 12, and <= also rejects a
                // card that expires this month. For example, in March (getMonth 2) of the same
                // year, MM 03 fails and MM 04 passes.
                if (dataYear == year && dataMonth <= (month + 1)) {
                    msg = "到期时间不合法";
                }
            }
        }

        if (!TextUtils.isEmpty(msg)) {
            return new Pair(getEditText(creditExpiryDateId), msg);
        }

        String code = this.getTextString(creditVerifyCodeId);

        msg = TextUtils.isEmpty(code) ? "校验码不能为空" : null;

        // The code is not trimmed, so its raw length counts. The input filter already stops it at
        // 4, so in practice only fewer than 3 characters fail.
        if (msg == null && (code.length() < 3 || code.length() > 4)) {
            msg = "请输入正确的校验码";
        }

        if (!TextUtils.isEmpty(msg)) {
            return new Pair(getEditText(creditVerifyCodeId), msg);
        }

        return null;
    }

	/**
	 * The lookup result is dereferenced directly, so an id that initWidget did not register throws
	 * NullPointerException.
	 */
	public final String getTextString(int viewId) {
        return ((EditText) editTextArray.get(viewId)).getText().toString();
    }

    /**
     * Uses the same lookup as getTextString, so the id must be one of the four registered fields.
     */
    public final void setValue(int id, String value) {
        ((EditText) editTextArray.get(id)).setText(value);
    }

    @Override
    public final boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Empties every registered field in place. Before initWidget the array is empty and the loop
     * does nothing.
     */
    public final void clearAllTexts() {

        if (editTextArray == null) {
            return;
        }

        for(int i = 0; i < editTextArray.size(); i++) {
            ((EditText) editTextArray.valueAt(i)).setText("");
        }

    }

}
