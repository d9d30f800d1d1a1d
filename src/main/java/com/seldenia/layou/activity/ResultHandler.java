/*
 * Turns a finished merit reward request into a custom toast. It acts only when the request carries
 * the splash queue index, is still marked running and has priority 0. It then takes the first
 * achievement in the result group and, if that achievement's type is 1, fills the achievement
 * layout with its name, description and logo and shows it for the long duration.
 */
package com.seldenia.layou.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldenia.layou.R;
import com.seldenia.layou.model.Achieve;
import com.seldenia.layou.model.CategoryGroup;
import com.seldenia.layou.base.LayoutIds;
import com.seldenia.layou.task2.MeritRewardRequest;

final class ResultHandler extends Handler {
    final ResultDispatcher dispatcher;

    ResultHandler(ResultDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message must carry a MeritRewardRequest in obj, as ResultDispatcher sends; any
        // other object throws ClassCastException here.
        MeritRewardRequest mrr = (MeritRewardRequest) msg.obj;
        if (mrr.queueIndex == LayoutIds.layoutSplash && mrr.running
                && mrr.priority == 0) {
            CategoryGroup group = (CategoryGroup) mrr.result;
            // An empty category list shows nothing, and so does a null first entry or a type other
            // than 1.
            if (group.categories.size() != 0) {
                Achieve achieve = group.categories.get(0);
                if (achieve != null && achieve.achieveType == 1) {
                    View v = LayoutInflater.from(dispatcher.context).inflate(
                            R.layout.achieve_toast_item, null);
                    TextView tvTitle = (TextView) v
                            .findViewById(R.id.tv_achieve_title);
                    tvTitle.setText(achieve.name);
                    TextView tvSubTitle = (TextView) v
                            .findViewById(R.id.tv_achieve_subtitle);
                    tvSubTitle.setText(achieve.description);

                    ImageView ic = (ImageView) v
                            .findViewById(R.id.iv_achieve_ic);
                    // The logo loads asynchronously through the shared ImageLoader, so the toast
                    // can appear before the image does.
                    ImageLoader.getInstance().displayImage(achieve.logo,
                            ic);
                    // The toast is built from the context the dispatcher stored when it was first
                    // created.
                    Toast toast = new Toast(dispatcher.context);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(v);
                    toast.show();

                }
            }
        }
    }

}
