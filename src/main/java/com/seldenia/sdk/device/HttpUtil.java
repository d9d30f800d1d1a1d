/*
 * Sends HTTP requests from an Android device and reduces each reply to one string.
 * fetchPhoneNumber opens a GET connection through openConnection2, which goes through the system
 * default proxy when one is set, and reads the whole body with DeviceInfo.readStream. postXml and
 * postFormForProductNo build an Apache HttpClient POST: the first with an XML body and fixed
 * message headers, the second with a URL-encoded form, its own timeouts and the same proxy rule.
 * The three request methods are static synchronized, so concurrent callers wait on the class lock;
 * each returns "" when a step fails, and the POST methods return "error" for any non-200 status.
 */
package com.seldenia.sdk.device;

import android.net.Proxy;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.UnsupportedCharsetException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

	private static final String TAG = HttpUtil.class.getSimpleName();
	private static String[] TICKET_FIELDS = { "from_station", "to_station",
			"drive_time", "", "price", "tickets", "available_tickets", "",
			"carrier", "", "operating", "check_args" };
	private static String[] TEXT_FIELDS = { "text1", "text2", "text3", "text4" };
	private static String[] ORDER_FIELDS = { "text1", "text2", "text3",
			"text4", "text5", "text6", "text7", "text8", "text9", "text10",
			"text11", "text12", "orderid" };

	/**
	 * 作用：向 wap手机号格式化web发出请求，返回手机号结果; <br/>
	 */
	public static synchronized String fetchPhoneNumber(String url) {
		// Returned unchanged, so "" means the connection could not be made, the status was not
		// 200, or an IOException was caught.
		String mobile = "";
		try {
			HttpURLConnection connection = null;
			try {
				// Open failures are only printed here; the null check below turns them into an
				// IOException that the outer catch handles, so the method still returns "".
				connection = openConnection2(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (connection == null) {
				throw new IOException("URLConnection instance is null");
			}
			// Only the connect phase is limited to 30 s; no read timeout is set, so a stalled body
			// read keeps the class lock held for every other caller.
			connection.setConnectTimeout(30 * 1000);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Accept", "*/*");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Charset", "UTF-8");
			connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			// getResponseCode sends the request; only status 200 leads to reading the body.
			int resCode = connection.getResponseCode();
			Log.i("sendPhoneNumRequest", "responseCode is:" + resCode);
			if (resCode == 200) {
				InputStream inStream = connection.getInputStream();
				mobile = DeviceInfo.readStream(inStream);
				Log.i("LaYouUtil", "mobile from wap:" + mobile);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mobile;
	}

	public static HttpURLConnection openConnection2(String url)
			throws IOException {
		HttpURLConnection connection;
		// getDefaultHost returns null when no proxy is configured, in which case a direct
		// connection is opened; otherwise host and getDefaultPort form an HTTP proxy.
		if (Proxy.getDefaultHost() != null) {
			java.net.Proxy proxy = new java.net.Proxy(
					java.net.Proxy.Type.HTTP,
					new InetSocketAddress((Proxy.getDefaultHost()),
							(Proxy.getDefaultPort())));
			URL wapUrl = new URL(url);
			connection = (HttpURLConnection) (wapUrl).openConnection(proxy);
		} else {
			URL wapUrl = new URL(url);
			connection = (HttpURLConnection) (wapUrl).openConnection();
		}
		return connection;
	}

	/**
	 * 作用：提交xml数据到服务器; <br/>
	 */
	public static synchronized String postXml(String xml, String urlStr) {
		int resCode = 0;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		Log.d(TAG, "params: " + xml);
		HttpPost httpPost = new HttpPost(urlStr);
		Log.d(TAG, "method is: " + httpPost.getMethod());
		try {
			// Header values are constants, so every call sends the same message name, version,
			// transaction id and addresses; only the XML body changes between calls.
			httpPost.addHeader("msgname", "autologinreq");
			httpPost.addHeader("msgversion", "1.0.0");
			httpPost.addHeader("transactionid", "20091");
			httpPost.addHeader("sendareacode", "");
			httpPost.addHeader("sendaddress", "00010");
			httpPost.addHeader("recvareacode", "");
			httpPost.addHeader("recvaddress", "00011");
			// The reply is read only when the server answers with gzip Content-Encoding; any other
			// encoding falls through to the final "".
			httpPost.addHeader("Accept-Encoding", "gzip");
			httpPost.addHeader("Content-Type", "text/xml");
			// 传递xml参数
			StringEntity se = new StringEntity(xml, "utf-8");
			httpPost.setEntity(se);
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		Log.d(TAG, "executing request " + httpPost.getRequestLine());
		HttpResponse response;
		try {
			response = httpClient.execute(httpPost);
			resCode = response.getStatusLine().getStatusCode();
			Log.d(TAG, "resCode is: " + resCode);
			// A non-200 status yields the literal "error", which callers can tell apart from the
			// "" used for transport and parse failures.
			if (resCode != 200) {
				Log.e(TAG, "error occurs, resCode is  " + resCode + "  return!");
				return "error";
			} else if (resCode == 200) {
				HttpEntity entity = response.getEntity();
				InputStream instream = entity.getContent();
				Header contentEncoding = response
						.getFirstHeader("Content-Encoding");
				if (contentEncoding != null
						&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					try {
						// readGzipStream decompresses the body and decodes it as UTF-8 before the
						// text is searched.
						String xmlStr = DeviceInfo.readGzipStream(instream,
								"utf-8");
						System.out.println("result-----------" + xmlStr);
						if (xmlStr.contains("")) {
							return xmlStr.split("")[1].substring(0, 11);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 作用：提交表单到服务器; <br/>
	 */
	public static synchronized String postFormForProductNo(String urlStr,
			List nameValuePairs) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		Log.i(TAG, "url: " + urlStr);
		HttpPost httpPost = new HttpPost(urlStr);

		Log.i(TAG, "method is: " + httpPost.getMethod());
		Log.i(TAG, "executing request " + httpPost.getRequestLine());
		try {
			// Set on this request's own params, so the 60 s connect and 40 s socket-read limits
			// apply only to this call.
			httpPost.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(60000));
			httpPost.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, new Integer(40000));

			String proxyhost = Proxy.getDefaultHost();
			int proxyport = Proxy.getDefaultPort();

			// Same rule as openConnection2: a null default host means a direct route, otherwise
			// the host and port become HttpClient's default proxy for this request.
			if (proxyhost != null) {
				HttpHost proxy = new HttpHost(proxyhost, proxyport);
				httpPost.getParams().setParameter(
						ConnRoutePNames.DEFAULT_PROXY, proxy);

			}

			// Each element of the raw list must be a NameValuePair; pairs are encoded as UTF-8
			// application/x-www-form-urlencoded.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					nameValuePairs, "UTF-8");
			httpPost.setEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		HttpResponse response;
		try {
			response = httpClient.execute(httpPost);
			int resCode = response.getStatusLine().getStatusCode();
			Log.i(TAG, "resCode is: " + resCode);
			if (resCode != 200) {
				Log.e(TAG, "error occurs, resCode is  " + resCode + "  return!");
				return "error";
			} else if (resCode == 200) {
				HttpEntity httpEntity = response.getEntity();
				// A 200 reply with no entity skips parsing and the method returns "".
				if (null != httpEntity) {
					String line = EntityUtils.toString(httpEntity);
					System.out.println("httpPost_entityInfo-----------" + line);

					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(line);
						// optString returns "" when PRODUCTNO is absent, so {"PRODUCTNO":"123"}
						// yields "123" while a valid reply without the key looks the same as a
						// failure.
						String productNo = jsonObject.optString("PRODUCTNO");
						return productNo;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";

	}
}
