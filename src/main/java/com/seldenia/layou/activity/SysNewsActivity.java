package com.seldenia.layou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenia.layou.R;
import com.seldenia.layou.adapter.SysNewsAdapter;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.base.ButtonIds;
import com.seldenia.layou.db.NewsDatabase;
import com.seldenia.layou.model.DownloadState;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.LoadAppListTask;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.ui.component.TitleBar;

import java.util.ArrayList;

/**
 * System news list, paged by the id of the last loaded item, with bulk mark and delete actions.
 */
public class SysNewsActivity extends BaseSlidingFragmentActivity implements TaskListener2 {

	ArrayList<DownloadState> newsList = new ArrayList<DownloadState>();
	SysNewsAdapter adapter;
	public SlidingMessageHandler<SysNewsActivity> messageHandler;
	ListView listView;
	View footerView;

	private LoadingCtroller loadingController;
	private TitleBar titleBar;
	private TextView unreadCountView;
	/**
	 * Codes 100 to 102 are UI actions. Any other what, including the default 0 from
	 * onTaskFinished, is handled as a task result.
	 */
	private final int msgMarkRead = 100;
	private final int msgMarkUnread = 101;
	private final int msgDelete = 102;
	public final int msgLoad = 103;

	int lastId = 0;
	boolean noMoreData = false;
	public int unreadCount = 0;
	public int totalCount = 0;

	/** 加载下一页，加载时在列表底部显示加载视图 */
	static void loadMoreNews(SysNewsActivity activity) {
		// Once an empty page has arrived, no further page requests are sent.
		if (!activity.noMoreData) {
			if (activity.footerView == null) {
				activity.footerView = LinearLayout.inflate(activity, R.layout.content_load_more, null);
			}
			// The footer is added only once, and the list scrolls to the end so the loading row is
			// visible.
			if (activity.listView.getFooterViewsCount() == 0) {
				activity.listView.addFooterView(activity.footerView);
				activity.listView.setSelection(activity.listView.getAdapter().getCount() - 1);
			}
			LoadAppListTask task = new LoadAppListTask(activity);
			// buttonClose marks a next-page load; buttonRefresh marks the first load.
			task.queueIndex = ButtonIds.buttonClose;
			task.payload = activity.lastId;
			task.submit();
		}
	}

	public final void updateUnreadCount() {
		// Called once per unread item deleted; the new count is broadcast so other screens can
		// update.
		unreadCount = unreadCount - 1;
		unreadCountView.setText(getString(R.string.download_count) + "(" + unreadCount + "/" + totalCount + ")");
		Intent intent = new Intent(AppConfig.sysNewsUpdateAction);
		intent.putExtra("unReadCount", unreadCount);
		sendBroadcast(intent);
	}

	@Override
	final void handleMessage(Message msg) {
		if (msg.what == msgMarkRead) {
			// finished acts as the per-row selection flag that the delete action reads.
			for (DownloadState news : newsList) {
				news.finished = true;
			}
			adapter.notifyDataSetChanged();
		} else if (msg.what == msgMarkUnread) {
			for (DownloadState news : newsList) {
				news.finished = false;
			}
			adapter.notifyDataSetChanged();
		} else if (msg.what == msgDelete) {
			int count = 0;
			for (int i = 0; i < newsList.size(); i++) {
				DownloadState item = newsList.get(i);
				// Deleted rows stay in newsList and are flagged paused. A retryCount of 0 marks a
				// row as unread, so it lowers the unread count.
				if (item.finished) {
					count = count + 1;
					// progress holds the id given to deleteNews, and the same value serves as the
					// paging cursor.
					NewsDatabase.getInstance(this).deleteNews(item.progress);
					item.paused = true;
					if (item.retryCount == 0) {
						updateUnreadCount();
					}
				}
			}

			if (count == 0) {
				Toast.makeText(this, R.string.download_no_selected, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, R.string.download_delete_success, Toast.LENGTH_LONG).show();
			}

			adapter.notifyDataSetChanged();
		} else {
			Task2 task = (Task2) msg.obj;
			if (task.queueIndex == ButtonIds.buttonRefresh) {
				if (task.running) {
					@SuppressWarnings("unchecked")
					ArrayList<DownloadState> result = (ArrayList<DownloadState>) task.result;
					// An empty first page leaves both counters at 0, but loading still reports
					// success.
					if (result.size() > 0) {
						newsList.addAll(result);
						lastId = result.get(result.size() - 1).progress;

						// The task reuses priority for the unread count and state for the total
						// count.
						unreadCount = task.priority;
						totalCount = task.state;
						unreadCountView.setText(getString(R.string.download_count) + "(" + unreadCount + "/" + totalCount + ")");
					}
					adapter.notifyDataSetChanged();
					loadingController.success();
				}
			} else if (task.queueIndex == ButtonIds.buttonClose) {
				if (task.running) {
					@SuppressWarnings("unchecked")
					ArrayList<DownloadState> result = (ArrayList<DownloadState>) task.result;
					if (result.size() > 0) {
						newsList.addAll(result);
						lastId = result.get(result.size() - 1).progress;
					} else {
						// An empty page ends paging for this activity instance.
						noMoreData = true;
						Toast.makeText(this, R.string.no_more, Toast.LENGTH_LONG).show();
					}
					adapter.notifyDataSetChanged();
				}

				// The footer is removed whether or not the page load succeeded.
				if (footerView != null) {
					listView.removeFooterView(footerView);
				}
			}
		}
	}

	@Override
	public final void onTaskFinished(Task2 task) {
		Message msg = new Message();
		msg.obj = task;
		messageHandler.sendMessage(msg);
	}

	public void onClickButton(View view) {
		Message msg = new Message();
		if (view.getId() == R.id.syc_btn_mark_read) {
			messageHandler.sendEmptyMessage(msgMarkRead);
		} else if (view.getId() == R.id.syc_btn_mark_unread) {
			messageHandler.sendEmptyMessage(msgMarkUnread);
		} else if (view.getId() == R.id.sys_btn_delete) {
			messageHandler.sendEmptyMessage(msgDelete);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sys_news);
		loadingController = (LoadingCtroller) findViewById(R.id.background_waiting_controller);
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.bindActivity(this);
		messageHandler = new SlidingMessageHandler<SysNewsActivity>(this);

		unreadCountView = (TextView) findViewById(R.id.sys_hint);
		listView = (ListView) findViewById(R.id.sys_list_view);

		adapter = new SysNewsAdapter(this, this, newsList, listView);
		// An empty header view; before API 19, addHeaderView must be called before setAdapter.
		View view = new View(this);
		listView.addHeaderView(view);

		listView.setAdapter(adapter);
		listView.setOnScrollListener(new SysNewsScrollListener(this));

		noMoreData = false;

		// The first page starts from lastId 0.
		LoadAppListTask task = new LoadAppListTask(this);
		task.queueIndex = ButtonIds.buttonRefresh;
		task.payload = lastId;
		task.submit();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
