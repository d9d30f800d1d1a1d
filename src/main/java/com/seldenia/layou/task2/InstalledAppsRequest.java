/*
 * Collects the apps installed on the device that are not flagged as system apps, sends them to the
 * portal through ApiRequest.getGame, and keeps the list the server returns. Each app is described
 * by label, package name, version name and code, and the size of its package file in megabytes.
 * The parsed AppUpdateListHandler.apps become the task result on response code 0, and the listener
 * is notified at the end on every path.
 */
package com.seldenia.layou.task2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.model.AppInfo;
import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.AppUpdateListHandler;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

/**
 * 获取已安装应用列表.
 * 
 */
public final class InstalledAppsRequest extends Task2 {

	/**
	 * 构造函数.
	 * @param l 监听者.
	 */
	public InstalledAppsRequest(final TaskListener2 l) {
		super(l);
	}

	@Override
	public void run() {
		try {
			Context context = BootApp.getAppContext();
			ArrayList<AppInfo> installedApps = new ArrayList<AppInfo>();
			// 获取当前设备所有安装的应用信息
			List<PackageInfo> pkgs = context.getPackageManager()
					.getInstalledPackages(0);
			for (int i = 0; i < pkgs.size(); i++) {
				PackageInfo pi = pkgs.get(i);
				// The "#.##" pattern keeps at most two decimals and drops trailing zeros.
				DecimalFormat df = new DecimalFormat("#.##");
				// 非系统预装应用
				if ((ApplicationInfo.FLAG_SYSTEM & pi.applicationInfo.flags) == 0) {
					AppInfo cb = new AppInfo();
					// 获取应用的名称、包名、版本和尺寸
					cb.appName = pi.applicationInfo.loadLabel(
							context.getPackageManager()).toString();
					cb.packageName = pi.packageName;
					cb.versionName = pi.versionName;
					cb.versionCode = pi.versionCode;
					// The package file length in bytes is divided by 1,048,576 and formatted; for
					// example 1,572,864 bytes gives 1.5 and becomes "1.5", while 5,242,880 bytes
					// gives 5.0 and becomes "5".
					cb.oldAppSize = df.format(new File(
							pi.applicationInfo.publicSourceDir).length()
							/ (1024.0 * 1024))
							+ "";
					installedApps.add(cb);
				}
			}
			// 发送数据
			HttpResult result = ApiRequest.getGame(installedApps);
			// A null response leaves the task fields as they were; only code 0 stores the parsed
			// list.
			if (result != null) {
				Logg.d("info", new String(result.getData()));
				// 解析返回内容
				AppUpdateListHandler handler = new AppUpdateListHandler();
				XmlParser.parse(handler, result.getData());

				if (handler.result.rspCode == 0) {
					running = true;
					retryCount = 0;
					this.result = handler.apps;
				}
			}

		} catch (ClientProtocolException e) {
			running = false;
			retryCount = -1;
			e.printStackTrace();
		} catch (IOException e) {
			running = false;
			retryCount = -1;
			e.printStackTrace();
		} catch (Exception e) {
			running = false;
			retryCount = -1;
			e.printStackTrace();
		} finally {
			listener.onTaskFinished(this);
		}
	}
}
