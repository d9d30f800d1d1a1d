/*
 * Passes each message from a WeakHandler to the held object, cast to BaseSlidingFragmentActivity.
 * Unlike ActivityWeakHandler, only the message is handed over.
 */
package com.seldenia.layou.activity;

import android.os.Message;

import com.seldenia.layou.base.WeakHandler;

/**
 * 
 * Description: 将收到的消息交给所持有的<tt>BaseSlidingFragmentActivity</tt>处理.<br/>
 */
final class SlidingMessageHandler<T> extends WeakHandler<T> {

    public SlidingMessageHandler(T t) {
        super(t);
    }

    @Override
    protected final void dispatch(T t, Message msg) {
        ((BaseSlidingFragmentActivity) t).handleMessage(msg);
    }
}
