/*
 * Builds the XML envelope for each portal call, logs it with secret fields masked and sends it
 * through HttpConnection.post to one of two fixed endpoints. Login by mobile and password uses
 * buildUserXml; quick login and payments use buildPayXml, which also carries the app id, key,
 * private key and channel from DeviceInfo. Both builders sign the svccont text together with the
 * current timestamp and a fixed suffix. The body actually sent is the unmasked XML.
 */
package com.seldenia.sdk.net;

import android.content.Context;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;

import com.seldenia.sdk.base.SdkConstants;
import com.seldenia.sdk.log.Logger;
import com.seldenia.sdk.device.DeviceInfo;
import com.seldenia.sdk.device.Md5Util;

/**
 * request builder
 * 
 */
public class SdkRequestBuilder {
    public static HttpResponseData quickLogin(Context context) throws IOException {
        // The svccont here is only an imei element holding SdkConstants.DEFAULT_DEVICE_ID, not a
        // value read from the context.
        String requestXml = buildPayXml(context, "quickuserloginreq",
                new StringBuffer().append("<imei>").append(SdkConstants.DEFAULT_DEVICE_ID).append("</imei>").toString());
        Logger.info("info", "quickLogin request:" + maskSecrets(requestXml));
        HttpPost request = createPost("http://paygate.example/oaclient/sdkpay");
        HttpResponseData response = HttpConnection.post(request, requestXml);
        return response;
    }

    public static HttpResponseData userLogin(Context context, String mobile, String password) throws IOException {
        // mobile and password are inserted as given; in the logged copy only the password is
        // masked, because maskSecrets leaves accounts alone.
        String requestXml = buildUserXml(context, "usermobileloginreq", new StringBuffer().append("<accounts>").append(mobile)
                .append("</accounts>").append("<password>").append(password).append("</password>").toString());
        Logger.info("info", "Login request:" + maskSecrets(requestXml));
        HttpPost request = createPost("http://paygate.example/interface/oaclient/phone");
        HttpResponseData response = HttpConnection.post(request, requestXml);
        return response;
    }

