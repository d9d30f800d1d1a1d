/*
 * Shows one game's detail page by filling an inflated layout from task results and then chaining
 * two follow-up requests. Task results arrive through onDataCallback or onTaskFinished. Either one
 * wraps the task in a Message whose what stays 0 and posts it to the handler, so handleMessage
 * dispatches it by its queueIndex. A successful GET_GAME_DETAIL result fills the score, texts,
 * logo and screenshots. It then queues MSG_LOAD_DETAIL, only when gameMaxSdk is 1, and
 * MSG_LOAD_RECOMMEND, always. Their branches submit the gift-bag and recommendation tasks. Those
 * results are handled as GET_GIFTBAG_LIST and GET_RECOMMEND_LIST tasks, which fill the gift-bag
 * list and the recommendation view.
 */
package com.seldenia.layou.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldenia.layou.R;
import com.seldenia.layou.activity.ContentActivity;
import com.seldenia.layou.adapter.FragmentContentGiftbagListAdapter;
import com.seldenia.layou.base.CollectAction;
import com.seldenia.layou.base.Defaults;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.model.AppSummary;
import com.seldenia.layou.model.GameDetail;
import com.seldenia.layou.model.GameScreenshot;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.GetRecommendTask;
import com.seldenia.layou.task2.GiftBagRequest;
import com.seldenia.layou.ui.component.CollapsibleTextView;
import com.seldenia.layou.ui.component.ContentHorizontalScrollView;
import com.seldenia.layou.ui.component.ContentRemmendView;
import com.seldenia.layou.ui.component.DrawableBitmapDisplayer;
import com.seldenia.layou.ui.component.LinearLayoutForListView;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.util.SizeFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * A task's running flag is read as its success flag. Every branch that consumes a result checks it
 * first, and only the game detail branch switches the loading view to failure when it is false.
 */
public class ContentDetailFragment extends BaseFragment implements TaskListener2
{
  View rootView;
  /**
   * Detail of the game on screen, set from a successful GET_GAME_DETAIL result and cleared in
   * onDestroy.
   */
  GameDetail contentInfo;

  private ImageLoadListener2 loadingListener;
  ContentRemmendView remmendView;
  /**
   * Recommendations grouped four per node, rebuilt from scratch on each non-empty recommendation
   * result.
   */
  ArrayList<AppNode> recommendList;

  /**
   * Row inside the horizontal scroll view; each screenshot adds one image view followed by one
   * spacer view here.
   */
  private LinearLayout screenshotContainer;

  LoadingCtroller loadingController;

  ContentActivity activity;
  private UiHandler<ContentDetailFragment> handler;
  private ImageLoader imageLoader;
  private DisplayImageOptions imageOptions;
  /**
   * Holds the last raw list from a GET_RECOMMEND_LIST result, before it is grouped into
   * recommendList.
   */
  private ArrayList<AppNode> giftbagList;
  /**
   * Message codes for the two follow-up requests. They differ from the what value of 0 that
   * task-result messages carry, which is what keeps them apart in handleMessage. MSG_LOAD_DETAIL
   * submits the gift-bag request.
   */
  private final int MSG_LOAD_DETAIL = 100;
  private final int MSG_LOAD_RECOMMEND = 101;

  /**
   * activity and imageLoader are set only when the host is a ContentActivity. The detail branch of
   * handleMessage uses both, so the page depends on that host.
   */
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (getActivity() instanceof ContentActivity) {
      activity = (ContentActivity) getActivity();
      this.imageLoader = this.activity.imageLoader;
    }

    loadingListener = new ImageLoadListener2();
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The handler exists only from here on, so task callbacks must not arrive before onCreate.
    handler = new UiHandler<ContentDetailFragment>(this);

    BitmapFactory.Options decodingOptions = new BitmapFactory.Options();

