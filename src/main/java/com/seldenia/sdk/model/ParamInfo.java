/*
 * Holds one key/value pair, created by ConfigHandler for each param element.
 */
package com.seldenia.sdk.model;

public class ParamInfo {
	public String key = null;
	public String value = null;
	
	final ConfigData owner;
	
	public ParamInfo(ConfigData o)
	{
		owner = o;
	}
}
