/*
 * Shows two pages, installed apps with an available update and all installed apps, backed by
 * installedApps and allApps, which the pages read through the getters. The lists come either from
 * extras in the launching intent or from an InstalledAppsRequest whose result reaches
 * handleMessage through sendToHandler and the handler. Package added and removed broadcasts arrive
 * in onUserInfoBroadcast and patch the same lists before asking a page to redraw. Fragment index 0
 * is the update page and index 1 the full list, an order that every cast here depends on.
 */
package com.seldenia.layou.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.seldenia.layou.R;
import com.seldenia.layou.base.ListIds;
import com.seldenia.layou.model.AppInfo;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task2.InstalledAppsRequest;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.ui.component.NavTabBar;
import com.seldenia.layou.ui.component.PageChangeListener;
import com.seldenia.layou.ui.component.TitleBar;
import com.seldenia.layou.ui.component.TransformViewPager;
import com.seldenia.layou.ui.fragment.BaseFragment;
import com.seldenia.layou.ui.fragment.Fragment_AppUpdate;
import com.seldenia.layou.ui.fragment.Fragment_MyApp;
import com.seldenia.layou.util.PackageUtil;

import java.util.ArrayList;

public class AppManagerActivity extends BaseColumnActivity {
    /**
     * Holds apps from the loaded list that have a non-blank updateUrl; it is shared by reference
     * with the update page via getInstalledApps.
     */
    private ArrayList<AppInfo> installedApps = new ArrayList<AppInfo>();
    /**
     * Holds every app from the loaded list; the full-list page reads it via getAllApps.
     */
    private ArrayList<AppInfo> allApps = new ArrayList<AppInfo>();
    private SlidingMessageHandler<AppManagerActivity> handler;
    private boolean restartOnResume;

    NavTabBar tabBar;
    TransformViewPager viewPager;
    LoadingCtroller loadingController;
    ArrayList<Fragment> fragments;
    private PageChangeListener pageListener = new AppManagerPageListener(this);

    static {
        // Runs once when the class is first loaded, before any instance exists; an
        // UnsatisfiedLinkError here stops the class from loading.
        System.loadLibrary("apkpatch");
    }

    @Override
    public final void onUserInfoBroadcast(Context context, Intent intent) {
        // The base call still handles update_userinfo, so this method receives both user-info and
        // package broadcasts.
        super.onUserInfoBroadcast(context, intent);
        String intentAction = intent.getAction();

        String appPkgName;
        if (Intent.ACTION_PACKAGE_ADDED.equals(intentAction)) {
            // Package broadcasts carry a data string of the form package:<name>, which is why the
            // package: prefix is added to each name before comparing.
            appPkgName = intent.getDataString();
            // Only the first matching entry is marked installed, and only the update page is
            // refreshed; a package not in installedApps changes nothing.
            for (AppInfo app : installedApps) {
                if (appPkgName.equals("package:" + app.packageName)) {
                    app.installed = true;
                    ((Fragment_AppUpdate) fragments.get(0)).onFrameResume();
                    break;
                }
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intentAction)) {
            appPkgName = intent.getDataString();
            AppInfo removeApp = null;
            // Searches allApps, not installedApps, so a removed app is not taken off the update
            // list.
            for (AppInfo app : allApps) {
                if (appPkgName.equals("package:" + app.packageName)) {
                    removeApp = app;
                    break;
                }
            }

            if (removeApp != null) {
                allApps.remove(removeApp);
            }

            // Checks viewPager first, so fragments is not read when the pager is absent.
            if (viewPager != null && fragments.size() > 1) {
                ((BaseFragment) fragments.get(1)).onFrameResume();
            }
        }
    }

