/*
 * Loads a column's node list, using a per-column file cache before a network request, and gives
 * the first node to the listener. The Filter payload supplies the values: keyword is the column
 * code, sortField the node version and pageSize the start page. pageIndex is the depth and
 * maxResults the item count. When the stored version differs from the requested one, the column
 * directory is cleared and the page is fetched. A successful reply, cached or fetched, is written
 * back with its version before result is set.
 */
package com.seldenia.layou.task2;

import android.text.TextUtils;

import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.model.Filter;
import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpConnection;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.util.FileUtil;
import com.seldenia.layou.xml.NodeListHandler;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;

/**
 * Task["getcolumnreq"]  获取栏目节点列表, 优先读取本地缓存
 */
public final class ColumnTask extends Task2 {
		
	public ColumnTask(TaskListener2 listener) {
		super(listener);
	}

	@Override
	public final void run() {
		try {
			// payload must be a Filter; a null payload throws on the first field read and ends in
			// the generic catch.
			Filter filter = (Filter)payload;
			// Starts empty so a cache hit can fill its data; on a miss it is replaced by the
			// network reply.
			HttpResult response = new HttpResult();
			boolean cached = false;
			// 读缓存数据
			String content = "";
			String columnCode = filter.keyword;
			String nodeVersion = filter.sortField;
			int startPage = filter.pageSize;
			// A non-empty version turns on the version check. For example, requested version 5
			// with nodeversion.txt holding 4 clears the directory and forces a request, while a
			// stored 5 reads the code_page.xml file. A null or empty version skips the check and
			// reads the page file directly.
			if(nodeVersion != null && nodeVersion.length() > 0){
				String lastVersion = FileUtil.getInstance().readFileText(
						AppConfig.getLayouPath() + "/" + columnCode + "/" + "nodeversion.txt");
				// A null read of the version file counts as a mismatch, so the page is fetched.
				if(lastVersion == null || !nodeVersion.equals(lastVersion)){
					// Clearing removes page files from the old version so later pages are not
					// served from them.
					FileUtil.getInstance().clearDirectory(AppConfig.getLayouPath() + "/" + columnCode + "/");
				}else{
					content = FileUtil.getInstance().readFileText(AppConfig.getLayouPath() + "/" +columnCode + "/" + columnCode + "_" + startPage + ".xml");
					// An empty page file counts as a miss and falls through to the network
					// request.
					if(!TextUtils.isEmpty(content)){
						cached = true;
						// The cached text is turned back into UTF-8 bytes so the shared parse step
						// below treats cached and fetched data alike.
						response.data = content.getBytes("utf-8");
					}
				}
			}else{
				content = FileUtil.getInstance().readFileText(AppConfig.getLayouPath() + "/" +columnCode + "/" + columnCode + "_" + startPage + ".xml");
				if(!TextUtils.isEmpty(content)){
					cached = true;
					response.data = content.getBytes("utf-8");
				}
			}
			if(cached){
				Logg.d("info", "<<<<<<<<<<<<读缓存数据>>>>>>>>>>");
			}else {
				final String code = filter.keyword;
				final String version = filter.sortField;
				final int columnDepth = filter.pageIndex;
				final int startPageIndex = filter.pageSize;
				final int itemNum = filter.maxResults;
		        // The code and version are escaped, while depth, start page and item count are
		        // sent as plain numbers.
		        String body = new StringBuffer("")
		        		.append("<columncode>").append(TextUtils.htmlEncode(String.valueOf(code))).append("</columncode>")
		        		.append("<columndepth>").append(columnDepth).append("</columndepth>")
		        		.append("<nodeversion>").append(TextUtils.htmlEncode(String.valueOf(version))).append("</nodeversion>")
		        		.append("<startpage>").append(startPageIndex).append("</startpage>")
		        		.append("<itemnum>").append(itemNum).append("</itemnum>")
		        		.toString();
				String message = ApiRequest.buildPortalMessage("getcolumnreq", body);
				Logg.i("info", "Column request:" + message);
				HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
				response = HttpConnection.send(post, message);
			}
			// On a cache hit response is never null, so cached data always reaches this parse.
			if (response != null) {
				Logg.d("info", new String(response.getData()));
				NodeListHandler resp = new NodeListHandler();
				XmlParser.parse(resp, response.getData());
				if(resp.result.rspCode == 0){
					// 写缓存数据
					columnCode = filter.keyword;
					nodeVersion = filter.sortField;
					startPage = filter.pageSize;
					// The version file is written whenever sortField is non-null, even when it is
					// empty; the page file is written in every success case.
					if(nodeVersion != null){
						FileUtil.getInstance().writeBytesToFile(AppConfig.getLayouPath() + "/" + columnCode + "/" + "nodeversion.txt",  nodeVersion.getBytes());
					}
					FileUtil.getInstance().writeBytesToFile(AppConfig.getLayouPath() + "/" +columnCode + "/" + columnCode + "_" + startPage + ".xml", response.getData());
					
					running = true;
					retryCount = 0;
					// Only the first node is returned. If get(0) throws on an empty list, the
					// cache files are already written, and the catch resets running to false and
					// retryCount to -1.
					this.result = resp.nodes.get(0);
				}
			}
		} catch (ClientProtocolException e) {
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
