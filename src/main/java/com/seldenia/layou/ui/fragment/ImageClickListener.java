/*
 * Click listener that opens ContentImageBowserActivity on the detail fragment's screenshot list,
 * starting at the position stored on the clicked image.
 */
package com.seldenia.layou.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.seldenia.layou.activity.ContentImageBowserActivity;

final class ImageClickListener implements View.OnClickListener {

	private final ImageView imageView;

	final ContentDetailFragment fragment;

	ImageClickListener(ContentDetailFragment fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.activity, ContentImageBowserActivity.class);
		intent.putExtra("showImage", fragment.contentInfo.gameScreenshots);
		// The image's tag is cast to Integer and sent as the starting index, so each image's tag
		// must hold an Integer or the cast throws.
		intent.putExtra("index", (Integer)imageView.getTag());
		fragment.activity.startActivity(intent);
	}
}
