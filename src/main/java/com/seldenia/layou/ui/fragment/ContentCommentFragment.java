/*
 * Lists the comments for the item that ContentActivity shows, ten per page, with a header button
 * and a load-more footer. Each resume clears the list and requests page 1, and loadNextPage
 * fetches the pages after it. Results return through onDataCallback, told apart by queueIndex. The
 * first page sets the loading state and the comment count; later pages append rows, remove the
 * footer, and roll the page number back on failure.
 */
package com.seldenia.layou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.seldenia.layou.R;
import com.seldenia.layou.activity.ContentActivity;
import com.seldenia.layou.adapter.CommentAdapter;
import com.seldenia.layou.base.CollectAction;
import com.seldenia.layou.model.Notice;
import com.seldenia.layou.model.NoticeList;
import com.seldenia.layou.model.Paging;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task2.CommentTask;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.ui.component.RoundedBitmapDisplayer;

import java.util.ArrayList;

/**
 * 评论列表
 */
public class ContentCommentFragment extends BaseFragment {

	View headerView;
	/**
	 * The load-more row is inflated once and attached only while a page request is pending.
	 */
	View footerView;

	/** 当前页, 从1开始的页数*/
	int page = 1;
	/** 评论列表*/
	ListView listView;
	/** 根布局*/
	View rootView;

	CommentAdapter commentAdapter;

	/** 数据组 */
	NoticeList commentData;
	
	/** 加载控制*/
	LoadingCtroller loadingController;

	/** 请求标识 */
	int requestId;

	private ImageLoader imageLoader;
	private DisplayImageOptions listOptions;
	private DisplayImageOptions avatarOptions;
	private ImageLoadListener2 scrollHelper;
	ContentActivity activity;

	/**
	 * The backing list is shared with commentAdapter and changed in place, so each change needs
	 * notifyDataSetChanged.
	 */
	ArrayList<Notice> comments = new ArrayList<Notice>();

	/**
	 * 加载下一页评论
	 */
	static void loadNextPage(ContentCommentFragment fragment) {
		// A page is still pending while its footer is attached.
		if (fragment.listView.getFooterViewsCount() > 0) {
			return;
		}
		// page is advanced before the check, and a request goes out only while page stays within
		// commentData.currentPage. Example: page 1 with currentPage 3 requests page 2.
		if (++fragment.page <= fragment.commentData.currentPage) {
			if (fragment.footerView == null) {
				fragment.footerView = LinearLayout.inflate(fragment.getActivity(), R.layout.content_load_more, null);
			}
			if (fragment.listView.getFooterViewsCount() == 0) {
				fragment.listView.addFooterView(fragment.footerView);
				// Scrolls to the last row so the new footer is in view.
				fragment.listView.setSelection(fragment.listView.getAdapter().getCount() - 1);
			}
			Task2 task = new CommentTask(fragment.activity, 0);
			Paging paging = new Paging();
			paging.cursor = fragment.activity.getCatalog().nodeName;
			paging.limit = 10;
			paging.page = fragment.page;
			task.payload = paging;
			task.priority = fragment.requestId;
			task.queueIndex = CollectAction.COMMENT_LIST_MORE;
			task.submit();
		}
	}

