/*
 * Runs one of two paged portal queries and returns the parsed node list together with the total
 * page count. With searchType 0, the payload text is sent as the search key, along with startPage
 * and itemNum. Any other searchType asks for search navigation using only the paging values. Both
 * replies are parsed with NodeListHandler. A zero response code sets running, retryCount 0, result
 * and priority. A caught exception sets running false and retryCount -1, and the listener is
 * always notified.
 */
package com.seldenia.layou.task2;

import android.text.TextUtils;

import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpConnection;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.NodeListHandler;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

/**
 * 搜索，payload为搜索关键字
 */
public final class SearchTask extends Task2 {
	/**
	 * 0 selects a keyword search; every other value selects the navigation request. It is fixed at
	 * construction.
	 */
	private int searchType = 0;
	/**
	 * Paging values are read at run time, so callers can change them between runs. The defaults
	 * request the first page of 10 items.
	 */
	public int startPage = 1;
	public int itemNum = 10;
	 

	public SearchTask(TaskListener2 listener, int searchType) {
		super(listener);
		this.searchType = searchType;
	} 

	@Override
	public void run() {
		try { 
			HttpResult httpResult = null;
			if (searchType == 0) {
				// Only this branch reads payload; a null payload throws here and the run is marked
				// failed.
				String searchkey = payload.toString();
				int startpage = startPage;
				int num = itemNum; 
				
				StringBuffer sb = new StringBuffer("");
				sb.append("<searchkey>" + TextUtils.htmlEncode(searchkey) + "</searchkey>"); 
				sb.append("<startpage>" + startpage + "</startpage>");
				sb.append("<itemnum>" + num + "</itemnum>");

				String xml = ApiRequest.buildPortalMessage("searchreq", sb.toString());
				Logg.i("info", "Search request:" + xml);
				httpResult = HttpConnection.send(ApiRequest.createPost("http://interface.portal.example/oaclient/phone"),
								xml);
			} else {  
				int startpage = startPage;
				int num = itemNum ;
				
				StringBuffer sb = new StringBuffer("");
				sb.append("<startpage>" + startpage + "</startpage>");
				sb.append("<itemnum>" + num + "</itemnum>");

				String xml = ApiRequest.buildPortalMessage("getsearchnavireq", sb.toString());
				Logg.i("info", "getSearchNavi request:" + xml);
				httpResult = HttpConnection.send(ApiRequest.createPost("http://interface.portal.example/oaclient/phone"),
						xml);
			}
			if (httpResult != null) {
				Logg.d("info","" + new String(httpResult.getData()));
				NodeListHandler searchDataHandler = new NodeListHandler();
				XmlParser.parse(searchDataHandler, httpResult.getData()); 

				if (searchDataHandler.result.rspCode == 0) {
					running = true;
					retryCount = 0;
					result = searchDataHandler.nodes;
					// priority carries the page count from the reply, not a scheduling value.
					priority = searchDataHandler.pageCount;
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
