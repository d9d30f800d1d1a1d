/*
 * Fetches client version and configuration data from the portal and copies two recognised settings
 * into the global AppConfig. run() posts a "getclientversioninforeq" message with an empty body,
 * parses the reply with NodeConfigHandler, and reports through the inherited running, retryCount
 * and result fields. The finally block notifies the listener once, whether the call succeeds,
 * returns an error code or throws.
 */
package com.seldenia.layou.task2;

import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.model.BranchNode;
import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpConnection;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.NodeConfigHandler;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.IOException;
import java.util.Vector;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;

/**
 * 获取客户端的版本信息.
 * 
 */
public final class ClientVersionRequest extends Task2 {

	/**
	 * 构造函数.
	 * @param l 监听者.
	 */
	public ClientVersionRequest(final TaskListener2 l) {
		super(l);
	}

	@Override
	public void run() {
		try {
			// 获取版本信息请求的xml字符串
			String xml = ApiRequest.buildPortalMessage(
					"getclientversioninforeq", "");
			Logg.i("info", "getClientVersionInfo request:" + xml);

			// 发送并且读取数据
			HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
			HttpResult result = HttpConnection.send(post, xml);
			
			if (result != null) {
				Logg.d("info", new String(result.getData()));
				// 解析返回内容
				NodeConfigHandler handler = new NodeConfigHandler();
				XmlParser.parse(handler, result.getData());

				// The server's response code itself is stored in retryCount, so a non-zero code
				// reaches the listener unchanged while running is not touched.
				retryCount = handler.result.rspCode;
				if (retryCount == 0) {
					running = true;
					this.result = handler.config;
					
					Vector<BranchNode> vb = handler.config.branches;
					for(int i = 0; i < vb.size();i ++){
						BranchNode b = vb.get(i);
						// Only these two branch names are copied; any other branch is ignored, and
						// a repeated name overwrites the earlier value.
						if(b.branchName.equals("lucky_draw_url")){
							AppConfig.lotteryUrl = b.branchValue;
						}else if(b.branchName.equals("layou_download_url")){
							AppConfig.layouDownloadUrl = b.branchValue;
						}
					}
				}
			}
		} catch (ClientProtocolException e) {
			// Any failure marks the task as not running with retryCount -1; the three handlers are
			// identical.
			running = false;
			retryCount = -1;
			e.printStackTrace();
		} catch (IOException e) {
			running = false;
			retryCount = -1;
			e.printStackTrace();
		} catch (Exception e) {
			running = false;
			retryCount = -1;
			e.printStackTrace();
		} finally {
			listener.onTaskFinished(this);
		}
	}
}
