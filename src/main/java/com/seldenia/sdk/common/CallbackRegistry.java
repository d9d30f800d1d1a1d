/*
 * Keeps callbacks in a synchronized map under keys from an atomic counter, so a caller can pass
 * just the key and later take the callback back.
 */
package com.seldenia.sdk.common;

import com.seldenia.sdk.interfaces.IDispatcherCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class CallbackRegistry {
	private static AtomicLong requestIdCounter = new AtomicLong(0);
	
	private static Map callbackMap = Collections.synchronizedMap(new HashMap());
	
	/**
	 * @param callback
	 * @return A long value that represent callback's key, 0 if callback is null.
	 */
	public static long register(IDispatcherCallback callback) {
		
		if(callback == null) {
			return 0;
		}
		
		// The counter starts at 0 and increments first, so the first key is 1 and 0 stays free for
		// the null case.
		long key = requestIdCounter.incrementAndGet();
		callbackMap.put(key, callback);
		
		return key;
	}
	
	public static IDispatcherCallback unregister(long key) {
		// Removing both returns and drops the entry; an unknown or already removed key gives null.
		return (IDispatcherCallback) callbackMap.remove(key);
	}
	
	public static boolean containsCallback(long key) {
		return callbackMap.containsKey(key);
	}
}