    @Override
    final void handleMessage(Message msg) {
        Task2 task = (Task2) msg.obj;
        // Messages for other queues are ignored.
        if (task.queueIndex == ListIds.listItem) {
            // A task with running set is treated as having produced its list; otherwise the
            // loading view switches to its failure state.
            if (task.running) {
                ArrayList<AppInfo> datas = (ArrayList<AppInfo>) task.result;
                for (AppInfo d : datas) {
                    // An app with a missing or blank updateUrl goes only into allApps. The size of
                    // installedApps becomes the local update count.
                    if (d.updateUrl != null && !"".equals(d.updateUrl.trim())) {
                        installedApps.add(d);
                    }
                }
                // Appends rather than replaces, so both lists keep what they already held.
                // Example: 3 apps, of which 2 have an updateUrl, give installedApps 2, allApps 3
                // and a local update count of 2.
                allApps.addAll(datas);

                ((Fragment_AppUpdate) fragments.get(0)).onFrameResume();
                ((Fragment_MyApp) fragments.get(1)).onFrameResume();

                loadingController.success();
                // An empty result shows the go-to-update view instead of two empty pages.
                if (allApps.size() == 0) {
                    findViewById(R.id.appmanageractivity_gotoupdate).setVisibility(View.VISIBLE);
                }
                PackageUtil.setLocalUpdateCount(installedApps.size());
            } else {
                loadingController.fail();
            }
        }
    }

    @Override
    protected final void sendToHandler(Task2 task) {
        // handleMessage casts msg.obj to Task2, so the task must travel in obj.
        Message m = new Message();
        m.obj = task;
        handler.sendMessage(m);
    }

    /**
     * Reloads the update page and clears the full-list page's static state.
     */
    public final void refreshFragments() {
        ((Fragment_AppUpdate) fragments.get(0)).refresh();
        fragments.get(1);
        Fragment_MyApp.clearState();
    }

    /**
     * Returns the live list rather than a copy, so changes a caller makes are seen here and by the
     * pages.
     */
    public final ArrayList<AppInfo> getInstalledApps() {
        return installedApps;
    }

    public final ArrayList<AppInfo> getAllApps() {
        return allApps;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmanager);
        // Created before any task starts, because sendToHandler uses it when a result comes back.
        handler = new SlidingMessageHandler<AppManagerActivity>(this);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.bindActivity(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        tabBar = (NavTabBar) findViewById(R.id.navTabBar);
        // Tab order matches the fragment order below: tab 0 is the update page and tab 1 the full
        // list.
        tabBar.addNavChildText(getString(R.string.apkupdate), 0);
        tabBar.addNavChildText(getString(R.string.myapp), 0);
        findViewById(R.id.appManagerRoot).getViewTreeObserver()
                .addOnPreDrawListener(new AppManagerPreDrawListener(this, screenWidth));

        tabBar.setOnNavTabSelectedListener(new AppManagerTabListener(this));

        fragments = new ArrayList<Fragment>();
        Fragment_AppUpdate updateFragmetn = new Fragment_AppUpdate();
        Fragment_MyApp myApp = new Fragment_MyApp();

        fragments.add(updateFragmetn);
        fragments.add(myApp);
        viewPager = (TransformViewPager) findViewById(R.id.tpFlow);
        // The page count must equal the number of fragments added above.
        viewPager.setPageCount(fragments.size());

        AppManagerPagerAdapter adapter = new AppManagerPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(pageListener);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // neither action.
        filter.addDataScheme("package");

        // Uses the secondary receiver slot, which BaseSlidingFragmentActivity unregisters in
        // onDestroy.
        registerSecondaryReceiver(filter);

        loadingController = (LoadingCtroller) findViewById(R.id.loading);
        loadingController.setOnReloadListener(new AppManagerRefreshListener(this));

        ((Button) findViewById(R.id.guessfavorite)).setOnClickListener(new GuessFavoriteClickListener(this));

        // When the caller already has the lists, both extras are used as they are and no request
        // runs; fromServiceAppAllList is read alongside fromServiceAppList.
        if (getIntent().getSerializableExtra("fromServiceAppList") != null) {
            installedApps = (ArrayList<AppInfo>) getIntent().getSerializableExtra(
                    "fromServiceAppList");
            allApps = (ArrayList<AppInfo>) getIntent().getSerializableExtra("fromServiceAppAllList");
            loadingController.success();
        } else {
            InstalledAppsRequest task = new InstalledAppsRequest(this);
            // handleMessage accepts only this queue index, so without it the result would be
            // dropped.
            task.queueIndex = ListIds.listItem;

            TaskExecutor.getInstance().execute(task);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relaunches a fresh instance and finishes this one, so both lists and the pages are
        // rebuilt from scratch.
        if (restartOnResume) {
            startActivity(new Intent(this, AppManagerActivity.class));
            finish();
        }
    }
}
