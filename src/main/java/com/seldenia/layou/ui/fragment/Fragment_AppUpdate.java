/*
 * Lists the host AppManagerActivity's installed-apps collection and shows its size in the title.
 * onCreateView sets a "(0)" title. onActivityCreated builds the adapter over the activity's list
 * and writes the real count. refresh and onFrameResume redraw the list from that same shared list,
 * and onFrameResume also rewrites the count.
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
import com.seldenia.layou.adapter.AppManagerUpdateListAdapter;
import com.seldenia.layou.util.HtmlUtil;

public class Fragment_AppUpdate extends BaseFragment {
    private ListView listView;
    private TextView titleText;
    private AppManagerUpdateListAdapter adapter;
    private ImageLoader imageLoader;
    private AppManagerActivity activity;

    /**
     * Requires onActivityCreated to have built the adapter.
     */
    public final void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() instanceof BaseColumnActivity) {
            activity = (AppManagerActivity) getActivity();

            imageLoader = activity.imageLoader;

            // The adapter is given the activity's list itself, so a notify reflects later changes
            // made by the activity.
            adapter = new AppManagerUpdateListAdapter(this, activity.getInstalledApps(), listView);
            listView.setAdapter(adapter);
            listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true, new AppUpdateScrollListener(this))); // 滚动监听
            int num = activity.getInstalledApps().size();
            // For 5 apps the title becomes the update text, then "(", then "5" passed through
            // HtmlUtil.colorText with #ff0000, then ")". At zero the "(0)" from onCreateView
            // stays.
            if (num > 0) {
                titleText.setText(this.getString(R.string.app_update_text) + "(");
                CharSequence n = HtmlUtil.colorText(String.valueOf(num), "#ff0000");
                titleText.append(n);
                titleText.append(")");
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.app_update, null, true);

        listView = (ListView) root.findViewById(R.id.files_listview);

        titleText = (TextView) root.findViewById(R.id.name);
        titleText.setText(this.getString(R.string.app_update_text) + "(0)");

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFrameResume() {
        super.onFrameResume();

        // Assumes onActivityCreated has already set adapter and activity.
        adapter.notifyDataSetChanged();

        // The title is rewritten with the current count. At zero, it shows the "(0)" placeholder.
        int num = activity.getInstalledApps().size();
        if (num > 0) {
            titleText.setText(this.getString(R.string.app_update_text) + "(");
            CharSequence n = HtmlUtil.colorText(String.valueOf(num), "#ff0000");
            titleText.append(n);
            titleText.append(")");
        } else {
            titleText.setText(this.getString(R.string.app_update_text) + "(0)");
        }

    }

}
