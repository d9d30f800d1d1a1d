/*
 * Builds XML request messages for a portal server and posts them, and separately uploads a file as
 * multipart form data. Each request method writes its fields as XML elements into a StringBuffer,
 * passing string values through escapeXml. It then wraps the result with buildPortalMessage, which
 * adds an envelope holding a timestamp, an MD5 validation string over the body, and client details
 * from AppConfig and BootApp. The finished XML is logged, posted through createPost and
 * HttpConnection.send, and returned as an HttpResult. uploadFile instead drives an
 * HttpURLConnection itself and returns only the HTTP status code.
 */
package com.seldenia.layou.network;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.model.AppInfo;
import com.seldenia.layou.model.Badge;
import com.seldenia.layou.model.Notice;
import com.seldenia.layou.util.Md5Util;
import com.seldenia.logger.Logg;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.protocol.HTTP;

/**
 * 关于跟服务器交互的接口类
 * 
 */
public final class ApiRequest {
	/**
	 * Sends one multipart/form-data POST with a text part named userid and a binary part named
	 * file carrying data under the given filename, and returns the HTTP status code; after the URL
	 * is built, every failure reaches the caller as a bare SocketException with no message or
	 * cause.
	 */
	public static int uploadFile(String userid, String filename, byte[] data)
			throws MalformedURLException, SocketException {
		int res;
		// The random UUID is the multipart boundary, so it must not occur inside data; a fresh
		// UUID per call makes that unlikely.
		String BOUNDARY = UUID.randomUUID().toString();
		URL url = new URL(
				"http://interface.gameportal.example/oaclient/phone/upload");
		HttpURLConnection connection = null;
		try {
			// Failures while opening the connection or setting the 20000 ms connect and read
			// timeouts are turned into a SocketException.
			try {
				connection = (HttpURLConnection) url.openConnection();
				connection.setConnectTimeout(20000);
				connection.setReadTimeout(20000);
			} catch (Exception e) {
				throw new SocketException();
			}
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);

			connection.setRequestMethod("POST");
			connection.setRequestProperty("connection", "keep-alive");
			connection.setRequestProperty("Charsert", "UTF-8");

			// The boundary declared here must match the delimiter lines written into the body
			// below, or the server cannot split the parts.
			connection.setRequestProperty("Content-Type", "multipart/form-data"
					+ ";boundary=" + BOUNDARY);
			connection.setRequestProperty("userid", userid);

			String name = "userid";
			String CONTENT_DISPOSITION = "Content-Disposition: form-data; name=\""
					+ name + "\"" + "\r\n";
			String CONTENT_TYPE = "Content-Type: text/plain; charset="
					+ HTTP.UTF_8 + "\r\n";
			String CONTENT_TRAN = "Content-Transfer-Encoding: 8bit" + "\r\n";
			DataOutputStream outStream = new DataOutputStream(
					connection.getOutputStream());
			// Each part starts with "--" plus the boundary and CRLF, then its headers, an empty
			// line, then its content; getBytes() with no argument encodes with the platform
			// default charset.
			outStream.write(("--" + BOUNDARY + "\r\n").getBytes());
			// The trailing CRLF after the headers makes the empty line that ends this part's
			// header block.
			outStream.write((CONTENT_DISPOSITION + CONTENT_TYPE + CONTENT_TRAN + "\r\n")
					.getBytes());
			outStream.write((userid + "\r\n").getBytes());

			String file_name = "file";
			CONTENT_DISPOSITION = "Content-Disposition: form-data; name=\""
					+ file_name + "\"" + "; filename=\"" + filename + "\"\r\n";

			CONTENT_TYPE = "Content-Type: application/octet-stream; charset="
					+ HTTP.UTF_8 + "\r\n";
			// The second part's delimiter also ends the userid value written just above.
			outStream.write(("--" + BOUNDARY + "\r\n").getBytes());
			outStream.write((CONTENT_DISPOSITION + CONTENT_TYPE + "\r\n")
					.getBytes());

			outStream.write(data);

			// This CRLF ends the file bytes, so the closing delimiter starts on its own line.
			outStream.write(("\r\n").getBytes());
			// The final delimiter has an extra "--" after the boundary, which marks the end of the
			// multipart body.
			byte[] end_data = ("--" + BOUNDARY + "--" + "\r\n").getBytes();
			outStream.write(end_data);
			outStream.flush();

			// getResponseCode finishes sending the request and blocks until the status line
			// arrives or the 20000 ms read timeout expires.
			res = connection.getResponseCode();

			outStream.close();
		} catch (Exception e) {
			// Any exception, including IOExceptions from writing or reading, is replaced here, so
			// the original message and cause are lost.
			throw new SocketException();
		} finally {
			// Runs on success and on failure; connection is still null only when openConnection
			// itself threw.
			if (connection != null)
				connection.disconnect();
		}

