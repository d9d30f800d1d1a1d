package com.seldenia.layou.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.ClipboardManager;

import com.seldenia.layou.base.SdkVersions;

import java.io.File;
import java.util.List;

/**
 * Intent帮助类.
 */
public final class AppIntentUtil {

	/**
	 * 构建SDCARD路径,处理没有SDCARD情况.
	 *
	 * @param context the context
	 * @param relativePath the relative path
	 * @return the string builder
	 */
	public static String buildStoragePath(Context context, String relativePath) {

		final String storageDir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !isExternalStorageRemovable() ? Environment.getExternalStorageDirectory().getPath()
				: context.getFilesDir().getPath();
		return new StringBuilder(storageDir).append(relativePath).toString();
	}

	/**
	 * 外部存储设备是否可移除.
	 * 
	 * @return true, if is external storage removable
	 */
	public static boolean isExternalStorageRemovable() {
		return Build.VERSION.SDK_INT >= SdkVersions.gingerbread ? Environment.isExternalStorageRemovable() : false;
	}

	/**
	 * 检查主界面Activity是否启动.
	 *
	 * @param context the context
	 * @return true, if is activity running
	 */
	public static boolean isMainActivityRunning(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		if (list != null && !list.isEmpty()) {
			ComponentName cpn;
			for (int i = 0; i < list.size(); i++) {
				cpn = list.get(i).baseActivity;
				if ("com.seldenia.layou.activity.MainActivity".equals(cpn.getClassName())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * File exists.
	 *
	 * @param fileName the file name
	 * @return true, if successful
	 */
	public static boolean fileExists(String fileName) {
		File file = new File(fileName);
		return file.exists();
	}

	/**
	 * 判断当前版本是否兼容目标版本的方法
	 *
	 * @return Build.VERSION.SDK_INT是否不低于目标版本
	 */
	public static boolean isSdkAtLeast() {
		return Build.VERSION.SDK_INT >= SdkVersions.honeycomb;
	}

	/**
	 * Check package.
	 *
	 * @param context the context
	 * @param packageName the package name
	 * @return true, if successful
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		PackageInfo pi;
		try {
			pi = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			pi = null;
		}
		return pi != null;
	}

	/**
	 * Install apk.
	 *
	 * @param ctx the context
	 * @param path the location
	 */
	public static void installApk(Context ctx, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
		ctx.startActivity(intent);
	}

	/**
	 * Uninstall package.
	 *
	 * @param ctx the context
	 * @param packageName the package name
	 */
	public static void uninstallPackage(Context ctx, String packageName) {
		Uri packageUri = Uri.parse("package:" + packageName);
		ctx.startActivity(new Intent(Intent.ACTION_DELETE, packageUri));
	}

	/**
	 * Launch app.
	 *
	 * @param context the context
	 * @param packageName the package name
	 */
	public static void launchApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * 拷贝信息.
	 *
	 * @param ctx the context
	 * @param message the message
	 */
	public static void copyToClipboard(Context ctx, String message) {
		ClipboardManager clipboardManager = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setText(message);
	}

}
