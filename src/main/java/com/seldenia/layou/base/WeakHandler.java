/*
 * Handler base that holds its target only weakly. Once the target is collected, messages are
 * dropped; otherwise handleMessage passes each one to the subclass's dispatch.
 */
package com.seldenia.layou.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 静态弱引用消息处理类
 * <p/>
 * for leak prevention
 */
public abstract class WeakHandler<T> extends Handler {
    protected WeakReference<T> ref;
    public WeakHandler(T t) {
        ref = new WeakReference<T>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        if (ref.get() != null) {
            dispatch(ref.get(), msg);
        }
    }

    protected abstract void dispatch (T t, Message msg);
}
