/*
 * Robolectric tests for LaYouService's repeating alarm and broadcasts, run against a StubServer
 * started once for the whole class. Each heartbeat test moves the default time zone so the current
 * hour falls where the service acts, starts the service, takes the alarm it scheduled and fires
 * its PendingIntent by hand. Results are read back from the shadow NotificationManager, the app's
 * sent broadcasts and the news database. LaYouService.updateInfo is static and kept across beats;
 * the update tests fire two beats, one to fetch the client info and one to compare versions, and
 * the @After hook clears it again.
 */
package com.seldenia.layou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.db.NewsDatabase;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.util.PackageUtil;
import com.seldenia.stubs.StubServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The background service's heartbeat against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaYouServiceTest {
	@ClassRule
	public static StubServer.Rule server = new StubServer.Rule();

	/**
	 * The default zone as it was when the test instance was created, so each test can shift the
	 * zone and still restore it.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
		LaYouService.updateInfo = null; // the next test's first beat finds no client info yet
	}

	/**
	 * A time zone where it is now noon, inside the service's window; and a new process: the news
	 * database's helper opens this test's database.
	 */
	static void noon() throws Exception {
		// Clears NewsDatabase's static instance by reflection, so the next getInstance builds a
		// helper for the current test's application and not one left from an earlier test.
		Field db = NewsDatabase.class.getDeclaredField("instance");
		db.setAccessible(true);
		db.set(null, null);
		at(12);
	}

	/** A time zone where it is now the given hour (the service acts from 08:00 to 20:59). */
	static void at(int hour) {
		// Offsets are whole hours built from the current GMT hour: at 05 GMT and hour 12, (12 - 5
		// + 36) % 24 - 12 = 7, giving "GMT+07:00"; at 20 GMT, (12 - 20 + 36) % 24 - 12 = -8,
		// giving "GMT-08:00".
		int now = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
		// Adding 36 keeps the left operand of % positive, because hour - now alone ranges from -23
		// to 23; the result lies from -12 to +11 and %+03d prints it with sign and two digits.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (hour - now + 36) % 24 - 12)));
	}

	@Test
	public void alarmPulseTurnsPushedNewsIntoNotificationsAndStoresSystemNews() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		BootApp.setDeviceId("10001");
		noon();
		Robolectric.buildService(LaYouService.class).create().startCommand(0, 1);

		// The repeating alarm's broadcast is the heartbeat.
		AlarmManager alarms = app.getSystemService(AlarmManager.class);
		ShadowAlarmManager.ScheduledAlarm heartbeat = shadowOf(alarms).getNextScheduledAlarm();
		// 600000 ms is a ten-minute heartbeat period.
		assertEquals(600000L, heartbeat.interval);
		// Sending the alarm's PendingIntent by hand stands for the alarm firing.
		heartbeat.operation.send();

		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// Pushed-game notifications are keyed by the hash code of the node id.
		Notification game = StartJobsTest.await(() -> shadowOf(manager).getNotification("G08".hashCode()));
		Intent open = shadowOf(game.contentIntent).getSavedIntent();
		assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("G08", ((AppNode) open.getSerializableExtra("catalog")).nodeName);
		Notification box = StartJobsTest.await(() -> shadowOf(manager).getNotification("B1".hashCode()));
		// The game-box notification marks its intent with IsGameBox.
		assertTrue(shadowOf(box.contentIntent).getSavedIntent().getBooleanExtra("IsGameBox", false));

		Intent count = StartJobsTest.await(() -> {
			for (Intent sent : shadowOf(app).getBroadcastIntents()) {
				if (AppConfig.sysNewsUpdateAction.equals(sent.getAction())) {
					return sent;
				}
			}
			return null;
		});
		// Two unread system news items must reach both the update broadcast and the news database.
		assertEquals(2, count.getIntExtra("unReadCount", 0));
		assertEquals(2, NewsDatabase.getInstance(app).countUnread());
	}

	@Test
	public void atTenTheHeartbeatNotifiesAnOfferedClientUpdate() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StubServer.portal().offerClient("1.0.12", 12);
		BootApp.setDeviceId("10002");
		at(10);
		Robolectric.buildService(LaYouService.class).create().startCommand(0, 1);
		ShadowAlarmManager.ScheduledAlarm heartbeat = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();

		// The first beat's pulse brings the client info, the next one compares versions.
		heartbeat.operation.send();
		// The supplier returns the heartbeat only once updateInfo holds the offered version; null
		// keeps await polling.
		StartJobsTest.await(() -> LaYouService.updateInfo != null && "1.0.12".equals(LaYouService.updateInfo.versionName) ? heartbeat : null);
		heartbeat.operation.send();
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// 101 is the notification id the client-update notification is looked up by.
		Notification update = StartJobsTest.await(() -> shadowOf(manager).getNotification(101));
		Intent open = shadowOf(update.contentIntent).getSavedIntent();
		assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra("ClientUpdateFormService", false));
	}

	/**
	 * Compared as text, "1.0.10" would sort below "1.0.9"; the notification shows the minor parts
	 * are compared as numbers.
	 */
	@Test
	public void atTenAnOfferedMinorPart10IsNewerThanAnInstalled9() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String installed = AppConfig.clientVersion;
		AppConfig.clientVersion = "1.0.9";
		try {
			StubServer.portal().offerClient("1.0.10", 10);
			BootApp.setDeviceId("10002");
			at(10);
			Robolectric.buildService(LaYouService.class).create().startCommand(0, 1);
			ShadowAlarmManager.ScheduledAlarm heartbeat = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
			heartbeat.operation.send();
			StartJobsTest.await(() -> LaYouService.updateInfo != null && "1.0.10".equals(LaYouService.updateInfo.versionName) ? heartbeat : null);
			heartbeat.operation.send();
			StartJobsTest.await(() -> shadowOf(app.getSystemService(NotificationManager.class)).getNotification(101));
		} finally {
			// AppConfig.clientVersion is static, so it is restored in finally even when a step
			// above throws.
			AppConfig.clientVersion = installed;
		}
	}

	@Test
	public void anUpdateCheckThatFindsNoneClearsTheCountAnEarlierOneLeft() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(LaYouService.class).create();
		// A count of 2 left from an earlier check, which the check below must reset.
		PackageUtil.setServiceUpdateCount(2);
		app.sendBroadcast(new Intent("app_local_update"));
		StartJobsTest.await(() -> {
			List<Intent> sent = shadowOf(app).getBroadcastIntents();
			Intent last = sent.get(sent.size() - 1);
			// The default of -1 tells a broadcast missing the extra apart from one that sends 0.
			return "app_service_update".equals(last.getAction()) && last.getIntExtra("needUpdateCount", -1) == 0;
		});
	}

	@Test
	public void eachPushedGameOrGameBoxOpensItself() throws Exception {
		LaYouService service = Robolectric.buildService(LaYouService.class).create().get();
		ArrayList<AppNode> pushed = new ArrayList<AppNode>();
		for (String id : new String[] { "B1", "B2", "G01", "G08" }) {
			AppNode node = new AppNode();
			node.nodeName = id;
			node.versionCode = id;
			node.description = id;
			// A childCount of 30 marks the B ids as game boxes; games get 0.
			node.childCount = id.startsWith("B") ? 30 : 0;
			pushed.add(node);
		}
		service.notifyGames(pushed);
		NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		for (AppNode node : pushed) {
			PendingIntent open = shadowOf(manager).getNotification(node.nodeName.hashCode()).contentIntent;
			// After all four are posted, each notification's PendingIntent must still be live and
			// carry its own node.
			assertFalse(node.nodeName, shadowOf(open).isCanceled());
			Intent intent = shadowOf(open).getSavedIntent();
			// Game boxes carry the node under "GameCatalog", single games under "catalog".
			assertEquals(node.nodeName, ((AppNode) intent.getSerializableExtra(node.childCount == 30 ? "GameCatalog" : "catalog")).nodeName);
		}
	}
}
