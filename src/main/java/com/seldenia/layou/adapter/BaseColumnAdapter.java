/*
 * Base list adapter over AppNode data that keeps the optional image loader, display options,
 * loading listener and click listener for subclasses, and provides a throw animation.
 * startThrowAnimation copies an ImageView's pixels into a floating, untouchable window at the
 * view's screen position. A Timer-driven ThrowAnimationTask then moves that window toward the
 * point MainActivity.fetchDownLocation reports, while the image spins and shrinks.
 */
package com.seldenia.layou.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.seldenia.layou.R;
import com.seldenia.layou.activity.MainActivity;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.util.CountingBitmapDrawable;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseColumnAdapter extends BaseAdapter {

	ArrayList<AppNode> mDatas;
	Context mContext;
	ImageLoader mImageLoader;
	ImageLoadingListener mImageLoadingListener;
	View.OnClickListener mOnInfoClickListener;
	DisplayImageOptions mOptions;
	/**
	 * Static, so it is shared by every adapter instance; it is reassigned on each animation start.
	 */
	static WindowManager windowManager;
	/**
	 * Created with the adapter, so ThrowAnimationTask posts window updates to the looper of the
	 * thread that constructed it rather than the Timer thread.
	 */
	Handler animHandler = new Handler();

	public BaseColumnAdapter(Context context, ArrayList<AppNode> datas) {
		this.mContext = context;
		this.mDatas = datas;
	}

	public BaseColumnAdapter(Context context, ArrayList<AppNode> datas, ImageLoader loader, DisplayImageOptions options) {
		this(context, datas);
		this.mImageLoader = loader;
		this.mOptions = options;
	}

	public BaseColumnAdapter(Context context, ArrayList<AppNode> datas, ImageLoader loader, DisplayImageOptions options, ImageLoadingListener listener) {
		this(context, datas, loader, options);
		this.mImageLoadingListener = listener;
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		this.mOnInfoClickListener = listener;
	}

	public void startThrowAnimation(ImageView imageView) {
		windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		final WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
		wmParams.gravity = Gravity.TOP | Gravity.LEFT; // 调整悬浮窗口至左上角
		// 获取当前位置轴位置
		int[] location = new int[2];
		imageView.getLocationOnScreen(location);

		wmParams.x = location[0];
		wmParams.y = location[1];

		wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// 设置悬浮窗口长宽数据
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		wmParams.format = PixelFormat.TRANSLUCENT;
		wmParams.windowAnimations = 0;
		// Turning the cache off and on discards any old cached bitmap, so getDrawingCache captures
		// the view as it looks now.
		imageView.setDrawingCacheEnabled(false);
		imageView.setDrawingCacheEnabled(true);
		Bitmap bitmap = imageView.getDrawingCache();
		// Without a cache, the view is laid out and drawn into a new bitmap sized from its layout
		// params.
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(imageView.getLayoutParams().width, imageView.getLayoutParams().height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			imageView.layout(0, 0, imageView.getLayoutParams().width, imageView.getLayoutParams().height);
			imageView.draw(canvas);
		}
		final View tipView = LinearLayout.inflate(mContext, R.layout.layout_app_loading, null);
		final ImageView animImageView = (ImageView) tipView.findViewById(R.id.app_imageview);
		animImageView.setImageDrawable(new CountingBitmapDrawable(mContext.getResources(), bitmap));
		// The floating window starts at the source view's screen coordinates, because wmParams.x
		// and y were taken from getLocationOnScreen.
		windowManager.addView(tipView, wmParams);

		int[] target = new int[2];
		MainActivity.fetchDownLocation(target);
		int targetX = target[0];
		int targetY = target[1];

		int x = wmParams.x;
		int y = wmParams.y;
		int deltaX = targetX - x;

		int baseDuration = 500;
		// The timer moves the window 15 px every 20 ms, so the horizontal travel lasts
		// deltaX·20/15 ms. For deltaX 300 that is 400 ms, giving an animation of 900 ms.
		int duration = baseDuration + deltaX * 20 / 15;

		final Timer timer = new Timer();
		TimerTask task = new ThrowAnimationTask(this, wmParams, targetX, y - targetY, deltaX, targetY, timer, tipView, animImageView);
		// First tick after 200 ms, then every 20 ms until ThrowAnimationTask cancels the timer.
		timer.schedule(task, 200, 20);

		// Two full turns around the image centre, combined with a shrink to 10% from its top-left
		// corner; fillAfter keeps the shrunken end state.
		RotateAnimation rAnim = new RotateAnimation(0f, 720.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		ScaleAnimation sAnim = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f);

		AnimationSet aSet = new AnimationSet(true);
		aSet.addAnimation(rAnim);
		aSet.addAnimation(sAnim);
		aSet.setDuration(duration);
		aSet.setFillAfter(true);
		animImageView.startAnimation(aSet);
	}

}
