/*
 * Loads images from the app's assets, first under res/<density folder>/ and then under res/icon/,
 * and turns them into bitmap, nine-patch, state-list or tiled drawables for view backgrounds and
 * TextView compound icons. A screen scale equals the width in dp, cut to two thirds in landscape,
 * divided by 320; it is cached in a static and used by dpToPx and scaleSize. The density folder
 * and the scale are static and shared by all instances. The folder is set only when an instance is
 * built with an Activity, so such an instance should exist before any image is loaded.
 */
package com.seldenia.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * <p>Drawable控件帮助类</p>
 *
 *
 */
public final class DrawableHelper {
	/**
	 * The common start of both lookup paths: "res" plus the platform separator.
	 */
	private static final String resDir = "res" + File.separator;
	/**
	 * Source of the AssetManager; it stays null when the constructor gets a null context, and then
	 * the loaders catch the failure and return null.
	 */
	private Context appContext;
	/**
	 * Prepended only when contanisPrefix is true, and every call in this class passes false.
	 */
	private static String pathPrefix = "";
	private static String densityFolder;

	/**
	 * 0 means not yet computed; getScale fills it lazily, and updateScale replaces it.
	 */
	private static float densityScale = 0.0f;

	public DrawableHelper(Context context) {
		if (context != null) {
			if (appContext == null) {
				appContext = context.getApplicationContext();
			}
			// Only the first construction with an Activity sets the folder; later instances keep
			// the value already stored.
			if (context instanceof Activity && TextUtils.isEmpty(densityFolder)) {
				int dpi = DrawableHelper.getDensityDpi(context);
				Log.i("LaYouDrawable", "LaYouDraw---" + "分辨率：" + dpi);
				// The measured dpi is only logged; the folder is icon-mdpi whatever the dpi.
				densityFolder = "icon-mdpi";
			}
		}
	}

	/**
	 * * 获取该助手类的新实例 *
	 * 
	 * @param context
	 *            任意环境下的Context实例
	 * @return 新的DrawableHelper实例
	 */
	public static DrawableHelper getInstance(Context context) {
		return new DrawableHelper(context);
	}

	/**
	 * For example, "bg.png" with '/' as separator becomes "res/icon-mdpi/bg.png".
	 */
	private static String buildResPath(String fileName, boolean contanisPrefix) {
		String filePath = resDir + densityFolder + File.separator + fileName;
		if (contanisPrefix) {
			return pathPrefix + filePath;
		} else {
			return filePath;
		}
	}

	private static String buildIconPath(String fileName, boolean contanisPrefix) {
		// The fallback folder: "bg.png" becomes "res/icon/bg.png".
		String filePath = resDir + "icon" + File.separator + fileName;
		if (contanisPrefix) {
			return pathPrefix + filePath;
		} else {
			return filePath;
		}
	}

	/**
	 * Computes the scale once; after a rotation the old value stays until updateScale is called.
	 */
	private static float getScale(Activity activity) {
		if (densityScale <= 0.0f) {
			updateScale(activity);
		}
		return densityScale;
	}

	/**
	 * * 刷新缩放比例 *
	 * 
	 * @param activity
	 *            供WindowManager使用的上下文
	 */
	public static void updateScale(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		float density = dm.density;
		// Pixel sizes are turned into dp and truncated to whole numbers.
		int mWidth = (int) (width / density);
		int mHeight = (int) (height / density);
		Log.i("LaYouDrawable", "-----m" + mHeight + "-----k" + mWidth + "---" + density);
		// Landscape case: 1920x1080 px at density 3 gives 640x360 dp, the width drops to 426, and
		// the scale becomes 426 / 320 = 1.33125.
		if (mWidth > mHeight) {
			mWidth = mWidth * 2 / 3;
		}
		
		// The division is done in float, so the scale keeps its fraction.
		// Example: 1080 px at density 3 gives 360 dp and a scale of 1.125.
		densityScale = mWidth / 320f;
	}

