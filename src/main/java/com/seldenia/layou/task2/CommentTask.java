/*
 * Reads a page of comments or submits one, chosen by requestMode, and passes the parsed page to
 * the listener. Mode 0 takes a Paging payload and calls ApiRequest.getComment. Any other mode
 * takes a Notice payload and calls ApiRequest.commitComment. Both replies go through
 * CommentHandler.
 */
package com.seldenia.layou.task2;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.model.Notice;
import com.seldenia.layou.model.Paging;
import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.CommentHandler;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

/**
 * 查询和提交评论.  requestMode:0 查询; 非 0 提交评论 
 */
public final class CommentTask extends Task2 {

	/**
	 * Public as well as set by the constructor, so it can be changed between construction and run.
	 */
	public int requestMode = 0;

	public CommentTask(TaskListener2 listener, int requestMode) {
		super(listener);
		this.requestMode = requestMode;
	}

	@Override
	public final void run() {
		try {
			HttpResult response = null;
			if(requestMode == 0){
				Paging paging = (Paging)payload;
				// Without a cursor the query uses the logged-in user id and an empty cursor. With
				// a cursor, the user id is sent empty and the cursor is used instead.
				if(paging.cursor == null){
					response = ApiRequest.getComment(BootApp.getLoginUserId(), "", paging.page, paging.limit);
				}else{
					response = ApiRequest.getComment("", paging.cursor, paging.page, paging.limit);
				}
			}else{
				Notice notice = (Notice) payload;
				response = ApiRequest.commitComment(BootApp.getLoginUserId(), notice);
			}
			if (response != null) {
				Logg.d("info", new String(response.getData()));
				CommentHandler resp = new CommentHandler();
				XmlParser.parse(resp, response.getData());
				// Code 37 is accepted alongside 0 and still copies the page into result, so
				// listeners get the same outcome for both codes.
				if(resp.result.rspCode == 0 || resp.result.rspCode == 37){
					running = true;
					retryCount = 0;
					this.result = resp.page;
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
