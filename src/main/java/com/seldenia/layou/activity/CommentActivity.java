/*
 * Shows a paged list of comments. onCreate builds the list, adapter and scroll listener and
 * requests page 1, and loadNextPage requests each later page when scrolling asks for one. Each
 * request is a CommentTask whose queueIndex marks it as the first load or a load-more.
 * onTaskFinished queues the finished task on handler, and handleMessage branches on that tag to
 * append results, toggle the empty view and footer, or roll back the page counter. page, pageCount
 * and loadingMore are the state that loadNextPage and handleMessage share.
 */
package com.seldenia.layou.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.seldenia.layou.R;
import com.seldenia.layou.adapter.CommentAdapter;
import com.seldenia.layou.base.LayoutIds;
import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.model.Notice;
import com.seldenia.layou.model.NoticeList;
import com.seldenia.layou.model.Paging;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task2.CommentTask;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.ui.component.TitleBar;

import java.util.ArrayList;

/**
 * 评论列表
 * 
 */
public class CommentActivity extends BaseActivity implements TaskListener2 {
	ListView commentList;
	View footerView;
	private TextView emptyView;
	/**
	 * Pages are counted from 1. loadNextPage moves this forward only when it sends a request.
	 */
	int page = 1;
	/**
	 * Upper bound that loadNextPage compares page against. It starts at 1, so no further page is
	 * requested until a response overwrites it with the list's currentPage.
	 */
	public int pageCount = 1;
	/**
	 * Set while a load-more request is pending and cleared first in its handleMessage branch, so
	 * scrolling cannot send a second request for the same page.
	 */
	private boolean loadingMore;

	/**
	 * Backing list shared with the adapter. Responses append to it and then notify the adapter, so
	 * entries are added but never replaced.
	 */
	private ArrayList<Notice> comments;
	private CommentAdapter adapter;
	private DisplayImageOptions imageOptions;
	private ImageFadeInListener scrollListenerHelper;
	/**
	 * 用户信息
	 */
	private UserInfo userInfo;

	/**
	 * Builds a mode-0 CommentTask for the current page, 10 items per page. The layoutIds argument
	 * becomes queueIndex, which handleMessage uses to tell the first load (layoutFooter) from a
	 * load-more (menuSettings).
	 */
	final void loadComments(int layoutIds) {
		CommentTask task = new CommentTask(this, 0);
		Paging p = new Paging();
		p.page = page;
		p.limit = 10;
		task.payload = p;
		task.queueIndex = layoutIds;
		TaskExecutor.getInstance().execute(
				task);
	}

	// 加载下一页，显示底部加载视图
	static void loadNextPage(CommentActivity activity) {
		// The increment happens only when a request is sent and none is pending.
		if (!activity.loadingMore && activity.page < activity.pageCount) {
			// With page 1 and pageCount 3 this asks for page 2. If that request fails,
			// handleMessage steps page back to 1, so the next scroll asks for page 2 again.
			activity.page++;
			activity.loadingMore = true;
			if (activity.footerView == null) {
				activity.footerView = LinearLayout.inflate(activity, R.layout.list_footer, null);
			}
			// The footer is added only once, and the list scrolls to its last row so the loading
			// footer is visible.
			if (activity.commentList.getFooterViewsCount() == 0) {
				activity.commentList.addFooterView(activity.footerView);
				activity.commentList.setSelection(activity.commentList.getAdapter().getCount() - 1);
			}
			activity.loadComments(MenuIds.menuSettings);
		}
	}

	private ActivityWeakHandler<CommentActivity> handler;

	@Override
	final void handleMessage(BaseActivity activity, Message msg) {
		// Branches on the queueIndex that loadComments stored; tasks with any other tag are
		// ignored.
		Task2 task = (Task2) msg.obj;
		if (task.queueIndex == LayoutIds.layoutFooter) {
			// 加载评论
			if (task.running) {
				NoticeList list = (NoticeList) task.result;
				pageCount = list.currentPage;
				comments.addAll(list.notices);
				adapter.notifyDataSetChanged();
				// Only the first-load branch sets the empty view, so it shows only when that first
				// response brings no comments.
				if (comments.size() == 0) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
				}
				((LoadingCtroller) findViewById(R.id.btn_footer))
						.success();
			} else {
				((LoadingCtroller) findViewById(R.id.btn_footer))
						.fail();
			}
		} else if (task.queueIndex == MenuIds.menuSettings) {
			// 加载更多
			loadingMore = false;
			// loadingMore is already cleared, so either outcome allows another request. On failure
			// the footer stays attached.
			if (task.running) {
				NoticeList list = (NoticeList) task.result;
				pageCount = list.currentPage;
				comments.addAll(list.notices);
				adapter.notifyDataSetChanged();

				if (footerView != null) {
					commentList.removeFooterView(footerView);
				}
			} else {
				// Undoes the increment from loadNextPage so the failed page is requested again.
				page--;
			}
		}
	}

	@Override
	public final void onTaskFinished(Task2 task) {
		// Wraps the finished task in a Message and queues it on handler instead of touching views
		// here; handleMessage does the work.
		Message msg = new Message();
		msg.obj = task;
		handler.sendMessage(msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		if (comments == null) {
			comments = new ArrayList<Notice>();
		}
		userInfo = (UserInfo) getIntent().getSerializableExtra(
				"UserInfo");

		// 初始化图片变量
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.avatar_none).showImageForEmptyUri(R.drawable.avatar_none)
				.cacheInMemory(true).cacheOnDisc(true).build();
		scrollListenerHelper = new ImageFadeInListener();

		TitleBar title = (TitleBar) findViewById(R.id.comment_titlebar);
		title.bindActivity(this);

		handler = new ActivityWeakHandler<CommentActivity>(this);
		commentList = (ListView) findViewById(R.id.listview);
		// 加载更多滚动条
		commentList
				.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true,
						new CommentLoadMoreListener(this)));

		adapter = new CommentAdapter(this, comments, imageLoader, imageOptions,
				scrollListenerHelper);
		adapter.setUserInfo(userInfo);
		commentList.addHeaderView(new View(this));
		commentList.setAdapter(adapter);

		emptyView = (TextView) findViewById(R.id.nocomment);
		loadComments(LayoutIds.layoutFooter);
	}
}