	/**
	 * * 为View设置背景，兼容不同系统版本 *
	 * 
	 * @param view
	 *            View实例
	 * @param d
	 *            背景Drawable
	 */
	public static void setBackgroundCompat(View view, Drawable d) {

		// API 16 added setBackground; older systems use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16 /*Build.VERSION_CODES.JELLY_BEAN*/) {
			view.setBackground(d);
		} else {
			view.setBackgroundDrawable(d);
		}
	}

	/**
	 * A failure to close is printed, not thrown, so the finally blocks that call this never
	 * replace the caller's result.
	 */
	private static void closeQuietly(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取View在窗口中的坐标
	 * 
	 * @param view
	 *            View实例，为null时返回{0, 0}
	 * @return 坐标数组
	 */
	public static int[] getLocationInWindow(View view) {
		int[] location = new int[2];
		if (view != null) {
			view.getLocationInWindow(location);
		}
		return location;
	}

	/**
	 * 累加View及其各级父View的left/top，得到相对最外层View的偏移量
	 * 
	 * @param view
	 *            View实例
	 * @return 偏移量数组
	 */
	public static int[] getOffsetInRoot(View view) {
		int[] offset = new int[2];
		ViewParent parent;
		// Climbs the parent chain and adds each left/top: a child at left 10 inside a parent at
		// left 20 gives x = 30. The loop stops before the cast once a parent is missing or is not
		// a View.
		for (; view != null; view = (View) parent) {
			offset[0] += view.getLeft();
			offset[1] += view.getTop();
			parent = view.getParent();
			if (parent == null || !(parent instanceof View)) {
				break;
			}
		}
		Log.i("LaYouDrawable", "the v's offset height = " + offset[1]);
		return offset;
	}

	/**
	 * 获取屏幕密度
	 * 
	 * @param context
	 *            Activity实例
	 * @return densityDpi
	 */
	public static int getDensityDpi(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi;
		Log.d("LaYouDrawable", "densityDpi = " + densityDpi);
		return densityDpi;
	}

	/**
	 * 
	 * * 将dp单位的数值转换为像素（根据Android的适配原则） *
	 * 
	 * @param context
	 *            环境
	 * @param dp
	 *            dp单位的像素
	 * @return 像素
	 */
	public final int dpToPx(Context context, float dp) {
		Activity act = (Activity) context;
		// The dp value is first multiplied by the custom scale, then converted with the system
		// density and truncated: 10 dp at scale 1.125 and density 3 gives 33.75, so 33 px.
		return (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp
						* getScale(act), context.getResources()
						.getDisplayMetrics());
	}

	/**
	 * 
	 * * 以当前手机适配比例进行图片（或其他可指定精确比例的单位）的放大或缩小 *
	 * 
	 * @param context
	 *            环境
	 * @param number
	 *            数值
	 * @return 结果数值
	 */
	public final float scaleSize(Context context, float number) {
		Activity act = (Activity) context;
		// Plain multiplication: 100 at scale 1.125 gives 112.5.
		return number * getScale(act);
	}

	/**
	 * * 将资源文件中的图片解析为Drawable对象 *
	 * 
	 * @param fileName
	 *            文件名，需包含扩展名
	 * @return Drawable对象，若失败则返回null
	 */
	public final Drawable loadDrawable(String fileName) {
		// Null or empty names return null without touching assets; the equals call comes first
		// because "".equals(null) is simply false.
		if (!"".equals(fileName) && fileName != null) {
			BitmapDrawable d = null;
			try {
				AssetManager am = appContext.getAssets();
				InputStream is = null;
				try {
					is = am.open(buildResPath(fileName, false));
					Bitmap bitmap = BitmapFactory.decodeStream(is);
					d = new BitmapDrawable(bitmap);
				} catch (FileNotFoundException e) {
					is = am.open(buildIconPath(fileName, false));
					Bitmap bitmap = BitmapFactory.decodeStream(is);
					d = new BitmapDrawable(bitmap);
				} finally {
					// Closes whichever stream was opened last; if both opens fail, it is null and
					// nothing is closed.
					closeQuietly(is);
				}

			} catch (Exception e) {
			}
			return d;
		} else
			return null;

	}

	/**
	 * 加载指定asset文件的的.9图片
	 * 
	 * @param assetPath
	 *            asset中的文件路径
	 * @return .9drawable实例，若失败则为null
	 */
	public final Drawable loadNinePatch(String assetPath) {
		if (!"".equals(assetPath) && assetPath != null) {
			NinePatchDrawable d = null;
			try {
				AssetManager am = appContext.getAssets();
				InputStream is = null;
				try {
					is = am.open(buildResPath(assetPath, false));
					Bitmap bitmap = BitmapFactory.decodeStream(is);

					// The nine-patch chunk is read from the decoded bitmap, and the drawable gets
					// an empty padding rect.
					byte[] chunk = bitmap.getNinePatchChunk();
					NinePatch.isNinePatchChunk(chunk);
					d = new NinePatchDrawable(bitmap, chunk, new Rect(),
							null);
				} catch (FileNotFoundException e) {
					is = am.open(buildIconPath(assetPath, false));
					Bitmap bitmap = BitmapFactory.decodeStream(is);
					byte[] chunk = bitmap.getNinePatchChunk();
					NinePatch.isNinePatchChunk(chunk);
					d = new NinePatchDrawable(bitmap, chunk, new Rect(),
							null);
				} finally {
					closeQuietly(is);
				}

			} catch (Exception e) {
			}
			return d;
		} else
			return null;

	}

	/**
	 * 
	 * * 将指定指定图片文件设定为View的背景（颜色或图案填充） *
	 * 
	 * @param view
	 *            View实例
	 * @param fileName
	 *            文件名，需包含扩展名
	 */
	public final void setBackgroundImage(View view, String fileName) {
		// An empty name leaves the current background as it is, but a failed load still sets a
		// null background and clears it.
		if (TextUtils.isEmpty(fileName)) {
			return;
		} else {
			setBackgroundCompat(view, loadDrawable(fileName));
		}
	}

	/**
	 * 
	 * * 将指定指定图片资源设定为View的背景（可拉伸） *
	 * 
	 * @param view
	 *            View实例
	 * @param fileName
	 *            文件名，需包含扩展名
	 */
	public final void setNinePatchBackground(View view, String fileName) {
		if (TextUtils.isEmpty(fileName)) {
			return;
		} else {
			setBackgroundCompat(view, loadNinePatch(fileName));
		}
	}

	/**
	 * 
	 * * 设置TextView四周的图标 *
	 * 
	 * @param tv
	 *            View实例
	 * @param left
	 *            左侧图标文件名，需包含扩展名
	 * @param up
	 *            上侧图标文件名，需包含扩展名
	 * @param right
	 *            右侧侧图标文件名，需包含扩展名
	 */
	public final void setCompoundIcons(TextView tv, String left, String up,
			String right) {
		try {
			// The right icon is bound to a fixed 28x28 px and not scaled; if it fails to load, the
			// exception is caught here and no icon is set at all.
			Drawable dr = loadDrawable(right);
			dr.setBounds(0, 0, 28, 28);
			Drawable dl = loadDrawable(left);
			if (dl != null) {
				// Left and top icons keep their intrinsic size, and a missing one is simply left
				// out.
				dl.setBounds(0, 0, dl.getIntrinsicWidth(), dl.getIntrinsicHeight());
			}
			Drawable du = loadDrawable(up);
			if (du != null) {
				du.setBounds(0, 0, du.getIntrinsicWidth(), du.getIntrinsicHeight());
			}
			// The bottom slot is always empty, because loadDrawable(null) returns null.
			tv.setCompoundDrawables(dl, du, dr,
					loadDrawable(null));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * * 设置单选项样式：背景按状态切换，右侧图标表示选中与否；为null的参数不改变对应部分 *
	 */
	public final void setChoiceStyle(TextView tv, Drawable stateNormal,
			Drawable statePressed, String iconFile) {
		// The background changes only when both drawables are given, and the normal drawable also
		// serves for all other states.
		if (stateNormal != null && statePressed != null) {
			setStateBackground(tv, stateNormal, statePressed, stateNormal);
		}
		if (!TextUtils.isEmpty(iconFile)) {
			setCompoundIcons(tv, null, null, iconFile);
		}
	}

	/**
	 * Returns null when both lookups fail or there is no context; the caller owns the stream and
	 * must close it.
	 */
	private InputStream openAsset(String fileName) {
		AssetManager am = null;
		InputStream is = null;
		try {
			am = appContext.getAssets();
			try {
				is = am.open(buildResPath(fileName, false));
			} catch (FileNotFoundException e) {
				is = am.open(buildIconPath(fileName, false));
			}

		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * 
	 * * 通过设定状态进行背景设定 *
	 * 
	 * @param view
	 *            控件实例
	 * @param stateNormal
	 *            常态下的Drawable
	 * @param statePressed
	 *            按下或获得焦点时的Drawable
	 * @param stateDefault
	 *            其他状态下的Drawable
	 */
	public final void setStateBackground(View view, Drawable stateNormal,
			Drawable statePressed, Drawable stateDefault) {
		try {
			StateListDrawable background = new StateListDrawable();
			// A StateListDrawable uses the first entry that matches, so this order matters: an
			// enabled view that is pressed or focused gets statePressed before the enabled-only
			// entry can match, and the empty set catches the rest, such as disabled.
			background.addState(new int[] { android.R.attr.state_pressed,
					android.R.attr.state_enabled }, statePressed);
			background.addState(new int[] { android.R.attr.state_enabled,
					android.R.attr.state_focused }, statePressed);
			// 常态
			background.addState(new int[] { android.R.attr.state_enabled },
					stateNormal);
			// 获得焦点
			background.addState(new int[] { android.R.attr.state_focused },
					statePressed);
			// 其他状态（如失效）
			background.addState(new int[] {}, stateDefault);
			// 设定状态背景图
			setBackgroundCompat(view, background);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * * 将指定指定图片文件资源（可拉伸）通过设定状态进行背景设定 *
	 * 
	 * @param view
	 *            控件实例
	 * @param stateNormal
	 *            常态下图片文件名，需包含扩展名
	 * @param statePressed
	 *            按下后图片文件名，需包含扩展名
	 * @param stateDefault
	 *            初始状态图片文件名，需包含扩展名
	 */
	public final void setStateBackgroundByName(View view, String stateNormal,
			String statePressed, String stateDefault) {
		try {
			// Each name is loaded as a nine-patch; a name that fails to load gives a null drawable
			// for that state.
			Drawable dNormal = loadNinePatch(stateNormal);
			Drawable dPressed = loadNinePatch(statePressed);
			Drawable dDefault = loadNinePatch(stateDefault);
			this.setStateBackground(view, dNormal, dPressed, dDefault);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * * 将指定指定图片资源铺满整个View背景区域 *
	 * 
	 * @param view
	 *            View实例
	 * @param fileName
	 *            文件名，需包含扩展名
	 * @param size
	 *            大小数组，宽度为0或负数时使用图片实际宽度；高度为0或负数时使用图片实际高度；数组元素不足2或为空数组时全部使用图片实际大小
	 */
	public final void setTiledBackground(View view, String fileName, int[] size) {
		// Uses the same two-folder lookup as the other loaders.
		InputStream is = openAsset(fileName);
		// The stream is fully decoded here, so closing it right after does not affect the drawable.
		BitmapDrawable d;
		try {
			d = new BitmapDrawable(is);
		} finally {
			closeQuietly(is);
		}
		if (d.getBitmap() == null) {
			return;
		}
		int width = d.getBitmap().getWidth();
		int height = d.getBitmap().getHeight();
		if (size != null) {
			// With an image of 64x64 and size {0, 40}, the width stays 64 and the height becomes
			// 40.
			if (size.length > 0 && size[0] > 0) {
				width = size[0];
			}
			if (size.length >= 2 && size[1] > 0) {
				height = size[1];
			}
		}
		d.setBounds(0, 0, width, height);
		// REPEAT on both axes tiles the bounded bitmap across the whole view.
		d.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		d.setDither(true);
		setBackgroundCompat(view, d);
	}

}
