/*
 * dispatch casts the object it is handed to BaseFragment, so T must be one or each message throws
 * ClassCastException; the fragment is passed as both target and argument.
 */
package com.seldenia.layou.ui.fragment;

import android.os.Message;

import com.seldenia.layou.base.WeakHandler;

/**
 * 行为: 将收到的消息交给所持有的<tt>BaseFragment</tt>处理.
 */
public final class UiHandler<T> extends WeakHandler<T> {

    public UiHandler(T t) {
        super(t);
    }

    @Override
    protected final void dispatch(T t, Message msg) {
        BaseFragment fragment = (BaseFragment) t;
        fragment.handleMessage(fragment, msg);
    }
}