		return res;
	}

	/**
	 * 统一获取服务器评论的接口 ,
	 * 
	 * @param userId
	 *            用户id，没有就传空字符串
	 * @param appId
	 *            App id，没有就传空字符串
	 * @return HttpResult
	 * */
	public static HttpResult getComment(String userId, String appId,
			int startPage, int itemNum) throws IOException {
		// An empty userId or appId leaves that element out; a null one throws NullPointerException
		// at equals. For example, userId "", appId "42", startPage 1 and itemNum 10 give
		// <appid>42</appid><startpage>1</startpage><itemnum>10</itemnum>.
		StringBuffer bodyData = new StringBuffer("");
		if (!userId.equals("")) {
			bodyData.append("<userid>");
			bodyData.append(escapeXml(userId));
			bodyData.append("</userid>");
		}
		if (!appId.equals("")) {
			bodyData.append("<appid>");
			bodyData.append(escapeXml(appId));
			bodyData.append("</appid>");
		}

		bodyData.append("<startpage>");
		bodyData.append(startPage);
		bodyData.append("</startpage>");

		bodyData.append("<itemnum>");
		bodyData.append(itemNum);
		bodyData.append("</itemnum>");

		String requestBody = buildPortalMessage("getcommentreq",
				bodyData.toString());

		// The logged text is the whole envelope, including the validation string and login user
		// id.
		Logg.i("info", "getComment request:" + requestBody);
		// A new HttpPost is built for each request because send adds headers to it and aborts it
		// when done.
		HttpPost post = createPost("http://interface.gameportal.example/oaclient/phone");
		return HttpConnection.send(post, requestBody);

	}

	/**
	 * 统一远程同步收藏的接口
	 * 
	 * @param userId
	 *            用户id
	 * @param collections
	 *            收藏list
	 * @return HttpResult
	 * */
	public static HttpResult syncCollection(String userId,
			ArrayList<Badge> collections) throws IOException {
		StringBuffer bodyData = new StringBuffer("");
		bodyData.append("<userid>");
		bodyData.append(escapeXml(userId));
		bodyData.append("</userid>");

		// Writes one collection element per Badge, in list order, with badgeText as nodeid and
		// badgeCount as operation; an empty list gives <collections></collections>.
		bodyData.append("<collections>");
		for (int i = 0; i < collections.size(); i++) {
			bodyData.append("<collection>");
			bodyData.append("<nodeid>");
			bodyData.append(escapeXml(collections.get(i).badgeText));
			bodyData.append("</nodeid>");
			bodyData.append("<operation>");
			bodyData.append(collections.get(i).badgeCount);
			bodyData.append("</operation>");
			bodyData.append("</collection>");
		}
		bodyData.append("</collections>");

		String requestBody = buildPortalMessage(
				"synccollectionreq", bodyData.toString());

		Logg.i("info", "syncCollection request:" + requestBody);
		HttpPost post = createPost("http://interface.gameportal.example/oaclient/phone");
		return HttpConnection.send(post, requestBody);
	}

	/**
	 * 统一获取游戏信息的接口
	 * 
	 * @param packages
	 *            游戏信息list
	 * @return HttpResult
	 * */
	public static HttpResult getGame(ArrayList<AppInfo> packages) throws IOException {
		StringBuffer bodyData = new StringBuffer();
		bodyData.append("<packages>");

		// Each AppInfo becomes one package element; versionCode and oldAppSize are appended in
		// their plain string form without escaping, and an empty list gives <packages></packages>.
		for (int i = 0; i < packages.size(); i++) {
			AppInfo app = packages.get(i);
			bodyData.append("<package>");
			bodyData.append("<appname>");
			bodyData.append(escapeXml(app.appName));
			bodyData.append("</appname>");
			bodyData.append("<versioncode>");
			bodyData.append(app.versionCode);
			bodyData.append("</versioncode>");
			bodyData.append("<versionname>");
			bodyData.append(escapeXml(app.versionName));
			bodyData.append("</versionname>");
			bodyData.append("<packagename>");
			bodyData.append(escapeXml(app.packageName));
			bodyData.append("</packagename>");
			bodyData.append("<oldappsize>");
			bodyData.append(app.oldAppSize);
			bodyData.append("</oldappsize>");
			bodyData.append("</package>");
		}

		bodyData.append("</packages>");
		String requestBody = buildPortalMessage("getgamereq",
				bodyData.toString());

		Logg.i("info", "GetGame request:" + requestBody);

		HttpPost post = createPost("http://interface.gameportal.example/oaclient/phone");

		return HttpConnection.send(post, requestBody.toString());
	}

	/**
	 * 初始化发送给Portal服务器的XML消息
	 * */
	public static String buildPortalMessage(String svcName, String svcCont) {
		// The timestamp is 14 digits of local time; the same value goes into the timestamp element
		// and the hash input, so both must use this one variable.
		String timestamp = (new SimpleDateFormat("yyyyMMddHHmmss"))
				.format(new Date(System.currentTimeMillis()));

		StringBuffer portalMessage = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		portalMessage.append("<portal>"); // 根元素
		portalMessage.append("<msgname>");
		portalMessage.append(svcName);
		portalMessage.append("</msgname>");// 消息名称
		portalMessage.append("<msgversion>");
		portalMessage.append("1.0.0");
		portalMessage.append("</msgversion>");// 消息版本
		portalMessage.append("<transactionid>");
		// transactionid is always sent as an empty element.
		portalMessage.append("</transactionid>");// 事务ID
		portalMessage.append("<timestamp>");
		portalMessage.append(timestamp);
		portalMessage.append("</timestamp>");// 报文时间

		portalMessage.append("<validatestring>");
		try {
			// The validation string is the MD5 of the svccont element text, followed by the
			// timestamp and a fixed suffix string; svcCont must be exactly the text inserted into
			// svccont below, or the two will not match.
			portalMessage.append(Md5Util.md5String("<svccont>" + svcCont
					+ "</svccont>" + timestamp + "VALIDATION_SALT"));
		} catch (Exception e) {
			// If hashing throws, the stack trace is printed and building continues, leaving
			// validatestring empty.
			e.printStackTrace();
		}
		portalMessage.append("</validatestring>"); // 验证串
		portalMessage.append("<uainfo>");
		// The ip element is always empty.
		portalMessage.append("<ip></ip>"); // IP
		portalMessage.append("<ua>");
		portalMessage.append(AppConfig.osVersion);
		portalMessage.append("</ua>"); // User Agent
		portalMessage.append("<os>");
		portalMessage.append(AppConfig.platform);
		portalMessage.append("</os>"); // 操作系统
		portalMessage.append("<clientversion>");
		portalMessage.append(AppConfig.clientVersion);
		portalMessage.append("</clientversion>");// 客户端版本
		portalMessage.append("<gwua>");
		portalMessage.append(AppConfig.appName);
		portalMessage.append("</gwua>"); // 客户端名称
		portalMessage.append("</uainfo>");

		// The envelope user id comes from BootApp.getLoginUserId and is appended without escaping,
		// apart from any userid the body carries.
		portalMessage
				.append("<userid>" + BootApp.getLoginUserId() + "</userid>"); // 用户ID

		portalMessage.append("<msgsender>");
		portalMessage.append("client");
		portalMessage.append("</msgsender>"); // 消息来源

		portalMessage.append("<svccont>");
		// svcCont is inserted as raw XML, so callers must already have escaped their values, as
		// the request methods here do.
		portalMessage.append(svcCont);
		portalMessage.append("</svccont>"); // 服务内容

		portalMessage.append("</portal>");
		return portalMessage.toString();
	}

	/**
	 * Returns a bare HttpPost for the URL; headers and the body entity are added later by
	 * HttpConnection.send.
	 */
	public static HttpPost createPost(String url) {
		return new HttpPost(url);
	}

	/**
	 * String.valueOf turns null into the text "null" and numbers into their decimal form; the five
	 * XML special characters become entities, so Tom & "Jerry" becomes Tom &amp;
	 * &quot;Jerry&quot;.
	 */
	private static String escapeXml(Object value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/****
	 * 获取用户信息接口
	 * 
	 * @param userID 用户id
	 * @return HttpResult
	 */
	public static HttpResult getUserInfo(String userID) throws IOException {
		StringBuffer bodyData = new StringBuffer("");
		bodyData.append("<userid>");
		bodyData.append(escapeXml(userID));
		bodyData.append("</userid>");
		
		String requestBody = buildPortalMessage(
				"getuserinforeq", bodyData.toString());

		Logg.i("info", "getUserInfo request:" + requestBody);

		HttpPost post = createPost("http://interface.gameportal.example/oaclient/phone");
		return HttpConnection.send(post, requestBody);

	}
	
	/****
	 * 获取动态密码接口
	 * 
	 * @param phoneNum 手机号码
	 * @param userID 用户id，没有就传空字符串
	 * @return HttpResult
	 */
	public static HttpResult getDynamicPassword(String phoneNum, String userID) throws IOException {

		StringBuffer bodyData = new StringBuffer("");
		bodyData.append("<mobnum>");
		bodyData.append(escapeXml(phoneNum));
		bodyData.append("</mobnum>");
		// Comparing against the literal keeps a null userID from throwing, but null is then
		// treated as present and is sent as the text "null".
		if(!"".equals(userID))
		{
			bodyData.append("<userid>");
			bodyData.append(escapeXml(userID));
			bodyData.append("</userid>");
		}
		
		String requestBody = buildPortalMessage(
				"getdynamicpwreq", bodyData.toString());

		Logg.i("info", "getDynamicpw request:" + requestBody);

		HttpPost post = createPost("http://interface.gameportal.example/oaclient/phone");
		return HttpConnection.send(post, requestBody);
	}
	
	/***
	 * 提交评论
	 * @param userId 用户id
	 * @param notic 评论信息（appID、游戏名、评分、评论内容、评论时间、机型）
	 * @return HttpResult
	 */
	public static HttpResult commitComment(String userId,
			Notice notic) throws IOException {

		// The Notice fields map as noticeTitle to appid, noticeBody to gamename, noticeRating to
		// hot, noticeLink to content, noticeImage to time and noticeSource to model.
		StringBuffer bodyData = new StringBuffer("");
		bodyData.append("<userid>");
		bodyData.append(escapeXml(userId));
		bodyData.append("</userid>");

		bodyData.append("<appid>");
		bodyData.append(escapeXml(notic.noticeTitle));
		bodyData.append("</appid>");

		bodyData.append("<gamename>");
		bodyData.append(escapeXml(notic.noticeBody));
		bodyData.append("</gamename>");

		bodyData.append("<hot>");
		/* 把评论的星数转为不带小数的string */
		DecimalFormat   format   =   new   DecimalFormat(); 
		// Pattern "0" prints no fraction digits and uses DecimalFormat's default half-even
		// rounding, so 3.5 becomes "4" and 4.5 also becomes "4".
		format.applyPattern("0");   
		bodyData.append(format.format(notic.noticeRating));
		bodyData.append("</hot>");

		bodyData.append("<content>");
		bodyData.append(escapeXml(notic.noticeLink));
		bodyData.append("</content>");

		bodyData.append("<time>");
		bodyData.append(escapeXml(notic.noticeImage));
		bodyData.append("</time>");

		bodyData.append("<model>");
		bodyData.append(escapeXml(notic.noticeSource));
		bodyData.append("</model>");


		String requestBody = buildPortalMessage(
				"commitcommentreq", bodyData.toString());

		Logg.i("info", "CommitComment request:" + requestBody);

		HttpPost post = createPost("http://interface.gameportal.example/oaclient/phone");
		return HttpConnection.send(post, requestBody);
	}
}
