/*
 * Demo activity that turns on all Logg output and sets the file limit to 10485760 bytes. It then
 * logs one message at each of the five levels.
 */
package com.seldenia.logger;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
	private String tag = "MainActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Flags are set before the first Logg call because each call reads them at that moment.
		Logg.setDebug(true);
		Logg.setPrint(true);
		Logg.setPrintFile(true);
		Logg.setMaxLogFileLength(10240 * 1024);

		Logg.i(tag, "输出日志内容测试1");
		Logg.e(tag, "输出日志内容测试1");
		Logg.v(tag, "输出日志内容测试1");
		Logg.d(tag, "输出日志内容测试1");
		Logg.w(tag, "输出日志内容测试1");
	}

}
