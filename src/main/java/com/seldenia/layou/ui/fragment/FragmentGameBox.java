/*
 * Shows one catalog's cover and a grid of up to four game tiles, and opens catalogs in the
 * matching activity. newInstance puts the catalog into the arguments, and onCreateView reads it
 * back to load the cover. The image loader, options and click listener are set through setters and
 * read only later, by onCreateView and bindGameList, so they must be set before those run.
 * bindGameList fills four fixed slots from the first four list entries, and openCatalog picks the
 * target activity from the catalog's fields.
 */
package com.seldenia.layou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldenia.layou.R;
import com.seldenia.layou.activity.BrowserActivity;
import com.seldenia.layou.activity.ContentActivity;
import com.seldenia.layou.activity.GameBoxActivity;
import com.seldenia.layou.model.AppNode;

import java.util.ArrayList;

public class FragmentGameBox extends BaseFragment {

    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private DisplayImageOptions coverOptions;
    private View.OnClickListener clickListener;
    private AppNode catalog;

    /**
     * The only way shown to supply arguments; onCreateView reads the "catalog" key and fails on a
     * fragment made without it.
     */
    public static final FragmentGameBox newInstance(AppNode catalog) {
        FragmentGameBox f = new FragmentGameBox();
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("catalog", catalog);
        f.setArguments(bundle);

        return f;
    }

    /**
     * Read in onCreateView when the cover is wired, so it must be set before the view is created.
     */
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setImageOptions(DisplayImageOptions options) {
        this.imageOptions = options;
    }

    /**
     * Without a loader, onCreateView skips the cover image and bindGameList draws nothing.
     */
    public final void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Used for the four tile images in bindGameList; the cover in onCreateView uses the loader's
     * defaults instead.
     */
    public final void setCoverOptions(DisplayImageOptions options) {
        this.coverOptions = options;
    }

    /**
     * With appData set, sortIndex 0 opens ContentActivity and sortIndex 1 or 2 opens
     * BrowserActivity; any other sortIndex starts nothing. Without appData, GameBoxActivity opens
     * with IsGameBox true only when childCount is exactly 30 and false otherwise. For example,
     * childCount 29 gives false.
     */
    public final void openCatalog(AppNode catalog) {
        Intent intent = null;
        if (catalog.appData != null) {
            if (catalog.sortIndex == 0) {
                intent = new Intent(getActivity(), ContentActivity.class);
                intent.putExtra("nodeid", catalog.nodeName);
                intent.putExtra("catalog", catalog);
                startActivity(intent);
            } else if (catalog.sortIndex == 1 || catalog.sortIndex == 2) {
                intent = new Intent(getActivity(), BrowserActivity.class);
                intent.putExtra("catalog", catalog);
                startActivity(intent);
            }
        } else if (catalog.childCount == 30) {
            intent = new Intent(getActivity(), GameBoxActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsGameBox", true);
            bundle.putSerializable("GameCatalog", catalog);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            intent = new Intent(getActivity(), GameBoxActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsGameBox", false);
            bundle.putSerializable("GameCatalog", catalog);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.game_box, container, false);
        ImageView iv = (ImageView) v.findViewById(R.id.catalog_cover);
        iv.setOnClickListener(clickListener);
        Bundle args = getArguments();

        // Read on each view creation, so the catalog field follows the arguments and not any
        // earlier value.
        catalog = (AppNode) args.getSerializable("catalog");

        if (imageLoader != null) {
            imageLoader.displayImage(catalog.bigLogoName, iv);
        }

        return v;
    }

    /**
     * Returns without change when there is no content view, no loader or an empty list. Each slot
     * is labelled with the entry's versionCode and shows its bigLogoName image.
     */
    public final void bindGameList(ArrayList<AppNode> list, View contentView) {
        if (contentView == null || imageLoader == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        // 顶显示一款游戏
        AppNode item1 = list.get(0);
        TextView topText = (TextView) contentView.findViewById(R.id.top_text);
        ImageView topImage = (ImageView) contentView.findViewById(R.id.top_icon);

        // Each slot gets its own listener class bound to its entry: slot one
        // GameBoxClickListener2, slot two GameBoxItemClickListener, slot three
        // GameBoxButtonClickListener and slot four GameBoxClickListener.
        topImage.setOnClickListener(new GameBoxClickListener2(this, item1));

        topText.setText(item1.versionCode);
        imageLoader.displayImage(item1.bigLogoName, topImage, coverOptions);

        // 显示第二款游戏
        TextView topLeftText = (TextView) contentView.findViewById(R.id.top_left_text);
        ImageView topLeftImage = (ImageView) contentView.findViewById(R.id.top_left_icon);

        // Slots past the list's end get empty text and the placeholder drawable. For example, a
        // two-entry list fills the top and top-left slots and blanks the bottom two.
        if (list.size() > 1) {
            AppNode item2 = list.get(1);
            topLeftImage.setOnClickListener(new GameBoxItemClickListener(this, item2));

            topLeftText.setText(item2.versionCode);
            imageLoader.displayImage(item2.bigLogoName, topLeftImage, coverOptions);
        } else {
            topLeftText.setText("");
            topLeftImage.setImageResource(R.drawable.bg_category_game);
        }
        // 显示第三款游戏
        TextView bottomLeftText = (TextView) contentView.findViewById(R.id.bottom_left_text);
        ImageView bottomLeftImage = (ImageView) contentView.findViewById(R.id.bottom_left_icon);

        if (list.size() > 2) {
            AppNode item3 = list.get(2);
            bottomLeftImage.setOnClickListener(new GameBoxButtonClickListener(this, item3));

            bottomLeftText.setText(item3.versionCode);
            imageLoader.displayImage(item3.bigLogoName, bottomLeftImage, coverOptions);
        } else {
            bottomLeftText.setText("");
            bottomLeftImage.setImageResource(R.drawable.bg_category_game);
        }

        // 显示第四张游戏
        TextView rightText = (TextView) contentView.findViewById(R.id.bottom_right_text);
        ImageView rightImage = (ImageView) contentView.findViewById(R.id.bottom_right_icon);
        if (list.size() > 3) {
            AppNode rightItem = list.get(3);
            rightImage.setOnClickListener(new GameBoxClickListener(this, rightItem));

            rightText.setText(rightItem.versionCode);
            imageLoader.displayImage(rightItem.bigLogoName, rightImage, coverOptions);
        } else {
            rightText.setText("");
            rightImage.setImageResource(R.drawable.bg_category_game);
        }
    }
}