	public final void loadFirstPage() {
		Task2 task = new CommentTask(activity,0);
		Paging paging = new Paging();
		paging.cursor = activity.getCatalog().nodeName;
		paging.limit = 10;
		paging.page = 1;
		task.payload = paging;
		task.priority = requestId;
		task.queueIndex = CollectAction.COMMENT_LIST;
		task.submit();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With any other host, activity stays null and the list gets no adapter.
		if (getActivity() instanceof ContentActivity) {
			activity = (ContentActivity) getActivity();
			imageLoader = activity.imageLoader;
			// 添加“我的评论”
			listView.addHeaderView(headerView);
			// Before download the header button shows the buy text; after download it shows the
			// comment text.
			if (activity != null && !activity.isDownloaded()) {
				((Button) headerView.findViewById(R.id.btn_comment_header_comment)).setText(R.string.content_comment_btn_buy);
			} else {
				((Button) headerView.findViewById(R.id.btn_comment_header_comment)).setText(R.string.content_comment_btn_comment);
			}

			commentAdapter = new CommentAdapter(getActivity(), comments, imageLoader, listOptions,scrollHelper);
			listView.setAdapter(commentAdapter);
			// 滚动、甩动时暂停加载图片，滑动停止后才继续加载图片
			listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true, new CommentScrollListener(this)));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both option sets cache images in memory and on disk and show a placeholder while loading
		// or for an empty URI; avatars are also drawn with rounded corners.
		listOptions = new DisplayImageOptions.Builder()//
				.showStubImage(R.drawable.iv_appcover_background)//
				.showImageForEmptyUri(R.drawable.iv_appcover_background).cacheInMemory(true).cacheOnDisc(true)//
				.build();
		avatarOptions = new DisplayImageOptions.Builder()//
				.showStubImage(R.drawable.pic_common_user)//
				.showImageForEmptyUri(R.drawable.pic_common_user).displayer(new RoundedBitmapDisplayer())// 圆角
				.cacheInMemory(true)//
				.cacheOnDisc(true)//
				.build();
		scrollHelper = new ImageLoadListener2();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_content_comment, null, true);
		headerView = inflater.inflate(R.layout.layout_content_comment_header, null, true);
		headerView.findViewById(R.id.btn_comment_header_comment).setOnClickListener(new CommentButtonClickListener(this));

		// 加载控制
		loadingController = (LoadingCtroller) rootView.findViewById(R.id.iv_content_fragment_all_giftbag_loading);
		loadingController.setOnReloadListener(new CommentReloadListener(this));

		listView = (ListView) rootView.findViewById(R.id.lv_content_fragment_all_listview);
		return rootView;
	}

	@Override
	public void onDataCallback(Task2 task) {
		if (task.queueIndex == CollectAction.COMMENT_LIST) {
			requestId = task.priority;
			// A set running flag means the request succeeded and result holds a NoticeList.
			if (task.running) {
				listView.setVisibility(View.VISIBLE);
				// 首次加载
				commentData = (NoticeList) task.result;
				if (commentData.notices.size() > 0) {
					// 更新到listView中
					comments.addAll(commentData.notices);
					commentAdapter.notifyDataSetChanged();
					loadingController.success();
				} else {
					// 无数据，提示暂无评论
					loadingController.noData(getString(R.string.content_comment_no_comment));
				}
				// The total goes to the activity even when this page is empty.
				activity.updateCommentCount(commentData.total);
			} else {
				loadingController.fail();
			}
		} else if (task.queueIndex == CollectAction.COMMENT_LIST_MORE) {
			if (task.running) {
				// 底部加载更多
				commentData = (NoticeList) task.result;
				if (commentData.notices.size() > 0) {
					// 更新到listView中
					comments.addAll(commentData.notices);
					commentAdapter.notifyDataSetChanged();
				}
			} else {
				// Undoes the increment from loadNextPage so the same page is requested next time.
				page--;
			}
			// The footer is removed on success and failure alike.
			if (footerView != null) {
				// Detaching the footer clears the pending state that loadNextPage checks.
				listView.removeFooterView(footerView);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This only shows the header; onResume does not hide it for an item that is not
		// downloaded.
		if (activity != null && activity.isDownloaded()) {
			headerView.setVisibility(View.VISIBLE);
			headerView.findViewById(R.id.btn_comment_header_comment).setVisibility(View.VISIBLE);
		}
		// Each resume restarts from page 1: the loading view resets, the rows are cleared and the
		// first page is fetched again, so earlier rows are not duplicated.
		loadingController.reload();
		comments.clear();
		page = 1;
		commentAdapter.notifyDataSetChanged();
		loadFirstPage();
	}
}
