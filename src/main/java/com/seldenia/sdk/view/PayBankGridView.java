/*
 * Shows a grid of payment options, such as banks, with each option drawn as an icon plus a name
 * and an optional explanation line above the grid. initGridView must run first: it creates the
 * explanation TextView and the PaySelectorGrid and registers this view as the grid's
 * PayGridCallback. setBankList then parses "code~name" entries, keeps the codes by position in a
 * SparseArray and hands the names to the grid. The callback methods initPayImgTextView, setBg and
 * setClickBg build and style each cell, taking the icon from the code stored at the cell's
 * position.
 */
package com.seldenia.sdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenia.sdk.common.DrawableHelper;
import com.seldenia.sdk.interfaces.PayGridCallback;

/**
 * 用于显示所支持的支付方式如：银行、支付宝
 */
public class PayBankGridView extends LinearLayout implements PayGridCallback {
	/** 提示的文字 */
	private TextView mTextView;

	private PaySelectorGrid paySelectorGrid;

	/** 点击时是否切换为选中背景 */
	private boolean isChecked;

	private DrawableHelper laYouDrawable;

	/** 当前支付方式的paytypecode */
	private String mStr = "";

	/** 传入类的宽度 */
	private int mWidth = 0;

	/**
	 * Maps an entry's position in the last setBankList array to its code; initPayImgTextView reads
	 * it back by the same position.
	 */
	private SparseArray sparseArray;
	
	/**
	 * Left margin in px for each cell's icon. It starts at dpToPx of 0, is replaced by
	 * setPITLeftMargin, and is read only when a cell is built.
	 */
	private int mInt;

	public PayBankGridView(Context context) {
		super(context);
		laYouDrawable = new DrawableHelper(context);
		isChecked = false;
		mInt = laYouDrawable.dpToPx(getContext(), 0.0F);
		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * 
	 * 清空选中图片
	 */
	public final void clearSelection() {
		// paySelectorGrid is null until initGridView runs, so calling this earlier does nothing.
		if (paySelectorGrid != null) {
			paySelectorGrid.resetBackground();
		}
	}

	/**
	 * 设置支持的支付方式银行
	 * 
	 * @param paramArrayOfString
	 * @return
	 */
	public final boolean setBankList(String[] paramArrayOfString) {
		boolean bool = false;
		// Null or empty input returns false and leaves the previous list and grid untouched.
		if (paramArrayOfString == null || paramArrayOfString.length <= 0) {
			return bool;
		}
		if (sparseArray != null) {
			sparseArray.clear();
		}
		// A new map replaces the old one, and names go in a parallel array of the same length, so
		// a skipped entry leaves null at its index.
		sparseArray = new SparseArray(paramArrayOfString.length);
		String[] arrayOfString = new String[paramArrayOfString.length];
		for (int i = 0;i < paramArrayOfString.length; i++) {
			if (!TextUtils.isEmpty(paramArrayOfString[i])) {
				// Each entry is code~name: "abc~Alpha" stores abc at its index and passes Alpha to
				// the grid. An entry without ~ is skipped, and text after a second ~ is ignored.
				String[] tempString = paramArrayOfString[i].split("~");
				if ((tempString == null) || (tempString.length < 2)) {
					continue;
				}
				sparseArray.append(i, tempString[0]);
				arrayOfString[i] = tempString[1];
			}
		}
		// Always true here, because the array has the input's length, which passed the check
		// above. paySelectorGrid must already exist from initGridView, and mWidth should come from
		// setWidth.
		if (arrayOfString.length > 0) {
			paySelectorGrid.bindData2(arrayOfString, mWidth);
			bool = true;
		}
		return bool;
	}

	/**
	 * 
	 * 获取银行图标
	 * 
	 * @param paramString
	 * @return
	 */
	public Drawable getBankIconDrawable(Context context, String paramString) {
		Drawable localDrawable = laYouDrawable.loadDrawable("bank_icon_"
				+ paramString.trim().toLowerCase() + ".png");
		if (localDrawable == null) {
			localDrawable = laYouDrawable.loadDrawable("bank_icon_default.png");
		}
		return localDrawable;
	}

	/**
	 * 初始化gridview视图
	 *  
	 */
	public final void initGridView(boolean isBankPay) {
		// Four columns for bank payments, three otherwise.
		int gridColumn = 4;
		// 设置布局
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
				-1, -2);
		mTextView = new TextView(getContext());
		mTextView.setLayoutParams(localLayoutParams);
		mTextView.setTextColor(-10066330);
		mTextView.setTextSize(1, laYouDrawable.scaleSize(getContext(), 13.3F));
		mTextView.setLineSpacing(laYouDrawable.scaleSize(getContext(), 4.0F),
				1.0F);
		addView(mTextView);
		// Hidden until setExplain gets non-empty text; it stays above the grid because it was
		// added first.
		mTextView.setVisibility(View.GONE);

		localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
		paySelectorGrid = new PaySelectorGrid(getContext());
		paySelectorGrid.setLayoutParams(localLayoutParams);
		addView(paySelectorGrid);
		paySelectorGrid.setItemPadding(4);
		paySelectorGrid.setPayGridInterface(this);
		paySelectorGrid.setSeparatorLineColor(0);
		paySelectorGrid.setSeparatorLineSize(laYouDrawable.dpToPx(getContext(), 1.0F));
		if (!isBankPay) {
			gridColumn = 3;
		}
		paySelectorGrid.setPerCount(gridColumn);
	}

