package com.seldenia.sdk.model;

/**
 * Client update info from the login response; owner points back to the ConfigData it was parsed
 * into.
 */
public class ClientInfo {

	public String versionCode = null;
	public String versionName = null;
	public String clientVersion = null;
	public String downloadUrl = null;
	public String logoUrl = null;
	public String osType = null;
	public String description = null;
	public String appSize = null;

	final ConfigData owner;

	public ClientInfo(ConfigData o)
	{
		owner = o;
	}
}
