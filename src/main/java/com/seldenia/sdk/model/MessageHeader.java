package com.seldenia.sdk.model;

/**
 * Header of every gateway response, filled by BaseHandler. rspCode 0 means success.
 */
public class MessageHeader {

	public String msgName;
	public String msgVersion;
	public String transactionId;
	public String timestamp;
	public String ip;
	public String ua;
	public String os;
	public String clientVersion;
	public String userId;
	public int rspCode;
	public String rspDesc;
}