	@Override
	public final View initPayImgTextView(View paramView,
			String paramString, int paramInt) {
		PayImgTextView localPayImgTextView;
		// Reuses the given view when it is already a PayImgTextView and otherwise creates one;
		// either way the cell is fully restyled.
		if ((paramView instanceof PayImgTextView)) {
			localPayImgTextView = (PayImgTextView) paramView;
		} else {
			localPayImgTextView = new PayImgTextView(getContext());
		}
		localPayImgTextView.initViews();
		localPayImgTextView.setSingleLine();
		localPayImgTextView.setTextColor(-16777216);
		laYouDrawable.setNinePatchBackground(localPayImgTextView,
				"bank_name_bg.9.png");
		localPayImgTextView.setTextSize(1,
				laYouDrawable.scaleSize(getContext(), 11.0F));
		localPayImgTextView.setText(paramString);
		// The icon comes from the code that setBankList stored at paramInt and is drawn 15dp by
		// 15dp.
		localPayImgTextView.setImageDrawable(getBankIconDrawable(getContext(),
				(String) sparseArray.get(paramInt)), laYouDrawable.dpToPx(getContext(), 15.0F), laYouDrawable.dpToPx(getContext(), 15.0F));
		localPayImgTextView.setImageLeftMargin(mInt);
		return localPayImgTextView;
	}

	/**
	 * 根据paytypcode判断当前视图布局
	 * 
	 * @param paramString
	 * @return
	 */
	public final boolean isNotEqual(String paramString) {
		// Case-insensitive. mStr starts empty, so every non-empty code counts as different until
		// setPayTypeCode is called, and a null argument also returns true.
		return !mStr.equalsIgnoreCase(paramString);
	}
	
	/**
	 * 是否需要选中后处理,如修改图片颜色
	 * 
	 * @param isChecked
	 */
	public void setBankClickable(boolean isChecked) {
		this.isChecked = isChecked;
	}

	@Override
	public final boolean setBg(View paramView) {
//		 设置背景,未选中时的背景
		laYouDrawable.setNinePatchBackground(paramView, "bank_name_bg.9.png");
		// Always applies the unselected background and returns false.
		return false;
	}

	@Override
	public final boolean setClickBg(View paramView, String paramString,
			int paramInt) {
		// The selected background is applied only after setBankClickable(true); the method returns
		// false either way.
		if (isChecked) {
//			 设置选中时的图片背景
			laYouDrawable.setNinePatchBackground(paramView,
					"bank_name_bg_s.9.png");
		}
		return false;
	}

	/**
	 * 设置文字说明
	 * 
	 * @param text
	 */
	public void setExplain(CharSequence text) {
		if (TextUtils.isEmpty(text)) {
			mTextView.setVisibility(View.GONE);
		} else {
			mTextView.setVisibility(View.VISIBLE);
			mTextView.setText(text);
		}
	}

	/**
	 * 设置文字说明字体颜色
	 * 
	 * @param color
	 */
	public void setExplainTextColor(int color) {
		mTextView.setTextColor(color);
	}

	/**
	 * 设置文字说明大小
	 * 
	 * @param size
	 */
	public void setExplainTextSize(float size) {
		if (size <= 0)
			size = 13.3F;
		float dpSize = laYouDrawable.scaleSize(getContext(), size);
		mTextView.setTextSize(1, dpSize);
	}
	
	/**
	 * 设置文字图片之间距离
	 * 
	 * @param margin px
	 */
	public void setPITLeftMargin(int margin) {
		// Only cells built after this call use the new margin.
		mInt = margin;
	}

	/**
	 * 设置当前交易方式的paytypecode
	 * 
	 * @param paramString
	 */
	public final void setPayTypeCode(String paramString) {
		// A null code makes new String throw NullPointerException.
		mStr = new String(paramString);
	}

	/**
	 * 设置分割线大小
	 * 
	 * @param paramInt
	 */
	public void setSeparatorLineSize(int paramInt) {
		// Needs initGridView first, and overrides the 1dp default set there.
		paySelectorGrid.setSeparatorLineSize(paramInt);
	}

	public final void setWidth(int paramInt) {
		// setBankList reads this when it binds the names, so set it before that call.
		mWidth = paramInt;
	}

}
