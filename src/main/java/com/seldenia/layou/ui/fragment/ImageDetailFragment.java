/*
 * Shows the large image of one catalog entry passed in the "catalog" argument. onCreate reads the
 * entry and the ImageLoader singleton, onCreateView starts loading the entry's bigLogoName into
 * the image view, and onDestroy clears the drawable.
 */
package com.seldenia.layou.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldenia.layou.R;
import com.seldenia.layou.model.AppNode;

/**
 * 图片浏览器Fragment
 */
public class ImageDetailFragment extends Fragment {
	private AppNode catalogItem;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private ImageView imageView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The entry is read under the key "catalog" and stays null when no arguments were set.
		catalogItem = getArguments() != null ? (AppNode) getArguments().getSerializable("catalog") : null;
		imageLoader = ImageLoader.getInstance();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View imageLayout = inflater.inflate(R.layout.fragment_image_detail, container, false);
		imageView = (ImageView) imageLayout.findViewById(R.id.image);
		if (imageLoader != null) {
			// displayOptions is never assigned, so null is passed and Universal Image Loader falls
			// back to its configured default options.
			imageLoader.displayImage(catalogItem.bigLogoName, imageView, displayOptions);
		}

		return imageLayout;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (imageView != null) {
			// Drops the image view's reference to the loaded drawable when the fragment is
			// destroyed.
			imageView.setImageDrawable(null);
		}
	}
}
