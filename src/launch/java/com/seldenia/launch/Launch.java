package com.seldenia.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.seldenia.stubs.StubServer;

/**
 * The start command: runs an activity under Robolectric as Android would, then each activity that
 * it starts in turn. For each screen it prints the texts of the visible views and saves a PNG to
 * target/screens. -Dactivity names the first activity (default: the manifest's launcher);
 * -Dscreens caps how many screens it follows; -Dsettle is how long each screen runs (ms);
 * -Dstarts is how many times it starts the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		// The portal and pay-gateway stand-in, at the address the hosts file gives (see README).
		StubServer.start();
		Application app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		if (info.requestedPermissions != null) {
			shadowOf(app).grantPermissions(info.requestedPermissions);
		}
		String name = System.getProperty("activity", "");
		int screens = Integer.getInteger("screens", 8);
		long settle = Long.getLong("settle", 4000);
		File dir = new File("target/screens");
		dir.mkdirs();
		int n = 1;
		// Each start opens the app again, as a user would from the launcher, in the same process.
		for (int start = 1; start <= Integer.getInteger("starts", 1); start++) {
			Intent intent = name.isEmpty() ? pm.getLaunchIntentForPackage(app.getPackageName())
					: new Intent().setClassName(app, name);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			for (int shown = 0; intent != null && shown < screens; shown++, n++) {
				Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
				settle(settle);
				System.out.println("=== screen " + n + ": " + cls.getName());
				View root = activity.getWindow().getDecorView();
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (dialog != null && dialog.isShowing()) {
					printTexts(root);
					System.out.println("--- dialog");
					root = dialog.getWindow().getDecorView();
				}
				printTexts(root);
				File png = new File(dir, String.format("%02d-%s.png", n, cls.getSimpleName()));
				save(root, png);
				System.out.println("saved " + png);
				intent = shadowOf(app).getNextStartedActivity();
			}
		}
		StubServer.stop();
	}

	/** Lets the worker threads run and the main looper's clock move on. */
	private static void settle(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 100) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				System.out.println("  " + text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}

	private static void save(View view, File png) throws Exception {
		int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
