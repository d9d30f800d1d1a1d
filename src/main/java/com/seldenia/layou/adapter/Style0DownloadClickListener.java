/*
 * Download button handler for a style 0 list row. Each click goes to the adapter's
 * downloadStateControl with the row's task and holder; a task in state -1 first gets the throw
 * animation from the clicked icon.
 */
package com.seldenia.layou.adapter;

import android.view.View;
import android.widget.ImageView;

import com.seldenia.layou.download.DownloadTask;

/**
 * 样式0列表按钮点击事件处理程序（包括下载和抛物线交互）
 */
@SuppressWarnings("javadoc")
final class Style0DownloadClickListener implements View.OnClickListener {
	
	private final DownloadTask task;
	
	/**
	 * 唯一构造器需要点击事件所对应的下载任务
	 * @param task 下载任务
	 * @param image 点击原始按钮指向源
	 * @param holder 关联下载按钮的Item缓存
	 */
	Style0DownloadClickListener(FragmentStyle0_ListAdapter parent, DownloadTask task, ImageView image,
			Style0ListHolder holder) {
		this.adapter = parent;
		this.task = task;
		this.icon = image;
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
		// 尚未开始的任务播放抛物线动画
		if (task.getState() == -1) {
			adapter.startThrowAnimation(icon);
		}
		// The state is checked before downloadStateControl is called, so the check sees the state
		// as it was at the moment of the click.
		adapter.downloadStateControl(task, holder);
	}
	
	// 隐藏适配器引用
	private final FragmentStyle0_ListAdapter adapter;
	
	// 隐藏图标引用
	private final ImageView icon;
	
	// 隐藏缓存引用
	private final Style0ListHolder holder;
	
}
