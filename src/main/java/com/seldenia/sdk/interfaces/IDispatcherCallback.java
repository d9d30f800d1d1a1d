package com.seldenia.sdk.interfaces;

/**
 * The caller's result callback: gets the JSON {result_code, result_msg, result_orderno}.
 */
public interface IDispatcherCallback {

	void onFinished(String data);
}
