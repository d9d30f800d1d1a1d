/*
 * Lists the host activity's apps under a header that shows their count. onCreateView inflates the
 * views and sets a zero count. Then onActivityCreated binds an adapter over activity.getAllApps()
 * and a scroll listener that pauses image loading during flings, and writes the real count.
 * onFrameResume refreshes the list and rewrites the header, so it depends on onActivityCreated
 * having set adapter and activity.
 */
package com.seldenia.layou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.seldenia.layou.R;
import com.seldenia.layou.activity.AppManagerActivity;
import com.seldenia.layou.activity.BaseColumnActivity;
import com.seldenia.layou.adapter.AppManagerLocalListAdapter;
import com.seldenia.layou.util.HtmlUtil;

public class Fragment_MyApp extends BaseFragment {
	/** 我的应用 */
	private ListView listView;
	/**
	 * Header text of the form label(n), where n goes through HtmlUtil.colorText with "#ff0000"
	 * when it is positive.
	 */
	private TextView countText;
	private AppManagerActivity activity;
	private ImageLoader imageLoader;
	private AppManagerLocalListAdapter adapter;

	public static void clearState() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getActivity() instanceof BaseColumnActivity) {
			activity = (AppManagerActivity) getActivity();
			imageLoader = activity.imageLoader;
			adapter = new AppManagerLocalListAdapter(this, activity.getAllApps(), listView);
			listView.setAdapter(adapter);
			// The false and true arguments make PauseOnScrollListener keep loading images during
			// touch scrolls, pause them during flings, and pass events on to
			// AppUpdateScrollListener.
			listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true,
					new AppUpdateScrollListener(this)));
			int size = activity.getAllApps().size();
			if (size > 0) {
				// Example: 7 apps produce the label, "(", 7 in #ff0000, then ")". With no apps,
				// the "(0)" text from onCreateView stays.
				countText.setText(getString(R.string.my_app_list) + "(");
				countText.append(HtmlUtil.colorText(String.valueOf(size), "#ff0000"));
				String tmp = ")";
				countText.append(tmp);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated with a null parent, so attachToRoot has no effect and the
		// container's layout params are not applied.
		View view = inflater.inflate(R.layout.fragment_myapp, null, true);
		listView = (ListView) view.findViewById(R.id.listView);
		countText = (TextView) view.findViewById(R.id.tx_myapp);
		// A placeholder count that stays until onActivityCreated reads the real one.
		countText.setText(getString(R.string.my_app_list) + "(0)");
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onFrameResume() {
		super.onFrameResume();
		// The adapter redraws from its list, and the count below is read fresh from the activity.
		adapter.notifyDataSetChanged();
		int size = activity.getAllApps().size();
		if (size > 0) {
			countText.setText(getString(R.string.my_app_list) + "(");
			countText.append(HtmlUtil.colorText(String.valueOf(size), "#ff0000"));
			String tmp = ")";
			countText.append(tmp);
		} else {
			// An explicit zero here means the header goes back to "(0)" when the app count drops
			// to none.
			countText.setText(getString(R.string.my_app_list) + "(0)");
		}
	}

}
