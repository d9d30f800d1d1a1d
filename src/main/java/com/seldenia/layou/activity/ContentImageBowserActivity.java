/*
 * Shows full-screen screenshots in a ViewPager. The screenshot list comes from the "showImage"
 * extra and the start page from "index". A PageStateView indicator is created with the image count
 * and start position. ImagePageChangeListener keeps the indicator in step as pages change. Images
 * are decoded downscaled in a low-memory bitmap format.
 */
package com.seldenia.layou.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.seldenia.layou.R;
import com.seldenia.layou.model.GameScreenshot;
import com.seldenia.layou.ui.component.PageStateView;

import java.util.ArrayList;

public class ContentImageBowserActivity extends BaseActivity {

	private ViewPager pager;
	ArrayList<GameScreenshot> images;
	DisplayImageOptions imageOptions;
	ImageFadeInListener loader;
	View.OnClickListener clickListener = new ImageCloseListener(this);

	@Override
	final void handleMessage(BaseActivity bridge, Message msg) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_browser);

		images = (ArrayList<GameScreenshot>) getIntent().getSerializableExtra(
				"showImage");

		// Missing "index" defaults to the first page.
		int position = getIntent().getIntExtra("index", 0);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 4 decodes each side at a quarter, so a 1080x1920 picture becomes 270x480,
		// one sixteenth of the pixels.
		options.inSampleSize = 4;
		// ARGB_4444 stores 2 bytes per pixel instead of 4.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_picture)
				.showImageForEmptyUri(R.drawable.default_picture)
				.bitmapConfig(Bitmap.Config.ARGB_4444).decodingOptions(options)
				.cacheOnDisc(true).cacheInMemory(true).build();

		loader = new ImageFadeInListener();

		PageStateView stateView = (PageStateView) findViewById(R.id.pagestate);
		stateView.addPages(images.size(), position);

		pager = (ViewPager) findViewById(R.id.player_pager);
		pager.setAdapter(new ImagePagerAdapter(this));
		// setCurrentItem must follow setAdapter; ViewPager ignores it while it has no adapter.
		pager.setCurrentItem(position);
		// The listener is set after the initial jump, so that jump does not fire it; addPages
		// already marked the start position.
		pager.setOnPageChangeListener(new ImagePageChangeListener(this,
				stateView));

	}

}
