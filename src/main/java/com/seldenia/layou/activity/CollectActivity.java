/*
 * Lists the user's collected items and lets one be removed. loadData runs a CollectionTask (mode
 * 0, tagged loadAction) whose AppNode list is appended to items. removeItem runs one (mode 1,
 * tagged removeAction) that names the item and carries its position in state. Both results return
 * through sendToHandler and the handler to handleMessage, which updates items, the adapter and the
 * count title, and switches the LoadingCtroller between loading, success and fail.
 */
package com.seldenia.layou.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.seldenia.layou.R;
import com.seldenia.layou.adapter.CollectAdapter;
import com.seldenia.layou.base.CollectAction;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.model.Badge;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task2.CollectionTask;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.ui.component.TitleBar;

import java.util.ArrayList;

public class CollectActivity extends BaseColumnActivity {
    /**
     * Set to true by removeItem and cleared when the removal reply is handled.
     */
    public boolean loading;

    private SlidingMessageHandler<CollectActivity> handler;
    private TitleBar titleBar;
    LoadingCtroller loadingView;
    private LinearLayout contentLayout;
    private TextView titleView;
    private TextView countView;
    private ListView listView;
    private CollectAdapter adapter;

    private ArrayList<AppNode> items;
    private EmptyImageLoadingListener dataLoader;
    private DisplayImageOptions displayOptions;

    final void loadData() {
	// Called from onCreate; each successful load appends to items rather than replacing them.
	CollectionTask collectionTask = new CollectionTask(this, 0);
	collectionTask.requestMode = 0;
	collectionTask.queueIndex = CollectAction.loadAction;
	collectionTask.submit();
    }

    private void updateCountTitle(int dataSize) {
	// Builds the HTML "label(n)" with n in red; for 3 items the title ends in "(3)" with the 3
	// coloured.
	String pre = new StringBuilder(String.valueOf(getString(R.string.allcollection))).append("(").toString();
	pre = new StringBuilder(String.valueOf(pre)).append("<font color='#ff0000'>").append(dataSize).append("</font>)").toString();
	TextView titleView = (TextView) findViewById(R.id.collectcount);
	titleView.setText(Html.fromHtml(pre));
    }

    @Override
    final void handleMessage(Message message) {
	Task2 task = (Task2) message.obj;
	if (task.queueIndex == CollectAction.loadAction) {
	    if (task.running) {
		@SuppressWarnings("unchecked")
		ArrayList<AppNode> list = (ArrayList<AppNode>) task.result;
		items.addAll(list);
		updateCountTitle(items.size());
		adapter.notifyDataSetChanged();
		loadingView.success();
	    } else {
		loadingView.fail();
	    }
	} else if (task.queueIndex == CollectAction.removeAction) {
	    if (task.running) {
		// state carries back the position given to removeItem, so the entry dropped is the one
		// named in that call.
		int position = task.state;
		items.remove(position);
		adapter.notifyDataSetChanged();
		updateCountTitle(items.size());
	    }
	    // The list shows again and loading is cleared whether or not the removal succeeded. On
	    // failure the list is left unchanged.
	    loadingView.success();
	    loading = false;
	}
    }

    public final void removeItem(AppNode node, int position) {
	loading = true;
	// The loading view is shown with the commit message while the removal runs.
	loadingView.reload();
	loadingView.setLoadingMsg(R.string.commit_loading);
	ArrayList<Badge> tags = new ArrayList<Badge>();
	// The item is named to the task by its nodeName, sent as a one-entry Badge list with a count
	// of 1.
	final Badge badge = new Badge();
	badge.badgeText = node.nodeName;
	badge.badgeCount = 1;
	tags.add(badge);
	CollectionTask collectionTask = new CollectionTask(this, 1);
	collectionTask.queueIndex = CollectAction.removeAction;
	collectionTask.requestMode = 1;
	collectionTask.payload = tags;
	collectionTask.state = position;
	collectionTask.submit();
    }

    @Override
    protected final void sendToHandler(Task2 task) {
	Message message = new Message();
	message.obj = task;
	handler.sendMessage(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_collect);

	// The list is created only if none exists. The adapter is built on this same list object,
	// which handleMessage changes before notifying the adapter.
	if (this.items == null) {
	    items = new ArrayList<AppNode>();
	}

	displayOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.defaultappicon)
		.showImageForEmptyUri(R.drawable.defaultappicon)
		.cacheInMemory(true).cacheOnDisc(true).build();

	dataLoader = new EmptyImageLoadingListener();
	loadingView = (LoadingCtroller) findViewById(R.id.loadingctroller);
	loadingView.setOnReloadListener(new CollectReloadListener(this));
	titleBar = (TitleBar) findViewById(R.id.title_bar4);
	titleBar.bindActivity(this);

	handler = new SlidingMessageHandler<CollectActivity>(this);
	contentLayout = (LinearLayout) findViewById(R.id.content);
	titleView = (TextView) findViewById(R.id.title);
	countView = (TextView) findViewById(R.id.collectcount);

	listView = (ListView) findViewById(R.id.colletclist);
	// Image loading pauses during flings but not during ordinary scrolls (false, true), and
	// CollectScrollListener still receives the scroll events.
	listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true, new CollectScrollListener(this)));

	adapter = new CollectAdapter(this, items, imageLoader, displayOptions, this.dataLoader, listView);
	adapter.setOnItemClickListener(backClickListener);
	// An empty header view sits above the rows.
	listView.addHeaderView(new View(this));
	listView.setAdapter(adapter);

	// The load starts only after the adapter is set, so results have a list and adapter to update.
	this.loadData();
    }
}
