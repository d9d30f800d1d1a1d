/*
 * Shows a paged game catalog taken from the AppNode in the "GameCatalog" extra. loadGames requests
 * the current page tagged MenuIds.menuExit. loadMore adds a footer and requests the next page
 * tagged menuSettings. sendToHandler forwards each finished task to handleMessage through handler.
 * A first-page reply fills the list and, for a game box, the header, then sets LoadingCtroller to
 * noData, success or fail. A later-page reply appends rows or undoes the page advance, and removes
 * the footer. pageNumber and totalPages on gameCatalog are the shared paging state.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.seldenia.layou.R;
import com.seldenia.layou.adapter.GameBoxAdapter;
import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.ui.component.TitleBar;
import com.seldenia.layou.util.AppIntentUtil;

import java.util.ArrayList;

/**
 * Description:游戏盒子组件
 */
public class GameBoxActivity extends BaseColumnActivity {
	AppNode gameCatalog;
	ListView listView;
	private ArrayList<AppNode> items;
	GameBoxAdapter adapter;
	private DisplayImageOptions imageOptions;
	private NoOpImageLoadingListener itemLoader;
	private View headerView;
	private TextView nameView;
	private TextView descView;
	View footerView;
	private TitleBar titleBar;
	private String title;
	private String description;

	/**
	 * From the "IsGameBox" extra: true shows the header with name and description, false puts the
	 * catalog's versionCode in the title bar instead.
	 */
	private boolean isGameBox = false;
	/**
	 * From the "formService" extra; only the back key reads it.
	 */
	boolean fromService = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When launched from a service with no main activity running, back opens StartActivity
			// before finishing.
			if (fromService && !AppIntentUtil.isMainActivityRunning(this)) {
				this.startActivity(new Intent(this, StartActivity.class));
			}
			this.finish();
			// Returning true consumes the key, so super does not handle back a second time.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private SlidingMessageHandler<GameBoxActivity> handler;

	LoadingCtroller loadingController;

	final void loadGames() {
		// Uses pageNumber unchanged, so repeating the call requests the same page again.
		this.createRequest(MenuIds.menuExit, this.gameCatalog.nodeName,
				this.gameCatalog.nodeVersion, this.gameCatalog.pageNumber)
				.submit();
	}

	/**
	 * 还有下一页时显示底部加载视图并请求下一页
	 */
	static void loadMore(GameBoxActivity activity) {
		// Nothing happens while a page is loading (its footer is shown). Otherwise the page number
		// advances before the check. Page 3 of 3 becomes 4 and nothing is requested, and each
		// further call adds one more.
		if (activity.listView.getFooterViewsCount() == 0
				&& ++activity.gameCatalog.pageNumber <= activity.gameCatalog.totalPages) {
			// The footer is inflated once and reused for every later page.
			if (activity.footerView == null) {
				activity.footerView = LinearLayout.inflate(activity,
						R.layout.footer, null);
			}
			if (activity.listView.getFooterViewsCount() == 0) {
				activity.listView.addFooterView(activity.footerView);
				// The list's adapter count includes header and footer, so the last position is the
				// new footer and the list scrolls to it.
				activity.listView.setSelection(activity.listView.getAdapter()
						.getCount() - 1);
			}
			activity.createRequest(MenuIds.menuSettings,
					activity.gameCatalog.nodeName,
					activity.gameCatalog.nodeVersion,
					activity.gameCatalog.pageNumber).submit();
		}
	}

