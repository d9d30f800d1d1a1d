/*
 * Routes messages from a WeakHandler to the object it holds. That object is cast to BaseActivity
 * and handles the message, receiving both itself and the message.
 */
package com.seldenia.layou.activity;

import android.os.Message;

import com.seldenia.layou.base.WeakHandler;

/**
 * 行为: 将收到的消息交给所持有的<tt>BaseActivity</tt>处理. <br/>
 * 
 */
final class ActivityWeakHandler<T> extends WeakHandler<T> {

    public ActivityWeakHandler(T t) {
        super(t);
    }

    @Override
    protected final void dispatch(T t, Message msg) {
        // The cast throws ClassCastException if the held object is not a BaseActivity.
        BaseActivity activity = (BaseActivity) t;
        activity.handleMessage(activity, msg);
    }
}
