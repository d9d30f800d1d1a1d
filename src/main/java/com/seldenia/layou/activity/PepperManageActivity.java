/*
 * Shows pepper statistics for a date range: a coloured summary line and a list of records fetched
 * by a background ChilliDetailTask. onCreate builds the views and queries today to today;
 * queryByDateRange checks both chosen dates before querying again. Finished tasks come in through
 * onTaskFinished, are posted through a weak handler, and handleMessage fills the items list that
 * the adapter displays.
 */
package com.seldenia.layou.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenia.layou.R;
import com.seldenia.layou.adapter.PepperManageAdapter;
import com.seldenia.layou.base.LayoutIds;
import com.seldenia.layou.model.CatalogGroup;
import com.seldenia.layou.model.CatalogItem;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.ChilliDetailTask;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.ui.component.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 辣椒统计详情
 */
public class PepperManageActivity extends BaseActivity implements TaskListener2 {

    private ListView listView;

    private PepperManageAdapter adapter;

    /**
     * Shared with PepperManageAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<CatalogItem> items;

    TextView startDateView;

    TextView endDateView;

    private Button startDateButton;

    private Button endDateButton;

    private Button queryButton;

    private TextView emptyView;

    private TextView summaryView;

    private TextView rangeView;

    /**
     * Current date from onCreate; the month stays zero-based as Calendar gives it, which is the
     * form DatePickerDialog takes.
     */
    int year;

    int month;

    int day;

    private ActivityWeakHandler<PepperManageActivity> handler;

    boolean firstLoad = true;

    UserInfo userInfo;

    /**
     * Looked up in loadPepperRecords, which onCreate calls, so it is set before any result reaches
     * handleMessage.
     */
    private LoadingCtroller loadingController;

    private String today;

    private DatePickerDialog.OnDateSetListener dateSetListener = new PepperDateSetListener(this);

    /**
     * Turns a dash-separated date into display text: the first dash becomes the pepper_date_year
     * string, each later dash the pepper_date_month string, and pepper_date_month_end is appended,
     * so Y-M-D reads Y, year string, M, month string, D, end string.
     */
    private String formatDate(String dataStr) {
        String result = dataStr.replaceFirst("-", getString(R.string.pepper_date_year)).replace("-",
                getString(R.string.pepper_date_month));
        result += getString(R.string.pepper_date_month_end);
        return result;
    }

    private void loadPepperRecords(String startData, String endData) {
        // Tagged with layoutHeader so handleMessage can pick out its result; the task is queued
        // before the range label and loading view change.
        ChilliDetailTask task = new ChilliDetailTask(this);
        task.queueIndex = LayoutIds.layoutHeader;
        task.startDate = startData;
        task.endDate = endData;
        TaskExecutor.getInstance().execute(task);
        rangeView.setText(formatDate(startData) + "-" + formatDate(endData));
        emptyView.setVisibility(View.GONE);
        // Looked up again for each query and put back into its loading state until a result
        // arrives.
        loadingController = (LoadingCtroller) this.findViewById(R.id.loading_controller);
        loadingController.reload();
        loadingController.setVisibility(View.VISIBLE);
    }

    private void showToast(int id) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
    }

    // 校验起止日期后查询
    static void queryByDateRange(PepperManageActivity activity) {
        // The start date is checked first, so with both empty only the missing-start toast
        // appears; a query runs only when both texts are non-empty.
        String startDate = activity.startDateView.getText().toString();
        String endDate = activity.endDateView.getText().toString();
        if (startDate.equals("")) {
            activity.showToast(R.string.pepper_start_date_missing);
        } else if (endDate.equals("")) {
            activity.showToast(R.string.pepper_end_date_missing);
        } else {
            activity.loadPepperRecords(startDate, endDate);
        }
    }

    @Override
    final void handleMessage(BaseActivity activity, Message msg) {
        Task2 task = (Task2) msg.obj;
        // Results with any other queueIndex are ignored.
        if (task.queueIndex == LayoutIds.layoutHeader) {
            // running is treated as the success flag: when set, result holds a CatalogGroup;
            // otherwise the loading view shows failure and a toast is raised.
            if (task.running) {
                CatalogGroup catalogGroup = (CatalogGroup) task.result;
                // The format string receives three HTML-coloured values, the group's id, count and
                // level, and Html.fromHtml renders the colours.
                summaryView.setText(Html.fromHtml(String.format(getString(R.string.pepper_summary),
                        "<font color='#1c86ee'>" + catalogGroup.groupId + "</font>", "<font color='#ff0000'>" + catalogGroup.groupCount + "</font>", "<font color='#ff720a'>" + catalogGroup.groupLevel + "</font>")));
                if (items.size() > 0) {
                    items.clear();
                }
                items.addAll(catalogGroup.items);
                adapter.notifyDataSetChanged();
                if (items.size() != 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                loadingController.success();
            } else {
                loadingController.fail();
                showToast(R.string.pepper_load_runing_fail);
            }
        }
    }

    @Override
    public final void onTaskFinished(Task2 task) {
        // No views are touched here; the task is wrapped in a Message and posted so the update
        // runs through the handler.
        Message m = new Message();
        m.obj = task;
        handler.sendMessage(m);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pepper_manage);
        if (items == null) {
            items = new ArrayList<CatalogItem>();
        }
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, hence the +1; twoDigits pads month and day, so
        // zero-based month 2 and day 5 give 03 and 05.
        today = year + "-" + twoDigits(month + 1) + "-" + twoDigits(day);
        userInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");
        TitleBar titleBar = (TitleBar) this.findViewById(R.id.title_bar);
        titleBar.bindActivity(this);
        startDateView = (TextView) this.findViewById(R.id.tv_pepper_startdate);
        endDateView = (TextView) this.findViewById(R.id.tv_pepper_enddate);
        startDateButton = (Button) this.findViewById(R.id.btn_pepper_startdate);
        rangeView = (TextView) this.findViewById(R.id.pepper_manage_date_range);
        summaryView = (TextView) this.findViewById(R.id.pepper_manage_date_kick_count);
        emptyView = (TextView) this.findViewById(R.id.pepper_empty_jobs_view);
        // Created before the first query at the end of onCreate, since onTaskFinished posts
        // through it.
        handler = new ActivityWeakHandler<PepperManageActivity>(this);
        listView = (ListView) this.findViewById(R.id.pepper_detail_manage_list);
        adapter = new PepperManageAdapter(this, items);
        listView.setAdapter(adapter);

        endDateButton = (Button) this.findViewById(R.id.btn_pepper_enddate);
        queryButton = (Button) this.findViewById(R.id.btn_job_manage_job_query);
        startDateView.setOnClickListener(new ShowDateDialogClickListener(this));
        endDateView.setOnClickListener(new PepperManageDialogListener(this));
        startDateButton.setOnClickListener(new PepperManageRefreshListener(this));
        endDateButton.setOnClickListener(new PepperManageAllJobsListener(this));
        queryButton.setOnClickListener(new PepperManageRewardJobsListener(this));

        loadPepperRecords(today, today);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 0 builds a dialog, a DatePickerDialog seeded with the date from onCreate and
        // reporting to dateSetListener; any other id yields null.
        switch (id) {
            case 0:
                return new DatePickerDialog(this, dateSetListener, year, month, day);
        }
        return null;
    }

    /**
     * Pads values below ten with a leading zero: 7 gives 07, 12 stays 12.
     */
    static String twoDigits(int n) {
        return (n < 10) ? ("0" + n) : String.valueOf(n);
    }
}
