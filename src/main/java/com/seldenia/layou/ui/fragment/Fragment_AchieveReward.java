/*
 * Loads the user's achievement list and claims rewards from it, using two kinds of
 * MeritRewardRequest run on TaskExecutor. onTaskFinished hands each finished task to the
 * UiHandler, which passes it to handleMessage. There queueIndex separates a list load (layoutTab)
 * from a claim (layoutSplash). After a successful claim the list is fetched again, and the
 * pendingRefresh flag makes that result replace the list instead of appending to it. The first
 * load starts in onCreate, and its result updates views that onCreateView creates.
 */
package com.seldenia.layou.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldenia.layou.R;
import com.seldenia.layou.adapter.AchieveAdapter;
import com.seldenia.layou.base.LayoutIds;
import com.seldenia.layou.model.Achieve;
import com.seldenia.layou.model.CategoryGroup;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.MeritRewardRequest;
import com.seldenia.layou.ui.component.DrawableBitmapDisplayer;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.ui.component.MessageDialog;
import com.seldenia.logger.Logg;

import java.util.ArrayList;

public class Fragment_AchieveReward extends BaseFragment implements TaskListener2 {

    private View rewardView;
    private TextView countText;
    private ListView listView;
    private AchieveAdapter adapter;
    private ArrayList<Achieve> rewards;
    private DisplayImageOptions imageOptions;
    private EmptyImageLoadingListener imageListener;
    private ImageLoader imageLoader;
    private LoadingCtroller loadingController;
    /**
     * Carries finished tasks from onTaskFinished to handleMessage.
     */
    private UiHandler<Fragment_AchieveReward> handler;
    MessageDialog loadingDialog;
    /**
     * Set by a successful claim so the next list result clears rewards before adding; cleared when
     * that result arrives.
     */
    private boolean pendingRefresh = false;
    public View.OnClickListener itemClickListener = new AchieveRewardClickListener(this);

    private void loadAchieves() {
        // Mode 0 is the list fetch; the layoutTab queue index is how handleMessage recognises its
        // result.
        MeritRewardRequest request = new MeritRewardRequest(this, 0);
        request.queueIndex = LayoutIds.layoutTab;
        TaskExecutor.getInstance().execute(request);
    }

    /**
     * 领取奖励，请求期间显示等待对话框
     */
    void requestReward(int id) {
        // Mode 1 is a claim, tagged layoutSplash and carrying the id as text, for example 42
        // becomes "42". The waiting dialog opens after the request is queued and closes in
        // handleMessage.
        MeritRewardRequest request = new MeritRewardRequest(this, 1);
        request.queueIndex = LayoutIds.layoutSplash;
        request.payload = String.valueOf(id);
        TaskExecutor.getInstance().execute(request);
        loadingDialog = new MessageDialog(getActivity());
        loadingDialog.setMessage(R.string.usercenter_chengjiu_receiving);
        loadingDialog.show();
    }

    public final void setRewardView(View rewardView) {
        this.rewardView = rewardView;
    }

    @Override
    final void handleMessage(BaseFragment fragment, Message msg) {
        super.handleMessage(fragment, msg);
        // Every message is assumed to carry a Task2 in obj, as onTaskFinished sends.
        Task2 task = (Task2) msg.obj;
        if (task.queueIndex == LayoutIds.layoutTab) {
            if (task.running) {
                CategoryGroup group = (CategoryGroup) task.result;
                // startIndex holds the total and endIndex the first count in the label. For
                // example, endIndex 3 and startIndex 10 gives "(3/10)".
                int total = group.startIndex;
                Logg.d("info", "total=" + total);
                String text = "(" + group.endIndex + "/" + total + ")";
                countText.setText(text);

                ArrayList<Achieve> achieves = group.categories;
                // Only after a claim does the list get cleared; otherwise each result appends to
                // what is shown.
                if (pendingRefresh) {
                    pendingRefresh = false;
                    if (rewards.size() > 0) {
                        rewards.clear();
                    }
                }

                rewards.addAll(achieves);

                adapter.notifyDataSetChanged();
                loadingController.success();
            } else {
                loadingController.fail();
            }
        } else if (task.queueIndex == LayoutIds.layoutSplash) {
            if (task.running) {
                // The flag is set before the reload, so the refreshed list replaces the old rows.
                pendingRefresh = true;
                loadAchieves();
                Toast.makeText(getActivity(), R.string.achieve_btn_got_text,
                        Toast.LENGTH_SHORT).show();

                // Needs setRewardView to have been called before any claim completes.
                rewardView.setVisibility(View.GONE);
            } else {
                Toast.makeText(getActivity(), R.string.achieve_btn_got_error,
                        Toast.LENGTH_SHORT).show();
            }
            // The dialog closes after success or failure.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public final void onTaskFinished(Task2 task) {
        // Wraps the task as msg.obj for handleMessage.
        Message msg = new Message();
        msg.obj = task;
        handler.sendMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new UiHandler<Fragment_AchieveReward>(this);
        imageLoader = ImageLoader.getInstance();
        if (rewards == null) {
            rewards = new ArrayList<Achieve>();
        }
        imageOptions = new DisplayImageOptions.Builder() // 图片默认参数
                .showStubImage(R.drawable.spfl_normal)
                .showImageForEmptyUri(R.drawable.spfl_normal).cacheInMemory(true).cacheOnDisc(true).displayer(new DrawableBitmapDisplayer()).resetViewBeforeLoading(true)
                .build();// 加载前重置视图
        imageListener = new EmptyImageLoadingListener();
        // The load starts before the view exists; its result uses countText, adapter and
        // loadingController, which onCreateView sets.
        loadAchieves();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.achieve_reward, null);
        countText = (TextView) root.findViewById(R.id.reward_count_tv);
        listView = (ListView) root.findViewById(R.id.reward_list_view);
        // The adapter shares the rewards list, so changes in handleMessage appear after
        // notifyDataSetChanged.
        adapter = new AchieveAdapter(getActivity(), rewards, imageOptions,
                imageLoader, imageListener);
        adapter.setOnItemClickListener(itemClickListener);
        listView.setAdapter(adapter);
        loadingController = (LoadingCtroller) root
                .findViewById(R.id.loading_layer);

        return root;
    }
}