    // An inSampleSize of 4 decodes images at a quarter of their width and height, about one
    // sixteenth of the pixels. Together with RGB_565 and no memory cache this keeps screenshots
    // small in memory, while the disk cache avoids fetching them again.
    decodingOptions.inSampleSize = 4;
    imageOptions = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.abs__spinner_48_inner_holo)
        .showImageForEmptyUri(R.drawable.abs__spinner_48_inner_holo)
        .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(decodingOptions).cacheInMemory(false).cacheOnDisc(true)
        .resetViewBeforeLoading(true).displayer(new DrawableBitmapDisplayer()).build();
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.layout_contentdetail_new, null);

    ContentHorizontalScrollView detailScollView = (ContentHorizontalScrollView) rootView.findViewById(R.id.view_dlappversionlogo);
    screenshotContainer = (LinearLayout) detailScollView.findViewById(R.id.ll_screenshot);
    // The reload button and the loading view each get their own ReloadListener. The view
    // references kept here are later used by handleMessage.
    Button reloadButton = (Button) rootView.findViewById(R.id.view_loadbutton);
    reloadButton.setOnClickListener(new ReloadListener(this));

    loadingController = (LoadingCtroller) rootView.findViewById(R.id.view_contentdetailloading);
    loadingController.setOnReloadListener(new ReloadListener(this));

    return rootView;
  }

  /**
   * Views are not touched here; the task is posted to the handler with what left at 0, so
   * handleMessage takes its task branch.
   */
  public void onDataCallback(Task2 payload) {
    Message msg = new Message();
    msg.obj = payload;
    handler.sendMessage(msg);

  }

  /**
   * Clears old gift-bag rows before installing a new adapter, unlike the GET_GIFTBAG_LIST branch,
   * which only sets the adapter.
   */
  public final void showGiftbags(ArrayList<AppSummary> giftbagList) {
    LinearLayoutForListView list = (LinearLayoutForListView) rootView.findViewById(R.id.view_gamegiftbaglist);
    list.removeAllViews();
    list.setAdapter(new FragmentContentGiftbagListAdapter(activity, giftbagList, ContentDetailFragment.this));
  }

  int currentPage = 0;

  /**
   * Releases the image options and the loaded detail when the fragment is destroyed.
   */
  public void onDestroy() {
    super.onDestroy();
    imageOptions = null;
    contentInfo = null;
  }

  @Override
  protected final void handleMessage(BaseFragment rootFragment, Message msg) {
    if (msg.what == MSG_LOAD_DETAIL) {
      // msg.obj is the gameId placed by the detail branch, so it must be a String or this cast
      // fails.
      Task2 payload = new GiftBagRequest(ContentDetailFragment.this);
      payload.payload = (String) msg.obj;
      payload.queueIndex = CollectAction.GET_GIFTBAG_LIST;
      payload.submit();

    } else if (msg.what == MSG_LOAD_RECOMMEND) {
      Task2 payload = new GetRecommendTask(ContentDetailFragment.this);
      payload.queueIndex = CollectAction.GET_RECOMMEND_LIST;
      // The recommendation query is keyed by the nodeName of the activity's catalog, not by this
      // game.
      payload.payload = activity.getCatalog().nodeName;
      payload.submit();
    } else {

      Task2 task = (Task2) msg.obj;
      if (task.queueIndex == CollectAction.GET_GAME_DETAIL) {
        if (task.running) {
          rootView.findViewById(R.id.view_contentdetailcontenttext).setVisibility(View.VISIBLE);
          rootView.findViewById(R.id.view_contentdetailloading).setVisibility(View.GONE);

          contentInfo = (GameDetail) task.result;

          // the score's integer digits and fraction digits are shown as images
          String gameScore = Float.toString(contentInfo.gameScore);
          // Float.toString writes 4.5 as "4.5", and splitting on non-digits gives ["4", "5"],
          // shown as the integer image and the fraction image. A score of 10.0 gives ["10", "0"],
          // and "10" maps to the 0 image. An integer part outside 1 to 10, such as the 0 of 0.5,
          // matches no branch and leaves the view's image as it was.
          if (gameScore != null && !"".equals(gameScore)) {
            String[] parts = gameScore.split("[^0-9]");

            ImageView iv = (ImageView) rootView.findViewById(R.id.game_score);
            String number = null;
            if (parts[0] != null) {
              number = parts[0];
            }

            if (number != null) {
              if ("1".equals(number)) {
                iv.setImageResource(R.drawable.icon_starnumber1);
              } else if ("2".equals(number)) {
                iv.setImageResource(R.drawable.icon_starnumber2);
              } else if ("3".equals(number)) {
                iv.setImageResource(R.drawable.icon_starnumber3);
              } else if ("4".equals(number)) {
                iv.setImageResource(R.drawable.icon_starnumber4);
              } else if ("5".equals(number)) {
                iv.setImageResource(R.drawable.icon_starnumber5);
              } else if ("6".equals(number)) {
                iv.setImageResource(R.drawable.icon_starnumber6);
              } else if ("7".equals(number)) {
                iv.setImageResource(R.drawable.icon_starnumber7);
              } else if ("8".equals(number)) {
                iv.setImageResource(R.drawable.icon_starnumber8);
              } else if ("9".equals(number)) {
                iv.setImageResource(R.drawable.icon_starnumber9);
              } else if ("10".equals(number)) {
                iv.setImageResource(R.drawable.icon_starnumber0);
              }
            }
            ImageView iv2 = (ImageView) rootView.findViewById(R.id.tv_score_float);
            String number2 = null;

            // Float.toString always writes a decimal point, so the fraction part is there. Only a
            // single digit from 1 to 9 changes this image; the "0" of 4.0 or the "25" of 4.25
            // leave it as it was.
            if (parts[1] != null) {
              number2 = parts[1];
            }
            if (number2 != null) {

              if ("1".equals(number2)) {
                iv2.setImageResource(R.drawable.icon_starnumber1);
              } else if ("2".equals(number2)) {
                iv2.setImageResource(R.drawable.icon_starnumber2);
              } else if ("3".equals(number2)) {
                iv2.setImageResource(R.drawable.icon_starnumber3);
              } else if ("4".equals(number2)) {
                iv2.setImageResource(R.drawable.icon_starnumber4);
              } else if ("5".equals(number2)) {
                iv2.setImageResource(R.drawable.icon_starnumber5);
              } else if ("6".equals(number2)) {
                iv2.setImageResource(R.drawable.icon_starnumber6);
              } else if ("7".equals(number2)) {
                iv2.setImageResource(R.drawable.icon_starnumber7);
              } else if ("8".equals(number2)) {
                iv2.setImageResource(R.drawable.icon_starnumber8);
              } else if ("9".equals(number2)) {
                iv2.setImageResource(R.drawable.icon_starnumber9);
              } else if ("10".equals(number2)) {
                iv2.setImageResource(R.drawable.icon_starnumber0);
              }
            }

          }

          String icon = contentInfo.gameIcon;
          // Only a non-empty icon gets the placeholder drawable and the click listener. The icon
          // string is handed to LogoClickListener rather than loaded here.
          if (null != icon && !"".equals(icon)) {
            ImageView iv = (ImageView) rootView.findViewById(R.id.view_contentdetailappicon);
            iv.setImageResource(R.drawable.interest_disable);
            iv.setOnClickListener(new LogoClickListener(ContentDetailFragment.this, icon));
          }
          ((TextView) rootView.findViewById(R.id.view_dlversion)).setText(contentInfo.gameVersion);
          ((RatingBar) rootView.findViewById(R.id.view_dlappstar)).setRating(contentInfo.gameRating);
          ((TextView) rootView.findViewById(R.id.view_dlapplevel)).setText(new StringBuilder(String.valueOf(getString(R.string.content_label_appleveltag))).append(
              contentInfo.gameSize).toString());
          // Below 10000 the count is shown as it is. From 10000 on it is divided by 10000 and
          // rounded, so 123456 gives 12.3456 and is shown as "12" through content_label_downtag2.
          if (contentInfo.gameDownloads < 10000) {
            ((TextView) rootView.findViewById(R.id.view_dlappdowncount)).setText(String.format(getString(R.string.content_label_downtag), contentInfo.gameDownloads));
          } else {
            // Converting to float first keeps the division fractional, so Math.round rounds
            // instead of truncating: 15000 gives 1.5 and shows 2.
            float downloads = contentInfo.gameDownloads;
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.applyPattern("0");
            ((TextView) rootView.findViewById(R.id.view_dlappdowncount)).setText(String.format(getString(R.string.content_label_downtag2), decimalFormat.format(Math.round(downloads / 10000))));
          }

          ImageView appImage = ((ImageView) rootView.findViewById(R.id.view_dlapplogo));

          // The logo is loaded with the shared low-memory options and the listener created in
          // onActivityCreated.
          imageLoader.displayImage(contentInfo.gameName, appImage, imageOptions, loadingListener);
          // 游戏简介
          ((CollapsibleTextView) rootView.findViewById(R.id.product_content)).setDesc(contentInfo.gameDescription, TextView.BufferType.NORMAL, 3);

          // 开发商
          ((TextView) rootView.findViewById(R.id.tv_developer)).setText(new StringBuilder(String.valueOf(getString(R.string.game_developer))).append(contentInfo.gameAuthor).toString());
          // 所属类别
          ((TextView) rootView.findViewById(R.id.tv_gametype)).setText(new StringBuilder(String.valueOf(getString(R.string.game_gameclass))).append(
              contentInfo.gameCategory).toString());
          // 语言
          ((TextView) rootView.findViewById(R.id.tv_language)).setText(new StringBuilder(String.valueOf(getString(R.string.game_language))).append(SizeFormatter.formatLanguage(contentInfo.gameLanguage)).toString());

          // packagename
          if (contentInfo.gamePackage == null || "".equals(contentInfo.gamePackage)) {
            (rootView.findViewById(R.id.view_packageName)).setVisibility(View.GONE);
          } else {
            ((TextView) rootView.findViewById(R.id.view_dislplay_packageName)).setText(contentInfo.gamePackage);
          }
          // 更新时间
          if (!(contentInfo.gameDate == null || "".equals(contentInfo.gameDate))) {

            ((TextView) rootView.findViewById(R.id.tv_updatetime_tag)).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.tv_updatetime_tag)).setText(new StringBuilder(String.valueOf(getString(R.string.game_date))).append(contentInfo.gameDate).toString());

            // The anchor with href "#" only gives the text its link look. The tap is handled by
            // DevMoreGameClickListener, and the link is shown only when an update date is present.
            String html = "<a href=\"#\">" + getString(R.string.game_moredatactime) + "</a>";
            Spanned sLInkText = Html.fromHtml("<font color='#0000ff'>" + html + "</font>");
            TextView textview=(TextView) rootView.findViewById(R.id.tv_more_product);
            textview.setVisibility(View.VISIBLE);
            textview.setText(sLInkText);
            textview.setOnClickListener(new DevMoreGameClickListener(ContentDetailFragment.this));
          }

          // Each screenshot gets a tappable image view followed by a spacer. The image is loaded
          // from the shot's screenshotCaption.
          if (contentInfo.gameComments != null && contentInfo.gameComments.size() > 0) {
            for (int i = 0; i < contentInfo.gameComments.size(); i++) {

              GameScreenshot shot = contentInfo.gameComments.get(i);

              TextView splitView = new TextView(activity);
              // The spacer is a fixed 20 by 20 pixels, independent of the screen ratio.
              LayoutParams stParams = new LayoutParams(20, 20);
              splitView.setLayoutParams(stParams);

              ImageView imgView = new ImageView(activity);
              imgView.setScaleType(ScaleType.FIT_XY);

              // Size is 130 by 210 scaled by Defaults.defaultRatio and truncated to int, so a
              // ratio of 1.5 gives 195 by 315.
              stParams = new LayoutParams((int) (130 * Defaults.defaultRatio), (int) (210 * Defaults.defaultRatio));

              imgView.setLayoutParams(stParams);
              // The tag holds the screenshot's index, and the view itself is passed to
              // ImageClickListener.
              imgView.setTag(i);
              imgView.setOnClickListener(new ImageClickListener(ContentDetailFragment.this, imgView));
              screenshotContainer.addView(imgView);
              screenshotContainer.addView(splitView);

              imageLoader.displayImage(shot.screenshotCaption, imgView, imageOptions, loadingListener);
              Log.e("info", "showImage.imageurl==" + shot.screenshotCaption);
            }
          } else {
            // With no screenshots, five empty placeholders keep the row's layout. They load
            // nothing and have no click listener.
            for (int i = 0; i < 5; i++) {
              TextView splitView = new TextView(activity);
              LayoutParams stParams = new LayoutParams(20, 20);
              splitView.setLayoutParams(stParams);

              ImageView imgView = new ImageView(activity);
              imgView.setScaleType(ImageView.ScaleType.FIT_XY);
              stParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
              imgView.setLayoutParams(stParams);
              imgView.setTag(i);
              screenshotContainer.addView(imgView);
              screenshotContainer.addView(splitView);
            }
          }

          // 截图end

          loadingController.success();
          loadingController.setVisibility(View.GONE);

          // Gift bags are requested only when gameMaxSdk is 1; recommendations are requested every
          // time. Both are queued behind the current message, so the tasks are submitted after
          // this rendering finishes, gift bags first.
          if (contentInfo.gameMaxSdk == 1) {
            Message giftmsg = new Message();
            giftmsg.what = MSG_LOAD_DETAIL;
            giftmsg.obj = contentInfo.gameId;
            handler.sendMessage(giftmsg);
          }
          handler.sendEmptyMessage(MSG_LOAD_RECOMMEND);

        } else {
          // A failed detail request leaves the content hidden and lets the loading view offer a
          // reload.
          loadingController.fail();
        }
      } else if (task.queueIndex == CollectAction.GET_GIFTBAG_LIST) {
        if (task.running) {
          ArrayList<AppSummary> giftbagList = (ArrayList<AppSummary>) task.result;
          // A null or empty list leaves the gift-bag title and list as they are in the layout.
          if (giftbagList != null && giftbagList.size() > 0) {
            rootView.findViewById(R.id.view_contentbasegiftbagtitle).setVisibility(View.VISIBLE);
            LinearLayoutForListView list = (LinearLayoutForListView) rootView.findViewById(R.id.view_gamegiftbaglist);
            list.setAdapter(new FragmentContentGiftbagListAdapter(activity, giftbagList, ContentDetailFragment.this));

          }
        }
      } else if (task.queueIndex == CollectAction.GET_RECOMMEND_LIST) {
        if (task.running) {
          giftbagList = (ArrayList<AppNode>) task.result;
          if (giftbagList != null && giftbagList.size() > 0) {
            recommendList = new ArrayList<AppNode>();

            // recommendations are grouped four to a node
            AppNode group = null;
            // i % 4 == 0 starts a new node at 0, 4, 8 and so on, so group is set before its first
            // use. For example, 10 items give 3 nodes with 4, 4 and 2 children.
            for (int i = 0; i < giftbagList.size(); i++) {
              if (i % 4 == 0) {
                group = new AppNode();
                recommendList.add(group);
              }
              group.children.add(giftbagList.get(i));
            }
            // The recommendation view receives the shared image loader before its items, and it is
            // only touched when there is something to show.
            remmendView = (ContentRemmendView) rootView.findViewById(R.id.rec_applist);
            remmendView.setImageLoader(imageLoader);
            remmendView.setItems(recommendList);
          }
        }
      }

    }
  }

  @Override
  public void onTaskFinished(Task2 payload) {
    // Handled exactly like onDataCallback; both entry points post the task to the handler.
    Message msg = new Message();
    msg.obj = payload;
    handler.sendMessage(msg);
  }

}
