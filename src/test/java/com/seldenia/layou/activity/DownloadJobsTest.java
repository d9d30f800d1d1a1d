/*
 * Covers DownloadManager, DownloadTask and DownloadManagerActivity under Robolectric against
 * StubServer. restart clears the manager's and database's singletons by reflection to act as a new
 * process, gamePageTask builds the task the game page would start, and installApp registers a
 * launchable package. Tests add tasks, slow the server, switch the network off and on, and click a
 * row's parts a, b, d and e, then check task state, progress and the bytes on disk. The asserted
 * states are 2 when finished, 1 when paused or restored, 3 after the network is lost, and 0 after
 * the network returns or after a cancel.
 */
package com.seldenia.layou.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seldenia.layou.R;
import com.seldenia.layou.base.PackageMonitor;
import com.seldenia.layou.download.DownloadDatabase;
import com.seldenia.layou.download.DownloadManager;
import com.seldenia.layou.download.DownloadTask;
import com.seldenia.layou.model.AppData;
import com.seldenia.layou.model.AppNode;
import com.seldenia.stubs.StubServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Downloads and the download manager screen against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
	/**
	 * Shared by the whole class, so phone sets throttle back to 0 before each test.
	 */
	@ClassRule
	public static StubServer.Rule server = new StubServer.Rule();

	/**
	 * The apk the game-page task downloads; served gives its bytes for comparison.
	 */
	static final String URL = "http://app.example/apk/com.example.mazequest-1.apk";
	private Application app;

	@Before
	public void phone() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// StatFs must report free space on external storage, or the download would find no room.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// Files left in the download folder by an earlier test are deleted, so they cannot pass
		// for this test's downloads.
		File[] left = new File(DownloadManager.downloadDir).listFiles();
		for (int i = 0; left != null && i < left.length; i++) {
			left[i].delete();
		}
		restart();
		// A slow server left by an earlier test would otherwise stretch this test's waits.
		StubServer.throttle = 0;
	}

	/** A new process: the download registry and its database helper start again from the rows. */
	static void restart() throws Exception {
		// Nulls the static instance of DownloadManager, its appContext and the DownloadDatabase
		// instance, so the next getInstance builds both again and reads tasks from the database
		// rows.
		for (Field f : new Field[] { DownloadManager.class.getDeclaredField("instance"),
				DownloadManager.class.getDeclaredField("appContext"), DownloadDatabase.class.getDeclaredField("instance") }) {
			f.setAccessible(true);
			f.set(null, null);
		}
		// The task list is reached statically and would survive the reset, so it is emptied as
		// well.
		DownloadManager.getTasks().clear();
	}

	static byte[] served(String url) throws Exception {
		// Reads the whole body at the URL, giving the exact bytes a finished download must equal.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/** The download the game page starts for G08. */
	static DownloadTask gamePageTask(Application app) {
		AppNode game = new AppNode();
		game.nodeName = "G08";
		game.versionCode = "迷宫探险";
		game.appData = new AppData();
		game.appData.versionCode = "1";
		game.appData.versionName = "1.0.0";
		game.appData.packageName = "com.example.mazequest";
		game.appData.downloadUrl = URL;
		// The task is named from the label and versionName, saves with ".apk", carries the node as
		// JSON, and is tied to the package that later install checks look for.
		return new DownloadTask(app, "迷宫探险1.0.0", URL, ".apk", AppNode.toJson(game), "com.example.mazequest");
	}

	/** An installed app with a launcher activity. */
	static void installApp(Application app, String pkg) {
		// The package gets an activity with an ACTION_MAIN, CATEGORY_LAUNCHER filter, which
		// opening an installed app looks for.
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
	}

	private DownloadManagerActivity screen() {
		return Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
	}

	private static View row(DownloadManagerActivity screen, int tab, int id) {
		ListView list = (ListView) ((View) screen.fragments.get(tab).getView()).findViewById(R.id.listview);
		// The looper is run after the list is found but before the adapter is read, so pending
		// updates reach the row; only row 0 is read.
		shadowOf(Looper.getMainLooper()).idle();
		return list.getAdapter().getView(0, null, list).findViewById(id);
	}

	@Test
	public void downloadCompletesWithTheServedBytesReportsAndOpensTheInstaller() throws Exception {
		DownloadTask task = gamePageTask(app);
		// The manager is created with the app context before a task is added.
		DownloadManager.getInstance(app);
		DownloadManager.addTask(task);
		Intent installer = StartJobsTest.await(() -> shadowOf(app).getNextStartedActivity());

		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		File apk = new File(installer.getData().getPath());
		// The installer opens the task's own file path, not a copy.
		assertEquals(task.getInfo().getFilePath(), apk.getPath());
		assertArrayEquals(served(URL), Files.readAllBytes(apk.toPath()));
		assertEquals(2, task.getState());
		// The download event goes to both the chilli task and the merit reward servers.
		StartJobsTest.await(() -> String.join("", StubServer.received).contains("<msgname>syncchillitaskreq</msgname>")
				&& String.join("", StubServer.received).contains("<msgname>synmeritrewardreq</msgname>") ? task : null);

		// Once installed, the downloaded package is deleted (setting on by default). Robolectric
		// drops the data scheme of manifest filters, so the broadcast is handed over as Android does.
		installApp(app, "com.example.mazequest");
		new PackageMonitor().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.mazequest")));
		assertFalse(apk.exists());
	}

	@Test
	public void restartRestoresTheTaskPausedAndResumeFinishesItFromWhereItStopped() throws Exception {
		DownloadTask task = gamePageTask(app);
		DownloadManager.getInstance(app);
		// State 0 is saved as if the download were running when the process ended.
		task.setState(0);
		DownloadDatabase.getInstance(app).insertTask(task);
		byte[] whole = served(URL);
		new File(task.getInfo().tmpSavePath).getParentFile().mkdirs(); // as the download thread does
		try (FileOutputStream part = new FileOutputStream(task.getInfo().tmpSavePath)) {
			// The first 50000 bytes stand as the part written before the process ended, in the
			// task's temporary file.
			part.write(whole, 0, 50000);
		}
		// After the reset, the screen reloads the task from the database alone.
		restart();

		DownloadManagerActivity screen = screen();
		DownloadTask restored = DownloadManager.getTasks().get(0);
		// A restored task comes back paused (1) and does not start by itself.
		assertEquals(1, restored.getState());
		assertEquals("迷宫探险", ((TextView) row(screen, 0, R.id.download_list_item_size)).getText().toString());
		// The progress text shows zero with an unknown size until the download runs again.
		assertEquals("0.00B/unknown", ((TextView) row(screen, 0, R.id.download_list_item_progress_speed)).getText().toString());
		row(screen, 0, R.id.download_list_item_layout_a).performClick();
		StartJobsTest.await(() -> restored.getState() == 2 ? restored : null);
		// The result equals the served file, so resuming went on from the saved part without
		// duplicating or losing bytes.
		assertArrayEquals(whole, Files.readAllBytes(new File(restored.getInfo().getFilePath()).toPath()));
	}

	@Test
	public void aHostWithoutRangesGivesTheWholeFileInPlaceOfTheEarlierPart() throws Exception {
		byte[] whole = served(URL);
		// A plain file host: it ignores the Range header and answers 200 with the whole file.
		HttpServer plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Sends status 200 and the full length on every request, whatever Range was asked for.
		plain.createContext("/", ex -> {
			ex.sendResponseHeaders(200, whole.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(whole);
			}
		});
		plain.start();
		try {
			DownloadTask task = gamePageTask(app);
			// Points the task at the loopback host instead of the stub server.
			task.getInfo().downUrl = "http://127.0.0.1:" + plain.getAddress().getPort() + "/mazequest.apk";
			new File(task.getInfo().tmpSavePath).getParentFile().mkdirs();
			try (FileOutputStream part = new FileOutputStream(task.getInfo().tmpSavePath)) {
				// A 50000-byte part already exists, so the task resumes and asks for a range.
				part.write(whole, 0, 50000);
			}
			DownloadManager.getInstance(app);
			DownloadManager.addTask(task);
			StartJobsTest.await(() -> task.getState() == 2 ? task : null);
			// The file equals the served file exactly: the full 200 body took the part's place
			// instead of being appended to it.
			assertArrayEquals(whole, Files.readAllBytes(new File(task.getInfo().getFilePath()).toPath()));
		} finally {
			plain.stop(0);
		}
	}

	@Test
	public void downloadedTabInstallsThenOpensAndDeletes() throws Exception {
		DownloadTask task = gamePageTask(app);
		DownloadManager.getInstance(app);
		DownloadManager.addTask(task);
		// Waits for the installer, which marks the end of the download.
		StartJobsTest.await(() -> shadowOf(app).getNextStartedActivity());

		DownloadManagerActivity screen = screen();
		row(screen, 1, R.id.download_list_item_layout_a).performClick();
		// Before the app is installed, part a of a downloaded row opens the installer.
		assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

		installApp(app, "com.example.mazequest");
		// Once the package is installed, refreshState reads its state again, and part a then opens
		// the app.
		screen.refreshState();
		row(screen, 1, R.id.download_list_item_layout_a).performClick();
		assertEquals("com.example.mazequest", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

		// Clicking b and then e deletes the download, removing both the file and its database row.
		row(screen, 1, R.id.download_list_item_layout_b).performClick();
		row(screen, 1, R.id.download_list_item_layout_e).performClick();
		assertFalse(new File(task.getInfo().getFilePath()).exists());
		assertEquals(0, DownloadManager.countTasks());
	}

	@Test
	public void pauseHoldsTheDownloadAndResumeCompletesIt() throws Exception {
		DownloadManagerActivity screen = screen();
		// Built before the task is added, the screen lists the running task; the slower server
		// keeps it running through the pause.
		StubServer.throttle = 2000;
		DownloadTask task = gamePageTask(app);
		DownloadManager.addTask(task);
		StartJobsTest.await(() -> task.getInfo().getProgress() > 0 ? task : null);

		// Part a of a running row pauses the task.
		row(screen, 0, R.id.download_list_item_layout_a).performClick();
		assertEquals(1, task.getState());
		// The worker stops after the read in progress.
		Thread.sleep(300);
		// Progress is sampled twice, 500 ms apart; any growth would mean the worker kept reading
		// after the pause.
		int held = task.getInfo().getProgress();
		Thread.sleep(500);
		assertEquals(held, task.getInfo().getProgress());
		// The held progress is below the full size, so the pause came before the download
		// finished.
		assertTrue(held < served(URL).length);

		// Part a of a paused row resumes it, and the task runs to the end.
		row(screen, 0, R.id.download_list_item_layout_a).performClick();
		StartJobsTest.await(() -> task.getState() == 2 ? task : null);
		assertArrayEquals(served(URL), Files.readAllBytes(new File(task.getInfo().getFilePath()).toPath()));
	}

	@Test
	public void losingTheNetworkStopsTheDownloadAndItsReturnRestartsIt() throws Exception {
		// A slower server makes the download outlast both network changes.
		StubServer.throttle = 8000;
		DownloadTask task = gamePageTask(app);
		DownloadManager.getInstance(app);
		DownloadManager.addTask(task);
		StartJobsTest.await(() -> task.getInfo().getProgress() > 0 ? task : null);

		ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
		NetworkInfo wifi = network.getActiveNetworkInfo();
		// A null active network with a connectivity broadcast reads as loss; the task moves to 3.
		shadowOf(network).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, task.getState());

		// Restoring the same network sets the task back to 0, after which it finishes with the
		// served bytes.
		shadowOf(network).setActiveNetworkInfo(wifi);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, task.getState());
		StartJobsTest.await(() -> task.getState() == 2 ? task : null);
		assertArrayEquals(served(URL), Files.readAllBytes(new File(task.getInfo().getFilePath()).toPath()));
	}

	@Test
	public void cancelRestartsTheDownloadFromZeroAndDeleteDropsIt() throws Exception {
		DownloadManagerActivity screen = screen();
		StubServer.throttle = 2000;
		DownloadTask task = gamePageTask(app);
		DownloadManager.addTask(task);
		// Waits until more than 10000 bytes are in, so a restart from zero shows as progress
		// dropping below that.
		StartJobsTest.await(() -> task.getInfo().getProgress() > 10000 ? task : null);

		row(screen, 0, R.id.download_list_item_layout_b).performClick();
		// Clicking b and then d cancels: progress falls back below 10000 and the state is 0, but
		// the task stays listed.
		row(screen, 0, R.id.download_list_item_layout_d).performClick();
		assertTrue(task.getInfo().getProgress() < 10000);
		assertEquals(0, task.getState());
		assertEquals(task, DownloadManager.getTasks().get(0));

		// Part e deletes the task, removing it from the list, the database count and its temporary
		// file.
		row(screen, 0, R.id.download_list_item_layout_e).performClick();
		assertTrue(DownloadManager.getTasks().isEmpty());
		assertEquals(0, DownloadManager.countTasks());
		assertFalse(new File(task.getInfo().tmpSavePath).exists());
	}
}
