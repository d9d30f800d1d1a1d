package com.seldenia.sdk.interfaces;

/**
 * Implemented by the container activity; hands the result JSON to the caller's callback.
 */
public interface ActivityCallback {

	void execCallback(String json);
}
