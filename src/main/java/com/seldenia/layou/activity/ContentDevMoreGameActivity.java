/*
 * Shows the other apps of one developer. onCreate binds a GameBoxAdapter to the shared items list,
 * sets the title from the developer name and submits a DevMoreGameTask tagged
 * CollectAction.devGames with that name as payload. When the task ends, onTaskFinished wraps it in
 * a Message for handler. handleMessage then either appends the results and reveals the list, or
 * shows divider_layout when the task failed or returned nothing. In both cases it hides the
 * content_loading view.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.seldenia.layou.R;
import com.seldenia.layou.adapter.GameBoxAdapter;
import com.seldenia.layou.base.CollectAction;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.DevMoreGameTask;
import com.seldenia.layou.ui.component.TitleBar;

import java.util.ArrayList;

/**
 * Lists the other apps of the developer named in the "developer" intent extra. Results come back
 * through onTaskFinished, which posts them to handler so the views change only in handleMessage.
 */
public class ContentDevMoreGameActivity extends BaseColumnActivity implements
		TaskListener2 {

	private ListView listView;
	private DisplayImageOptions imageOptions;
	/**
	 * The adapter holds this same list object, so handleMessage appends to it and calls
	 * notifyDataSetChanged instead of replacing it.
	 */
	private ArrayList<AppNode> items = new ArrayList<AppNode>();
	GameBoxAdapter adapter;
	private SlidingMessageHandler<ContentDevMoreGameActivity> handler;
	String developerName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_devmoregame);
		listView = (ListView) findViewById(R.id.devmoregame_listview);
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_app_icon)
				.showImageForEmptyUri(R.drawable.default_app_icon)
				.cacheInMemory(true).cacheOnDisc(true).build();

		adapter = new GameBoxAdapter(this, items, imageLoader, imageOptions,
				new EmptyImageLoadingListener(), listView);
		adapter.setOnItemClickListener(backClickListener);
		listView.setAdapter(adapter);
		Intent intent = getIntent();
		developerName = intent.getStringExtra("developer");
		handler = new SlidingMessageHandler<ContentDevMoreGameActivity>(this);

		TitleBar titleBar = (TitleBar) findViewById(R.id.devmoregame_titlebar);
		titleBar.bindActivity(this);
		// With no "developer" extra, developerName is null and string concatenation makes the
		// title begin with the text "null".
		titleBar.setDisplayName(developerName
				+ getString(R.string.other_applications));

		// The task is submitted only after handler exists, because onTaskFinished sends through
		// handler.
		Task2 task = new DevMoreGameTask(this);
		task.queueIndex = CollectAction.devGames;
		task.payload = developerName;
		task.submit();
	}

	@Override
	protected final void handleMessage(Message msg) {
		Task2 task = (Task2) msg.obj;
		try {
			// The queueIndex tag picks out replies to this screen's devGames request; other tasks
			// are ignored.
			if (task.queueIndex == CollectAction.devGames) {
				// A running value of true is treated as success here, and false as failure.
				if (task.running == true) {
					findViewById(R.id.devmoregame_listview).setVisibility(
							View.VISIBLE);
					findViewById(R.id.content_loading).setVisibility(View.GONE);
					ArrayList<AppNode> result = (ArrayList<AppNode>) task.result;
					// A null or empty result leaves the list empty and shows divider_layout in its
					// place.
					if (result != null && result.size() > 0) {
						items.addAll(result);
					} else {
						findViewById(R.id.divider_layout).setVisibility(
								View.VISIBLE);
					}
					adapter.notifyDataSetChanged();
				} else {
					findViewById(R.id.divider_layout).setVisibility(
							View.VISIBLE);
					findViewById(R.id.content_loading).setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			// A failure inside the block is only printed; content_loading may already be hidden by
			// then.
			e.printStackTrace();
		}
	}

	/**
	 * Left empty because this screen's results arrive through onTaskFinished instead.
	 */
	@Override
	protected final void sendToHandler(Task2 task) {
	}

	@Override
	public final void onTaskFinished(Task2 task) {
		// The Message carries the whole task in obj, so handleMessage can read its tag, state and
		// result on the handler's thread.
		Message msg = new Message();
		msg.obj = task;
		handler.sendMessage(msg);
	}

}
