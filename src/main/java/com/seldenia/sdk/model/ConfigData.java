/*
 * ConfigHandler fills this object; nodes and params gather NodeInfo and ParamInfo entries in
 * document order, and clientInfo stays null without a clientinfo element.
 */
package com.seldenia.sdk.model;

import java.util.Vector;

public class ConfigData {
   
	public String userId;
	
	public ClientInfo clientInfo = null;
	
	public Vector nodes = new Vector();
	
	public Vector params = new Vector();
	
	public String hotDrill;
	
	public String mobNum;
	
	public String exchangeRate;
}
