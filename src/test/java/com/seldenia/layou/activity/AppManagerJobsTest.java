/*
 * Exercises AppManagerActivity and the client's self-update under Robolectric with StubServer.
 * install fakes an installed package backed by a real apk file, so code that reads the installed
 * apk, such as patching, has bytes to work on. screen waits until the app list has loaded. row
 * binds a list row the way the adapter does, so clicks reach real views, and installer waits for
 * the package-archive ACTION_VIEW intent that the download tests end in. acceptClientUpdate goes
 * from the start screen to the main screen and accepts the update dialog, binding UploadService by
 * hand.
 */
package com.seldenia.layou.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.seldenia.layou.R;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.download.DownloadManager;
import com.seldenia.layou.model.AppInfo;
import com.seldenia.layou.service.UploadService;
import com.seldenia.layou.util.AppIntentUtil;
import com.seldenia.layou.util.PreferenceUtils;
import com.seldenia.stubs.StubServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The app manager and the client's own update against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerJobsTest {
	@ClassRule
	public static StubServer.Rule server = new StubServer.Rule();

	/**
	 * The newer speedcar release. Its served bytes are what both the full download and the patch
	 * path must produce.
	 */
	static final String NEW_APK = "http://app.example/apk/com.example.speedcar-3.apk";
	private Application app;

	@Before
	public void phone() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Storage must read as mounted and StatFs must report space, or the download and update
		// code would find no room to save files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// Files left in the download folder by an earlier test are removed, so a leftover apk or
		// patch cannot satisfy this test's checks.
		File[] left = new File(AppConfig.getDownloadPath()).listFiles();
		for (int i = 0; left != null && i < left.length; i++) {
			left[i].delete();
		}
		// Resets the download registry's singletons, as a new process would, so tasks from an
		// earlier test do not carry over.
		DownloadJobsTest.restart();
	}

	/** An installed app: label, version and its apk file. */
	private void install(String pkg, String label, int versionCode, byte[] apk) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.versionCode = versionCode;
		// For example, versionCode 4 gives "1.0.4", which the downloaded file names in the tests
		// below are built from.
		info.versionName = "1.0." + versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		File file = new File(app.getCacheDir(), pkg + ".apk");
		Files.write(file.toPath(), apk);
		// Both source paths point at the written file, so code that reads the installed apk finds
		// these bytes.
		info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = file.getPath();
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	private AppManagerActivity screen() throws Exception {
		AppManagerActivity screen = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
		// The lambda gives null while the list is empty, which keeps await polling until the apps
		// have loaded.
		StartJobsTest.await(() -> screen.getAllApps().isEmpty() ? null : screen);
		return screen;
	}

	/** The row of a package in one of the two tabs, bound as the list binds it. */
	private static View row(AppManagerActivity screen, int tab, String pkg) {
		// Running the main looper first applies pending list updates before the adapter is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Tab 0 keeps its list under files_listview and tab 1 under listView.
		ListView list = (ListView) screen.fragments.get(tab).getView().findViewById(tab == 0 ? R.id.files_listview : R.id.listView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (pkg.equals(((AppInfo) list.getAdapter().getItem(i)).packageName)) {
				// A null convertView makes the adapter bind a fresh row with the item's current
				// state.
				return list.getAdapter().getView(i, null, list);
			}
		}
		// A package that is not listed in the tab gives null.
		return null;
	}

	private Intent installer() throws Exception {
		// Waits until something is started, then checks that it is the installer for an apk.
		Intent intent = StartJobsTest.await(() -> shadowOf(app).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		return intent;
	}

	@Test
	public void updateTabListsTheNewerReleaseAndItsDownloadEndsInTheInstaller() throws Exception {
		install("com.example.speedcar", "极速飞车", 2, new byte[] { 1, 2, 3 });
		AppManagerActivity screen = screen();
		assertEquals(1, screen.getInstalledApps().size());
		// The installed version 2 is listed with 1.2.0 as its newer release.
		assertEquals("1.2.0", screen.getInstalledApps().get(0).newVersionName);

		row(screen, 0, "com.example.speedcar").findViewById(R.id.app_item_action).performClick();
		Intent installer = installer();
		assertArrayEquals(DownloadJobsTest.served(NEW_APK), Files.readAllBytes(new File(installer.getData().getPath()).toPath()));
	}

	@Test
	public void offeredPatchIsAppliedToTheInstalledApkAndGivesTheNewOne() throws Exception {
		// The installed apk has the exact bytes of the served version-1 file, so the offered patch
		// applies to it.
		install("com.example.speedcar", "极速飞车", 1, DownloadJobsTest.served("http://app.example/apk/com.example.speedcar-1.apk"));
		AppManagerActivity screen = screen();
		// updateType "1" marks the offer as a patch and not a full download.
		assertEquals("1", screen.getInstalledApps().get(0).updateType);

		row(screen, 0, "com.example.speedcar").findViewById(R.id.app_item_action).performClick();
		Intent installer = installer();
		File built = new File(installer.getData().getPath());
		// The rebuilt apk is named from the label and the new versionName and saved in the
		// download folder.
		assertEquals(AppConfig.getDownloadPath() + "/极速飞车1.2.0.apk", built.getPath());
		assertArrayEquals(DownloadJobsTest.served(NEW_APK), Files.readAllBytes(built.toPath()));
		// The patch file is deleted once it has been applied.
		assertFalse(new File(AppConfig.getDownloadPath() + "/极速飞车1.2.0.patch").exists());
	}

	@Test
	public void aFullUpdateOfAnApkThePatchDoesNotFitKeepsItsDownloadOnTheRebuiltRow() throws Exception {
		// These three bytes are not the served version-1 apk, so the patch cannot be applied and a
		// full download is taken.
		install("com.example.speedcar", "极速飞车", 1, new byte[] { 1, 2, 3 });
		AppManagerActivity screen = screen();
		// Slowing the server keeps the download running while the row is bound again.
		StubServer.throttle = 2000;
		try {
			row(screen, 0, "com.example.speedcar").findViewById(R.id.app_item_action).performClick();
			StartJobsTest.await(() -> DownloadManager.getTasks().size() == 1 && DownloadManager.getTasks().get(0).getInfo().getProgress() > 0);
			TextView state = row(screen, 0, "com.example.speedcar").findViewById(R.id.app_item_action_state);
			// A row bound during the download must show its progress state, not the plain download
			// label it starts with.
			assertNotEquals(app.getString(R.string.app_status_download), state.getText().toString());
		} finally {
			// The server is shared by the class, so the slowdown is cleared even when an assertion
			// fails.
			StubServer.throttle = 0;
		}
	}

	@Test
	public void myAppsOpensOneAndUninstallsAnother() throws Exception {
		install("com.example.speedcar", "极速飞车", 3, new byte[] { 1 });
		// Giving speedcar a launcher activity lets its row's open button start it.
		DownloadJobsTest.installApp(app, "com.example.speedcar");
		install("com.example.notes", "便签", 4, new byte[] { 2 });
		// The file name is the label plus versionName "1.0.4" from install, so the uninstall path
		// can find it as this app's download.
		File downloaded = new File(AppConfig.getDownloadPath() + "/便签1.0.4.apk");
		Files.write(downloaded.toPath(), new byte[] { 3 });
		AppManagerActivity screen = screen();

		row(screen, 1, "com.example.speedcar").findViewById(R.id.btn_open_area).performClick();
		assertEquals("com.example.speedcar", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

		row(screen, 1, "com.example.notes").findViewById(R.id.btn_uninstall).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((CheckBox) shadowOf(dialog).getView()).setChecked(true);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper so the dialog's action is carried out before its effects are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		Intent uninstall = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.example.notes", uninstall.getDataString());
		assertFalse(downloaded.exists());

		int listed = screen.getAllApps().size();
		// The package-removed broadcast makes the screen drop that app, so the list shrinks by
		// exactly one.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(listed - 1, screen.getAllApps().size());
	}

	/** Starts the app while the portal offers client 1.0.12 and takes the update; gives the main screen. */
	private MainActivity acceptClientUpdate() throws Exception {
		// The portal offers version name "1.0.12" with code 12.
		StubServer.portal().offerClient("1.0.12", 12);
		PreferenceUtils.setLoginUserId(app, "10001");
		// Saving a user and clearing the first-use flag lets the start screen go straight on to
		// the main screen.
		app.getSharedPreferences("isFirstUse", 0).edit().putBoolean("isFirstUse", false).commit();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, StartJobsTest.started(start)).setup().get();

		// The pulse offers 1.0.12: the update dialog.
		AlertDialog dialog = StartJobsTest.dialog();
		UploadService service = Robolectric.buildService(UploadService.class).create().get();
		// Robolectric gives this binder to anyone who binds UploadService, so the update button
		// reaches a live service.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService.class), service.onBind(null));
		dialog.getWindow().findViewById(R.id.update_ok).performClick();
		return main;
	}

	@Test
	public void offeredClientUpdateDownloadsAndOpensTheInstaller() throws Exception {
		MainActivity main = acceptClientUpdate();
		Intent installer = installer();
		File apk = new File(installer.getData().getPath());
		// The client apk is saved as "LaYouNet_v" plus the offered version name.
		assertEquals("LaYouNet_v1.0.12.apk", apk.getName());
		assertArrayEquals(DownloadJobsTest.served("http://app.example/apk/layou-1.0.12.apk"), Files.readAllBytes(apk.toPath()));
		assertNotNull(main);
	}

	@Test
	public void aClientUpdateThatBreaksOffEndsItsNoticeAndKeepsNoPartFile() throws Exception {
		// Where the client update saves its apk. This test checks that the file is deleted when
		// the download breaks off.
		File apk = new File(AppIntentUtil.buildStoragePath(app, "/layou-download/") + "LaYouNet_v1.0.12.apk");
		// A slower server makes sure the download is still running when the server is stopped.
		StubServer.throttle = 1000;
		try {
			acceptClientUpdate();
			NotificationManager notices = app.getSystemService(NotificationManager.class);
			// Waits for the notice in slot 0 and for some bytes on disk, so the server stops
			// mid-download.
			StartJobsTest.await(() -> shadowOf(notices).getNotification(0) != null && apk.length() > 0);
			StubServer.stop();
			// Losing the server ends the download, and its notice is removed.
			StartJobsTest.await(() -> shadowOf(notices).getNotification(0) == null);
			assertFalse(apk.exists());
		} finally {
			// Stopping again covers a failure before the server was stopped above; starting it
			// brings the shared server back for the tests that follow.
			StubServer.stop();
			StubServer.start();
		}
	}

	@Test
	public void theUpdateServiceStartedWithNoUpdateOfferedStopsItself() {
		// A null updateInfo means no update is offered, and the service stops itself while being
		// created.
		LaYouService.updateInfo = null;
		ServiceController<UploadService> service = Robolectric.buildService(UploadService.class).create();
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		// Destroying the service ends its lifecycle, so the service is not left running after the
		// test.
		service.destroy();
	}
}