	@Override
	final void handleMessage(final Message msg) {
		Task2 task = (Task2) msg.obj;
		if (task.queueIndex == MenuIds.menuExit) {
			if (task.running) {
				AppNode result = (AppNode) task.result;
				// totalPages is refreshed from every reply; loadMore compares the advanced page
				// number against it.
				this.gameCatalog.totalPages = result.totalPages;
				this.title = result.versionCode;
				this.description = result.description;
				this.items.addAll(result.children);
				if (isGameBox == true) {
					this.nameView.setText(title);
					String desString = "";
					// The first character of the description is set large and orange after six
					// non-breaking spaces, and the rest follows plainly; "Fun" gives a big orange
					// "F" then "un". An empty description leaves the header text empty.
					if (this.description.length() > 0) {
						desString = "<font color='#ffb400'><big>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
								+ this.description.substring(0, 1)
								+ "</big></font>"
								+ this.description.substring(1,
										this.description.length());
					}

					this.descView.setText(Html.fromHtml(desString));
					this.headerView.setVisibility(View.VISIBLE);
				} else {
					// The header is always added in onCreate, so non-box catalogs remove it here.
					if (this.headerView != null)
						this.listView.removeHeaderView(this.headerView);
				}

				this.adapter.notifyDataSetChanged();
				// Only this page's children decide between the no-data and success states.
				boolean dataEmpty = (result.children.size() == 0);
				if (dataEmpty) {
					this.loadingController.noData();
				} else {
					this.loadingController.success();
				}
			} else {
				this.loadingController.fail();
			}
		} else if (task.queueIndex == MenuIds.menuSettings && task.running == true) {// 点击加载更多响应
			AppNode result = (AppNode) task.result;
			this.gameCatalog.totalPages = result.totalPages;
			this.items.addAll(result.children);
			this.adapter.notifyDataSetChanged();
			if (this.footerView != null) {
				// Removing the footer lets loadMore run again, since it requires zero footers.
				this.listView.removeFooterView(this.footerView);
			}

		} else if (task.queueIndex == MenuIds.menuSettings) {
			// Undoes loadMore's increment so the next attempt requests the same page again.
			this.gameCatalog.pageNumber--;
			if (this.footerView != null) {
				this.listView.removeFooterView(this.footerView);
			}
		}
	}

	@Override
	protected final void sendToHandler(final Task2 task) {
		Message msg = new Message();
		msg.obj = task;
		this.handler.sendMessage(msg);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_gamebox);

		if (items == null) {
			items = new ArrayList<AppNode>();
		}

		this.imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_app_icon)
				.showImageForEmptyUri(R.drawable.default_app_icon)
				.cacheInMemory(true).cacheOnDisc(true).build();
		this.itemLoader = new NoOpImageLoadingListener();
		Intent intent = getIntent();
		this.gameCatalog = (AppNode) intent.getSerializableExtra("GameCatalog");
		this.isGameBox = intent.getBooleanExtra("IsGameBox", false);

		fromService = false;
		fromService = getIntent().getBooleanExtra("formService", false);

		this.titleBar = (TitleBar) this.findViewById(R.id.gamebox_title_bar);
		this.titleBar.bindActivity(this);
		titleBar.setOnClickListener(new GameBoxClickListener(this));
		if (!isGameBox) {
			titleBar.setDisplayName(gameCatalog.versionCode);
		}
		this.handler = new SlidingMessageHandler<GameBoxActivity>(this);
		this.listView = (ListView) this.findViewById(R.id.gamebox_list);
		this.listView.setOnScrollListener(new PauseOnScrollListener(
				this.imageLoader, false, true, new GameBoxScrollListener(this)));
		this.adapter = new GameBoxAdapter(this, items, this.imageLoader,
				this.imageOptions, this.itemLoader, this.listView);
		this.adapter.setOnItemClickListener(this.backClickListener);

		if (this.headerView == null) {
			this.headerView = LinearLayout.inflate(this,
					R.layout.header_gamebox, null);
			this.nameView = (TextView) headerView
					.findViewById(R.id.gamebox_headerTitle);
			this.descView = (TextView) headerView
					.findViewById(R.id.gamebox_headerDesc);
			this.headerView.setVisibility(View.GONE);
		}
		// The header is added before setAdapter; older Android versions reject addHeaderView once
		// an adapter is set.
		this.listView.addHeaderView(this.headerView);
		this.listView.setAdapter(this.adapter);
		this.loadingController = (LoadingCtroller) this
				.findViewById(R.id.gamebox_layout_loading);
		this.loadingController
				.setOnReloadListener(new GameBoxRefreshListener(this));
		this.loadGames();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the rows on every resume; adapter is null only before onCreate has set it.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

}
