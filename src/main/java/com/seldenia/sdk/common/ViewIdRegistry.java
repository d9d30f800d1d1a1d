/*
 * Assigns consecutive integer IDs to a fixed set of view names when the class loads, starting at
 * 100. The 37 names receive 100 through 136, and nextId ends at 137, ready to number more views.
 */
package com.seldenia.sdk.common;

import java.util.HashMap;

public final class ViewIdRegistry {
	
	/**
	 * Public and mutable; after the static block it holds 137, the next free ID.
	 */
	public static int nextId = 100;
	/**
	 * A lookup of an unknown name returns null, and unboxing that null into an int throws
	 * NullPointerException.
	 */
	public static HashMap<String, Integer> viewIds;
	
	static
	{
		// Inserting a key mid-list shifts every later ID. Values are autoboxed Integers.
		viewIds = new HashMap<String, Integer>();
		// PAY_TYPE_VIEW_ID gets 100, QIB_BALANCE_ID gets 101, and so on down to
		// LOGIN_VIEW_INPUT_PWD at 136.
		viewIds.put("PAY_TYPE_VIEW_ID",nextId++);
		viewIds.put("QIB_BALANCE_ID",nextId++);
		viewIds.put("FEED_BACK_ID",nextId++);
		viewIds.put("PAY_TIPS_ID",nextId++);
		viewIds.put("PAY_PAY_BTN_ID",nextId++);
		viewIds.put("PAY_UNFIX_HEADER_TIPS",nextId++);
		viewIds.put("PAY_UNFIX_HEADER_PEIFU",nextId++);
		viewIds.put("PAY_UNFIX_HEADER_EXCHANGE",nextId++);
		viewIds.put("PAY_FIX_HEADER_AMOUNT",nextId++);
		viewIds.put("PAY_FIX_HEADER_PEIF",nextId++);
		viewIds.put("PAY_FIX_HEADER_PRODUCT",nextId++);
		viewIds.put("PAY_FIX_HEADER_USERNAME",nextId++);
		viewIds.put("PAY_CREDIT_CARD_BOX",nextId++);
		viewIds.put("PAY_CREDIT_CARD",nextId++);
		viewIds.put("PAY_CREDIT_PHONE",nextId++);
		viewIds.put("PAY_CREDIT_VERIFY_BOX",nextId++);
		viewIds.put("PAY_CREDIT_DATE",nextId++);
		viewIds.put("PAY_CREDIT_VERIFY",nextId++);
		viewIds.put("PAY_CREDIT_IMG_BOX",nextId++);
		viewIds.put("PAY_SMS_VERIFY_TIPS",nextId++);
		viewIds.put("PAY_SMS_VERIFY_INPUTOR",nextId++);
		viewIds.put("PAY_SMS_VERIFY_CLEAR",nextId++);
		viewIds.put("PAY_SMS_VERIFY_SENDER",nextId++);
		viewIds.put("PAY_FLOAT_UNFIX_CSERVICE",nextId++);
		viewIds.put("PAY_FLOAT_UNFIX_EDITOR",nextId++);
		viewIds.put("PAY_FLOAT_UNFIX_SUBFIX",nextId++);
		viewIds.put("PAY_FLOAT_UNFIX_TIPS",nextId++);
		viewIds.put("PAY_FLOAT_UNFIX_CLEAN",nextId++);
		viewIds.put("PAY_CARD_INFO_NUMBER",nextId++);
		viewIds.put("PAY_CARD_INFO_PASSWORD",nextId++);
		viewIds.put("BTN_PAY",nextId++);
		viewIds.put("PAY_LAZUAN_TEXT", nextId++);
		viewIds.put("PAY_LAZUAN_NUMBER", nextId++);
		viewIds.put("LOGIN_VIEW_TITLE", nextId++);
		viewIds.put("LOGIN_VIEW_CLOSE", nextId++);
		viewIds.put("LOGIN_VIEW_INPUT_USERID", nextId++);
		viewIds.put("LOGIN_VIEW_INPUT_PWD", nextId++);
	}
}
