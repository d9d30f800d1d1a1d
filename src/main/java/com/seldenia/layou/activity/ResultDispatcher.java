/*
 * A lazily created singleton that submits merit reward requests and forwards each finished task to
 * a ResultHandler, which may show an achievement toast. Both the handler and the context are fixed
 * by the first getInstance call.
 */
package com.seldenia.layou.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.seldenia.layou.base.LayoutIds;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.MeritRewardRequest;

public final class ResultDispatcher implements TaskListener2 {
    Handler handler;
    Context context;

    private ResultDispatcher(Context context) {
        this.handler = new ResultHandler(this);
        this.context = context;
    }

    private static ResultDispatcher instance;

    /**
     * Only the first caller's context is kept; contexts passed later are ignored.
     */
    public static ResultDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new ResultDispatcher(context);
        }
        return instance;
    }

    public final void request(String id, String signature) {
        MeritRewardRequest request = new MeritRewardRequest(this, 2);
        // ResultHandler acts only on requests tagged with this splash queue index.
        request.queueIndex = LayoutIds.layoutSplash;
        request.payload = id;
        request.appId = signature;
        request.submit();
    }

    @Override
    public final void onTaskFinished(Task2 task) {
        // The finished task travels in msg.obj, and ResultHandler casts it back to
        // MeritRewardRequest.
        Message msg = new Message();
        msg.obj = task;
        handler.sendMessage(msg);
    }

}
