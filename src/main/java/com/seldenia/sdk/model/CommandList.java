/*
 * Holds the result of a CommandHandler parse; both lists stay null unless their wrapper elements
 * appear.
 */
package com.seldenia.sdk.model;

import java.util.ArrayList;

public class CommandList {

	public ArrayList commands;
	
	public ArrayList keywords;
	
	/**
	 * 订单号
	 */
	public String orderNo;
	
}
