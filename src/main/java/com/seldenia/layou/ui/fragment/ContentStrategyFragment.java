/*
 * Lists game strategy articles as text rows with a title, a summary and a formatted date.
 * onCreateView installs the inner adapter over the items list along with the item click listener.
 * Under a ContentActivity host, onActivityCreated adds the scroll listener. A GET_STRATEGY_LIST
 * result given to onDataCallback either appends its nodes and hides the loading view or shows the
 * failure state.
 */
package com.seldenia.layou.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.seldenia.layou.R;
import com.seldenia.layou.activity.ContentActivity;
import com.seldenia.layou.base.CollectAction;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.ui.component.RoundedBitmapDisplayer;
import com.seldenia.layou.util.SizeFormatter;

import java.util.ArrayList;

public class ContentStrategyFragment extends BaseFragment
{

  private ImageLoadListener2 itemHolderFactory;
  private ListView listView;
  private ContentLove_Adapter adapter;
  /**
   * Backing list of the adapter; successful results are appended to it.
   */
  ArrayList<AppNode> items = new ArrayList<AppNode>();
  private DisplayImageOptions listImageOptions;
  private DisplayImageOptions gridImageOptions;

  private ImageLoader imageLoader;
  ContentActivity activity;

  LoadingCtroller loadingController;

  View rootView;

  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (getActivity() instanceof ContentActivity) {
      activity = (ContentActivity) getActivity();
      this.imageLoader = this.activity.imageLoader;

      // Loading continues while the user drags and pauses during flings, and events are forwarded
      // to StrategyScrollListener. It is set only under a ContentActivity host.
      listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true, new StrategyScrollListener(ContentStrategyFragment.this)));
    }
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    listImageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon_default_square)
        .showImageForEmptyUri(R.drawable.icon_default_square).cacheInMemory(true).cacheOnDisc(true).build();

    gridImageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon_default_square)
        .showImageForEmptyUri(R.drawable.icon_default_square).displayer(new RoundedBitmapDisplayer()).cacheInMemory(true).cacheOnDisc(true).build();

    itemHolderFactory = new ImageLoadListener2();
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_content_strategy, null, true);
    listView = (ListView) rootView.findViewById(R.id.listview);
    // The adapter is created here, before onActivityCreated, so it exists whatever the host is.
    listView.setAdapter(adapter = new ContentLove_Adapter());
    listView.setOnItemClickListener(new StrategyItemClickListener(ContentStrategyFragment.this));

    loadingController = (LoadingCtroller) rootView.findViewById(R.id.view_contentdetailloading);
    loadingController.setOnReloadListener(new StrategyReloadListener(ContentStrategyFragment.this));
    return rootView;
  }

  public void onDataCallback(Task2 payload) {

    if (payload.queueIndex == CollectAction.GET_STRATEGY_LIST) {
      // running marks success; a failed result leaves items unchanged and lets the loading view
      // offer a reload.
      if (payload.running) {

        rootView.findViewById(R.id.listview).setVisibility(View.VISIBLE);
        ArrayList<AppNode> list = (ArrayList<AppNode>) payload.result;
        // An empty result still counts as success here and simply hides the loading view.
        items.addAll(list);
        adapter.notifyDataSetChanged();
        loadingController.success();
        loadingController.setVisibility(View.GONE);
      } else {
        loadingController.fail();
      }

    }

  }

  public void onDestroy() {
    super.onDestroy();

  }

  public class ContentLove_Adapter extends BaseAdapter
  {

    @Override
    public int getCount() {
      // Reports one row per item.
      return items.size();
    }

    @Override
    public Object getItem(int arg0) {
      return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
      // Every row reports id 0.
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // With no items it returns null instead of a view.
      if (items.size() == 0) {
        convertView = null;
      } else {
        StrategyViewHolder holder = null;
        // A recycled view without a holder tag is treated like a new one and inflated again.
        if (convertView == null || convertView.getTag() == null) {
          holder = new StrategyViewHolder(ContentStrategyFragment.this);
          convertView = View.inflate(getActivity(), R.layout.layout_gamestrategy_list_item, null);
          holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
          holder.summaryView = (TextView) convertView.findViewById(R.id.tv_summary);
          holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
          convertView.setTag(holder);
        } else {
          holder = (StrategyViewHolder) convertView.getTag();
        }
        AppNode catalog = items.get(position);
        // The holder keeps the node bound to this row along with its views.
        holder.item = catalog;
        // The title comes from versionCode, the summary from description, and the date from
        // category formatted by SizeFormatter.formatDate.
        holder.titleView.setText(catalog.versionCode);
        holder.summaryView.setText(catalog.description);
        holder.dateView.setText(SizeFormatter.formatDate(catalog.category));
        Log.e("info", "catalog.biglogoname" + catalog.bigLogoName);

      }

        return convertView;

    }
  }

}
