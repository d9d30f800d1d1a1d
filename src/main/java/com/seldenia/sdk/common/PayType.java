/*
 * Holds one payment method's settings as public fields: its code, name, amount limits, prompt
 * texts, exchange rate, template and choice lists. Identity rests on code alone. equals and
 * hashCode compare only that field, so two objects with the same code match in sets and maps
 * whatever their other fields hold.
 */
package com.seldenia.sdk.common;

import java.util.Arrays;

public class PayType {
	/** 支付方式编码 */
	public String code;
	/** 支付方式名称 */
	public String payTypeName;
	/** 计费点类型 */
	public int moneyType;
	/** 计费最小值 */
	public int minMoney;
	/** 计费最大值 */
	public int maxMoney;
	/** 提示信息 */
	public String tip;
	/** 提示信息，点击按钮 */
	public String actionText;

	/** 游戏币汇率，1rmb=rate游戏币 */
	public float rate;
	/** 模板 */
	public String tpl;
	/** 备选项 */
	public String[] options;
	/** 网银渠道 */
	public String[] banks;
	/** 订单金额（分），充值卡面额按它预选 */
	public long amount;
	public int extraInt1;
	public int extraInt2;

	public PayType() {
		// Fills in empty strings, zero numbers and null options and banks. amount is not a
		// constructor argument and stays 0.
		this("", "", 0, 0, 0, "", "", 0, "", null, null,0,0);
	}

	public PayType(String code, String payTypeName, int moneyType,
			int minMoney, int maxMoney, String tip, String actionText,
			float rate, String tpl, String[] options, String[] banks,
			int extraInt1,int extraInt2) {
		this.code = code;
		this.payTypeName = payTypeName;
		this.moneyType = moneyType;
		this.minMoney = minMoney;
		this.maxMoney = maxMoney;
		this.tip = tip;
		this.actionText = actionText;
		this.rate = rate;
		this.tpl = tpl;
		// The arrays are stored by reference, so later changes the caller makes to them show up
		// here.
		this.options = options;
		this.banks = banks;

		this.extraInt1 = extraInt1;
		this.extraInt2 = extraInt2;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PayType other = (PayType) obj;
		// With a null code, an object is equal only to itself, through the identity check above.
		if (code == null || !code.equals(other.code))
			return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return code == null ? 0 : code.hashCode();
	}

	@Override
	public final String toString() {
		// The text leaves out amount, extraInt1 and extraInt2.
		return "LaYouPayType [code=" + code + ", payTypeName=" + payTypeName
				+ ", moneyType=" + moneyType + ", minMoney=" + minMoney
				+ ", maxMoney=" + maxMoney + ", tip=" + tip + ", actionText="
				+ actionText + ", rate=" + rate + ", tpl=" + tpl + ", options="
				+ Arrays.toString(options) + ", banks="
				+ Arrays.toString(banks) + "]";
	}

}
