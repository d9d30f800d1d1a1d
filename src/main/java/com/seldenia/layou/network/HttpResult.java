package com.seldenia.layou.network;

/**
 * 请求返回结果
 * */
public final class HttpResult 
{
    /**返回的字符数组*/
	public byte[] data= null;
	
	/**错误码*/
	String errorCode = "-1";
	
	/**错误码描述*/
	private String errorMessage = null;
	
	/**令牌*/
	private String token = "";
	
	/**重试次数的保留次数1*/
	private int retryCount = 0;
	
	/**上次失败的错误号的缓存*/
	private int lastErrorCount = 0;
	
	/**
	 * @return result 返回返回的字节流
	 * */
	public byte[] getData()
	{
		if(this.data!=null)
		{
			return this.data;
		}
		else
		{
			return null;
		}
	}
	
	
}
