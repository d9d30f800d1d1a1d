/*
 * Pager adapter whose pages are the host activity's own fragment list, and which starts each
 * page's network request lazily the first time that page becomes primary. setPrimaryItem reads the
 * page's BaseFragment net-init state, marks it as started, then builds a Task2 chosen by the
 * catalog's zOrder and the position, and submits it with the activity as the task's context. The
 * activity's fragments list and catalog are shared state read on every call, so the list must
 * already hold one fragment per page before the pager asks for them.
 */
package com.seldenia.layou.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.seldenia.layou.base.CollectAction;
import com.seldenia.layou.model.Paging;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task2.CommentTask;
import com.seldenia.layou.task2.ContentTask;
import com.seldenia.layou.task2.GetStrategyTask;
import com.seldenia.layou.task2.HotSaleRequest;
import com.seldenia.layou.ui.component.FragmentStatePagerBase;
import com.seldenia.layou.ui.fragment.BaseFragment;
import com.seldenia.logger.Logg;

public final class ContentPagerAdapter extends FragmentStatePagerBase {

	public ContentPagerAdapter(ContentActivity actions, FragmentManager fm) {
		super(fm);
		this.activity = actions;
	}

	@Override
	public int getCount() {
		// Count and items come straight from activity.fragments, so the adapter has no copy of its
		// own to keep in sync.
		return activity.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return this.activity.fragments.get(position);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {

		super.setPrimaryItem(container, position, object);

		// The cast requires every fragment in the list to be a BaseFragment, since each one
		// carries the net-init state.
		final BaseFragment fragment = (BaseFragment) activity.fragments.get(position);

		// 如果获取过数据了，就不再请求数
		if (fragment.getNetInitState() == 0) {
			// The state is set to 1 before the task is submitted, so a page that becomes primary
			// again never submits a second request, whatever the result of the first; nothing in
			// this class sets it back to 0.
			fragment.setNetInitState(1);
			Logg.e("info", "setPrimaryItem" + position);

			// With zOrder 1 there are four request pages: 0 hot sale, 1 content, 2 strategy and 3
			// comments. Otherwise there are three: 0 hot sale, 1 content and 2 comments. Any other
			// position submits nothing, though it is still marked as started.
			if (this.activity.catalog.zOrder == 1) {
				if (position == 0) {
					Task2 task = new HotSaleRequest(activity);
					task.payload = activity.catalog.nodeName;
					// The page position is reused as the task priority, so the results can be
					// matched back to the page that asked for them.
					task.priority = position;
					task.queueIndex = CollectAction.HOT_SALE;
					task.submit();
				} else if (position == 1) {

					Task2 task = new ContentTask(activity);
					task.payload = activity.catalog.nodeName;
					task.priority = position;
					task.queueIndex = CollectAction.CONTENT;
					task.submit();
				} else if (position == 3) {
					Task2 task = new CommentTask(activity, 0);
					Paging paging = new Paging();
					paging.cursor = activity.catalog.nodeName;
					paging.limit = 10;
					paging.page = 1;
					task.payload = paging;
					task.priority = position;
					task.queueIndex = CollectAction.COMMENT;
					task.submit();
				} else if (position == 2) {

					Task2 task = new GetStrategyTask(activity);
					Paging paging = new Paging();
					paging.cursor = activity.catalog.nodeName;
					paging.limit = 10;
					// The strategy request asks for page -1, while the comment requests ask for
					// page 1, each with a limit of 10.
					paging.page = -1;
					task.payload = paging;
					task.priority = position;
					task.queueIndex = CollectAction.STRATEGY;
					task.submit();
				}
			} else {

				if (position == 0) {
					Task2 task = new HotSaleRequest(activity);
					task.payload = activity.catalog.nodeName;
					task.priority = position;
					task.queueIndex = CollectAction.HOT_SALE;
					task.submit();
				} else if (position == 1) {

					Task2 task = new ContentTask(activity);
					task.payload = activity.catalog.nodeName;
					task.priority = position;
					task.queueIndex = CollectAction.CONTENT;
					task.submit();
				} else if (position == 2) {
					Task2 task = new CommentTask(activity, 0);
					Paging paging = new Paging();
					paging.cursor = activity.catalog.nodeName;
					paging.limit = 10;
					paging.page = 1;
					task.payload = paging;
					task.priority = position;
					task.queueIndex = CollectAction.COMMENT;
					task.submit();
				}
			}

		}
	}

	/**
	 * The activity supplies both the fragment list and the catalog whose nodeName keys every
	 * request.
	 */
	final ContentActivity activity;

}