    /**
     * Each map entry becomes <key>value</key> in the map's iteration order; for example,
     * {orderid=7} gives <orderid>7</orderid>. An empty map gives an empty svccont, a null value is
     * appended as the text null, and svcCont itself must be non-null.
     */
    public static HttpResponseData sdkPay(Context context, String msgName, Map<String, String> svcCont) throws IOException {
        StringBuffer _svcCont = new StringBuffer("");
        if (!svcCont.isEmpty()) {
            Iterator<String> it = svcCont.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                _svcCont.append("<");
                _svcCont.append(key);
                _svcCont.append(">");
                _svcCont.append(svcCont.get(key));
                _svcCont.append("</");
                _svcCont.append(key);
                _svcCont.append(">");
            }
        }
        String requestXml = buildPayXml(context, msgName, _svcCont.toString());
        Logger.info("paySDK", msgName + " request:" + maskSecrets(requestXml));
        HttpPost request = createPost("http://paygate.example/oaclient/sdkpay");
        HttpResponseData response = HttpConnection.post(request, requestXml);
        return response;
    }

    /**
     * Hides password and key values before a request is written to the logs.
     */
    private static String maskSecrets(String requestXml) {
        // The backreference \2 makes the closing tag match the opening one, so
        // <password>abc</password> becomes <password>***</password>. An empty value is also
        // replaced by ***, but a value containing < is not matched.
        return requestXml.replaceAll("(<(password|appkey|privatekey)>)[^<]*(</\\2>)", "$1***$3");
    }

    private static String currentTimestamp() {
        // Produces fourteen digits, running from year to second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    private static String buildUserXml(Context context, String msgName, String svcCont) {
        // tradeNo is read once and used in both the timestamp element and the signed string, so
        // the two always agree.
        String tradeNo = currentTimestamp();
        StringBuffer requestXml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        requestXml.append("<portal>");
        requestXml.append("<msgname>").append(msgName).append("</msgname>");
        requestXml.append("<msgversion>").append("1.0.0").append("</msgversion>");
        requestXml.append("<transactionid>").append("</transactionid>");
        requestXml.append("<timestamp>").append(tradeNo).append("</timestamp>");
        requestXml.append("<validatestring>");

        try {

            // The signed text is the svccont element exactly as appended below, plus the timestamp
            // and a fixed suffix. Changing the svccont formatting, the tag spelling or this suffix
            // changes validatestring.
            String requestStr = "<svccont>" + svcCont + "</svccont>" + tradeNo + "CLIENT_SIGN_SALT_PLACEHOLDER";
            requestXml.append(Md5Util.encryptString(requestStr));

        } catch (Exception e) {
            e.printStackTrace();
        }

        requestXml.append("</validatestring>");
        requestXml.append("<uainfo>");
        requestXml.append("<ip>").append("</ip>");
        requestXml.append("<ua>").append(SdkConstants.OS_VERSION).append("</ua>");
        requestXml.append("<os>").append(SdkConstants.OS_NAME).append("</os>");
        requestXml.append("<clientversion>").append(SdkConstants.sdkVersion).append("</clientversion>");
        requestXml.append("<gwua>").append(SdkConstants.appVersion).append("</gwua>");
        requestXml.append("</uainfo>");
        requestXml.append("<msgsender>").append("client").append("</msgsender>");
        requestXml.append("<svccont>").append(svcCont).append("</svccont>");

        requestXml.append("</portal>");
        return requestXml.toString();
    }

    /**
     * Builds the same envelope as buildUserXml, but signed with a different suffix, with msgsender
     * set to sdkpay and with four DeviceInfo fields placed before svccont.
     */
    private static String buildPayXml(Context context, String msgName, String svcCont) {
        String tradeNo = currentTimestamp();
        StringBuffer requestXml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        requestXml.append("<portal>");
        requestXml.append("<msgname>").append(msgName).append("</msgname>");
        requestXml.append("<msgversion>").append("1.0.0").append("</msgversion>");
        requestXml.append("<transactionid>").append("</transactionid>");
        requestXml.append("<timestamp>").append(tradeNo).append("</timestamp>");
        requestXml.append("<validatestring>");

        try {

            String requestStr = "<svccont>" + svcCont + "</svccont>" + tradeNo + "PAY_SIGN_SALT_PLACEHOLDER";
            requestXml.append(Md5Util.encryptString(requestStr));

        } catch (Exception e) {
            e.printStackTrace();
        }

        requestXml.append("</validatestring>");
        requestXml.append("<uainfo>");
        requestXml.append("<ip>").append("</ip>");
        requestXml.append("<ua>").append(SdkConstants.OS_VERSION).append("</ua>");
        requestXml.append("<os>").append(SdkConstants.OS_NAME).append("</os>");
        requestXml.append("<clientversion>").append(SdkConstants.sdkVersion).append("</clientversion>");
        requestXml.append("<gwua>").append(SdkConstants.appVersion).append("</gwua>");
        requestXml.append("</uainfo>");
        requestXml.append("<msgsender>").append("sdkpay").append("</msgsender>");
        // These four values are concatenated straight from DeviceInfo; appkey and privatekey are
        // the fields that maskSecrets hides in the logs.
        requestXml.append("<appid>" + DeviceInfo.getAppId(context) + "</appid>");
        requestXml.append("<appkey>" + DeviceInfo.getAppKey(context) + "</appkey>");
        requestXml.append("<privatekey>" + DeviceInfo.getPrivateKey(context) + "</privatekey>");
        requestXml.append("<channelid>" + DeviceInfo.getChannel(context) + "</channelid>");
        requestXml.append("<svccont>").append(svcCont).append("</svccont>");
        requestXml.append("</portal>");
        return requestXml.toString();
    }

    /**
     * Only wraps the URL; HttpConnection.post adds the headers and entity later.
     */
    public static HttpPost createPost(String serverUrl) {

        HttpPost request = new HttpPost(serverUrl);
        return request;
    }

}
