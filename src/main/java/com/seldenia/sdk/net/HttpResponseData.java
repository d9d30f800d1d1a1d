/*
 * Holds the result of one HttpConnection.post: the body bytes for status 200, or the status code
 * as text otherwise.
 */
package com.seldenia.sdk.net;

public class HttpResponseData {
    private byte[] body = null;
    /**
     * Stays "-1" after a 200 response, because post sets it only for other statuses.
     */
    private String resultCode = "-1";// 返回的网络状态码,-1为未设定
    private String message = null;
    private int retryCount = 0; // 未定义 先保留

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    private String description = "";

    /**
     * 业务平台返回的错误码
     */
    private int errorCode = 0;

    public void setBody(byte[] body) {
        this.body = body;
    }

    /**
     * 获取httpclient反回的应答正文
     * 
     * @return byte[]
     */
    public byte[] getBody() {
        if (body != null) {
            return body;
        } else {
            return null;
        }
    }

}
