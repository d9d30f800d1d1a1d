/*
 * Shows a list of loved games under a ContentActivity host. onCreateView finds the list and the
 * loading view. onActivityCreated then wires a GameBoxAdapter over the shared items list, item
 * clicks, and a scroll listener that pauses image loading during flings. A GET_LOVE_LIST result
 * passed to onDataCallback appends its nodes to items, refreshes the adapter and switches the
 * loading view to success, no data or failure.
 */
package com.seldenia.layou.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.seldenia.layou.R;
import com.seldenia.layou.activity.ContentActivity;
import com.seldenia.layou.adapter.GameBoxAdapter;
import com.seldenia.layou.base.CollectAction;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.ui.component.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class ContentLoveFragment extends BaseFragment
{
  private ListView listView;
  private GameBoxAdapter adapter;
  /**
   * Shared with the adapter. Results are appended to it, so each successful result adds rows after
   * the current ones.
   */
  ArrayList<AppNode> items = new ArrayList<AppNode>();

  DisplayImageOptions listImageOptions;
  private DisplayImageOptions gridImageOptions;

  ImageLoader imageLoader;
  ContentActivity activity;

  LoadingCtroller loadingController;

  View rootView;

  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (getActivity() instanceof ContentActivity) {
      activity = (ContentActivity) getActivity();
      this.imageLoader = this.activity.imageLoader;
      // This runs after onCreateView, so listView is already found. The adapter, item clicks and
      // scroll handling are set up only under a ContentActivity host.
      adapter = new GameBoxAdapter(activity, items, imageLoader, listImageOptions, new ImageLoadListener2(), listView);
      listView.setAdapter(adapter);

      adapter.setOnItemClickListener(new LoveItemClickListener(ContentLoveFragment.this));
      // With false and true, PauseOnScrollListener keeps loading images while the user drags and
      // pauses loading during flings. It forwards the scroll events to LoveScrollListener.
      listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true, new LoveScrollListener(ContentLoveFragment.this)));
    }
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // List images are cached in memory and on disk, and the square default icon stands in while
    // loading and for empty URIs.
    listImageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon_default_square)
        .showImageForEmptyUri(R.drawable.icon_default_square).cacheInMemory(true).cacheOnDisc(true).build();

    gridImageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon_default_square)
        .showImageForEmptyUri(R.drawable.icon_default_square).displayer(new RoundedBitmapDisplayer()).cacheInMemory(true).cacheOnDisc(true).build();

  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.layout_fragment_all, null, true);
    listView = (ListView) rootView.findViewById(R.id.listview);

    loadingController = (LoadingCtroller) rootView.findViewById(R.id.view_fragment_game_loadingview);
    loadingController.setOnReloadListener(new LoveReloadListener(ContentLoveFragment.this));

    return rootView;
  }

  @Override
  public void onDataCallback(Task2 payload) {
    // Only GET_LOVE_LIST results are handled, and running marks success.
    if (payload.queueIndex == CollectAction.GET_LOVE_LIST) {
      if (payload.running) {

        listView.setVisibility(View.VISIBLE);
        ArrayList<AppNode> list = (ArrayList<AppNode>) payload.result;
        items.addAll(list);
        adapter.notifyDataSetChanged();
        // The no-data state depends on the size of this result alone, even when earlier results
        // have already filled items.
        if (list.size() == 0) {
          loadingController.noData();
        } else {
          loadingController.success();
        }
      } else {
        loadingController.fail();
        
      }

    }

  }

  public void onDestroy() {
    super.onDestroy();
  }

  public void onResume() {
    super.onResume();
    // adapter is null when the host was not a ContentActivity. Otherwise rows are re-rendered each
    // time the fragment resumes.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * One row per item. Rows with sortIndex 2 show only the banner image.
   */
  public class ContentLove_Adapter extends BaseAdapter
  {
    @Override
    public int getCount() {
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
        LoveViewHolder holder = null;
        // A recycled view without a holder tag is treated like a new one and inflated again.
        if (convertView == null || convertView.getTag() == null) {
          holder = new LoveViewHolder(ContentLoveFragment.this);
          convertView = View.inflate(getActivity(), R.layout.layout_simplegamebox_list_item, null);
          holder.gameImage = (ImageView) convertView.findViewById(R.id.view_gameimageview);
          holder.tagText = (TextView) convertView.findViewById(R.id.view_gametag);
          holder.nameText = (TextView) convertView.findViewById(R.id.view_hotgamename);
          holder.starBar = (RatingBar) convertView.findViewById(R.id.view_gamestar);

          holder.bannerImage = (ImageView) convertView.findViewById(R.id.view_game);
          holder.itemLayout = convertView.findViewById(R.id.list_item);
          convertView.setTag(holder);
        } else {
          holder = (LoveViewHolder) convertView.getTag();
        }
        AppNode catalog = items.get(position);
        // sortIndex 2 marks a banner row, where only the banner image shows, loaded from
        // bigLogoName. Other rows hide the banner, show versionCode as the tag text and load
        // bigLogoName into the game image.
        if (catalog.sortIndex == 2) {

          holder.bannerImage.setVisibility(View.VISIBLE);
          holder.itemLayout.setVisibility(View.GONE);
          imageLoader.displayImage(catalog.bigLogoName, holder.bannerImage, listImageOptions);
        } else {
          holder.bannerImage.setVisibility(View.GONE);
          holder.itemLayout.setVisibility(View.VISIBLE);
          holder.tagText.setText(catalog.versionCode);
          Log.e("info", "catalog.biglogoname" + catalog.bigLogoName);
          imageLoader.displayImage(catalog.bigLogoName, holder.gameImage, listImageOptions, new ImageLoadListener2());

        }

      }

        return convertView;

    }
  }
}
