package com.seldenia.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import com.seldenia.stubs.StubServer;

/**
 * The start command: runs an activity under Robolectric as Android would, then each activity that
 * it starts in turn, and each service that they start or bind. For each screen it prints the texts
 * of the visible views and saves a PNG to target/screens. -Dactivity names the first activity
 * (default: the manifest's launcher); -Dscreens caps how many screens it follows; -Dsettle is how
 * long each screen runs (ms); -Dstarts is how many times it starts the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Launch.Binds.class)
public class Launch {

	/** Android's part of bindService: the binding waits for the loop below, as the host's does. */
	@Implements(className = "android.app.ContextImpl")
	public static class Binds extends ShadowContextImpl {
		static final Map<ServiceConnection, Intent> pending = new LinkedHashMap<>();

		@Implementation
		protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
			pending.put(connection, intent);
			return true;
		}
	}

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
				runServices();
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
				runServices();
				intent = shadowOf(app).getNextStartedActivity();
			}
		}
		// As on a phone, the app runs on after its last screen until its next alarm, if one is due soon.
		long next = untilNextAlarm();
		if (next < 15000) {
			settle(next + settle);
		}
		StubServer.stop();
	}

	/** The running services, by class (the process lives on from one start to the next). */
	private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
	private static int startId;

	/**
	 * Does the host's part for the services that the app started or bound since the last call:
	 * each is created once, then started, or bound with its binder handed to the caller.
	 */
	private static void runServices() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
			service(started, "started").withIntent(started).startCommand(0, ++startId);
		}
		Map<ServiceConnection, Intent> binds = new LinkedHashMap<>(Binds.pending);
		Binds.pending.clear();
		for (Map.Entry<ServiceConnection, Intent> bind : binds.entrySet()) {
			Intent intent = bind.getValue();
			IBinder binder = service(intent, "bound").get().onBind(intent);
			bind.getKey().onServiceConnected(intent.getComponent(), binder);
		}
	}

	private static ServiceController<? extends Service> service(Intent intent, String how)
			throws ClassNotFoundException {
		String name = intent.getComponent().getClassName();
		System.out.println("=== service " + how + ": " + name);
		if (!services.containsKey(name)) {
			Class<? extends Service> cls = Class.forName(name).asSubclass(Service.class);
			services.put(name, Robolectric.buildService(cls, intent).create());
		}
		return services.get(name);
	}

	private static long untilAlarm(ShadowAlarmManager.ScheduledAlarm alarm) {
		boolean rtc = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP;
		return alarm.triggerAtTime - (rtc ? System.currentTimeMillis() : SystemClock.elapsedRealtime());
	}

	private static ShadowAlarmManager alarms() {
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
	}

	private static long untilNextAlarm() {
		long next = Long.MAX_VALUE;
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
			next = Math.min(next, untilAlarm(alarm));
		}
		return next;
	}

	/** Lets the worker threads run, the main looper's clock move on and the alarms due go off. */
	private static void settle(long millis) throws InterruptedException {
		ShadowAlarmManager alarms = alarms();
		for (long t = 0; t < millis; t += 100) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
				if (untilAlarm(alarm) <= 0) {
					System.out.println("--- alarm: " + (alarm.operation == null ? alarm.getTag()
							: shadowOf(alarm.operation).getSavedIntent().getAction()));
					alarms.fireAlarm(alarm);
				}
			}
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
