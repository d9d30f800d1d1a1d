/*
 * Screen that lists recommended apps in a ListView through GameBoxAdapter and shows the load
 * status with a LoadingCtroller. onCreate builds the list, the adapter and the loading view, then
 * calls loadFavorites, which submits a DownloadLoveRequest tagged GUESS_FAVORITE. The finished
 * task comes back through sendToHandler as the obj of a Message on SlidingMessageHandler.
 * handleMessage accepts only GUESS_FAVORITE tasks, appends their result to the shared items list
 * and switches the loading view to success, no data or failure.
 */
package com.seldenia.layou.activity;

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
import com.seldenia.layou.task2.DownloadLoveRequest;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.ui.component.TitleBar;

import java.util.ArrayList;

/**
 * 猜你喜欢
 */
public class GuessFavoriteActivity extends BaseColumnActivity {

	/**
	 * Wraps the same items list that handleMessage appends to, so notifyDataSetChanged is enough
	 * to show new rows.
	 */
	private GameBoxAdapter adapter;
	private ArrayList<AppNode> items;

	private TitleBar titleBar;
	private DisplayImageOptions imageOptions;
	private NoOpImageLoadingListenerAlt imageListener;
	private ListView listView;

	private SlidingMessageHandler<GuessFavoriteActivity> handler;

	LoadingCtroller loadingController;

	/**
	 * The request carries no payload; the GUESS_FAVORITE queue index is what lets handleMessage
	 * recognise its result.
	 */
	final void loadFavorites() {
		Task2 task = new DownloadLoveRequest(this);
		task.queueIndex = CollectAction.GUESS_FAVORITE;
		task.submit();
	}

	@Override
	@SuppressWarnings("unchecked")
	final void handleMessage(Message message) {
		Task2 task = (Task2) message.obj;

		if (task.queueIndex == CollectAction.GUESS_FAVORITE) {

			// task.running is treated as the success flag here; when it is false, result is not
			// read at all.
			if (task.running) {
				ArrayList<AppNode> list = (ArrayList<AppNode>) task.result;
				// Results are appended rather than replacing items, so a second successful load
				// adds to the rows already shown.
				items.addAll(list);

				adapter.notifyDataSetChanged();
				// An empty but successful result counts as no data, not as a failure.
				if (list.size() > 0) {
					loadingController.success();
				} else {
					loadingController.noData();
				}

			} else {
				loadingController.fail();
			}

		}
	}

	@Override
	protected final void sendToHandler(Task2 task) {
		// Only obj is set, so handleMessage must rely on the task's queueIndex rather than on
		// Message.what.
		Message message = new Message();
		message.obj = task;
		handler.sendMessage(message);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_column0);

		// An existing list is kept, so the adapter created below always wraps the list that
		// handleMessage later fills.
		if (items == null) {
			items = new ArrayList<AppNode>();
		}
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.stub_app_icon).showImageForEmptyUri(R.drawable.stub_app_icon)
				.cacheInMemory(true).cacheOnDisc(true).build();
		imageListener = new NoOpImageLoadingListenerAlt();

		titleBar = (TitleBar) findViewById(R.id.navigator);
		titleBar.bindActivity(this);
		// handler
		handler = new SlidingMessageHandler<GuessFavoriteActivity>(this);
		listView = (ListView) findViewById(R.id.listView);

		adapter = new GameBoxAdapter(this, items, imageLoader, imageOptions,
				imageListener, listView);
		adapter.setOnItemClickListener(backClickListener);

		// An empty View is added as a header before setAdapter, because older ListView versions
		// reject header views added after the adapter is set.
		listView.addHeaderView(new View(this));
		listView.setAdapter(adapter);
		loadingController = (LoadingCtroller) findViewById(R.id.loadingCtroller);
		loadingController
				.setOnReloadListener(new GuessFavoriteRefreshListener(this));

		// The request starts last, because handleMessage uses the adapter and loadingController,
		// which must both exist before any result arrives.
		loadFavorites();
	}

}
