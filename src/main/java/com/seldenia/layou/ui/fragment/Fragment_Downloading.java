/*
 * Lists downloads in progress: tasks from DownloadManager.getTasks() fill a
 * DownloadManagerListAdapter, and a header text shows how many there are in red. onCreate builds
 * the list and the image options. onCreateView finds the views and writes a zero count.
 * onActivityCreated loads the tasks and attaches the adapter and a scroll listener, but only when
 * hosted by a BaseColumnActivity. refreshList reloads the list and the count later, and needs that
 * setup to have run first.
 */
package com.seldenia.layou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.seldenia.layou.R;
import com.seldenia.layou.activity.BaseColumnActivity;
import com.seldenia.layou.adapter.DownloadManagerListAdapter;
import com.seldenia.layou.download.DownloadManager;
import com.seldenia.layou.download.DownloadTask;
import com.seldenia.layou.util.HtmlUtil;

import java.util.ArrayList;

public class Fragment_Downloading extends BaseFragment
{

	private ListView listView;

	/**
	 * Stays null until onActivityCreated runs under a BaseColumnActivity.
	 */
	DownloadManagerListAdapter adapter;

	private DisplayImageOptions imageOptions;

	private BaseColumnActivity activity;

	private ImageLoader imageLoader;
	
	private ArrayList<DownloadTask> items;
	
	private TextView countText;
	
	/**
	 * The list is cleared before adding, so a refresh replaces the list instead of extending it.
	 * The label is then always rewritten; for example, 3 tasks show the download-now label
	 * followed by (3), with the 3 in red.
	 */
	public final void refreshList(){
		items.clear();
		DownloadManager.getInstance(activity);
		items.addAll(DownloadManager.getTasks());
		adapter.notifyDataSetChanged();
		
		int tasksCount = items.size();
		countText.setText(getString(R.string.text_download_now) + "(");
		countText.append(HtmlUtil.colorText(""+tasksCount,"#ff0000"));
		countText.append(")");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		if (getActivity() instanceof BaseColumnActivity)
		{
			activity = (BaseColumnActivity) getActivity();
			imageLoader = activity.imageLoader;
			items.clear();
			DownloadManager.getInstance(activity);
			items.addAll(DownloadManager.getTasks());
			int tasksCount = items.size();
			// An empty list leaves the plain (0) from onCreateView.
			if(tasksCount > 0){
				countText.setText(getString(R.string.text_download_now) + "(");
				countText.append(HtmlUtil.colorText(""+tasksCount,"#ff0000"));
				countText.append(")");
			}
			adapter = new DownloadManagerListAdapter(this,items, imageLoader, imageOptions,listView);
			listView.setAdapter(adapter);
			// Images keep loading while the list is dragged but pause during a fling, and every
			// scroll event is passed on to AppUpdateScrollListener.
			listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true,
					new AppUpdateScrollListener(this)));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if(items == null){
			items = new ArrayList<DownloadTask>();
		}
		imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.stub_app_icon)
				.showImageForEmptyUri(R.drawable.stub_app_icon).cacheInMemory(true).cacheOnDisc(true).build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View layout = inflater.inflate(R.layout.fragment_download, null, true);
		

		listView = (ListView) layout.findViewById(R.id.listview);
		countText = (TextView)layout.findViewById(R.id.count);
		countText.setText(getString(R.string.text_download_now) + "(0)");

		return layout;
	}

	@Override
	public void onFrameResume()
	{
		// Resuming leaves the adapter as it is and does not redraw the list.
		super.onFrameResume();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
