/*
 * Shows an expandable list of sections for a user and carries out the actions its rows hold.
 * onCreate reads the UserInfo argument and starts a task with queueIndex layoutItem. Finished
 * tasks come back through onTaskFinished, which posts them to a UiHandler that calls
 * handleMessage. The first result builds the adapter and expands all groups. A later layoutToolbar
 * task, started by requestData, refills the same list while a progress dialog is shown.
 * handleAction maps action codes to a request, a return to MainActivity, or profile screens whose
 * return finishes the host activity.
 */
package com.seldenia.layou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.seldenia.layou.R;
import com.seldenia.layou.activity.BindActivity;
import com.seldenia.layou.activity.BindPhoneActivity;
import com.seldenia.layou.activity.ChangeHeadActivity;
import com.seldenia.layou.activity.MainActivity;
import com.seldenia.layou.activity.UserInfoActivity;
import com.seldenia.layou.adapter.PickPepperAdapter;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.base.LayoutIds;
import com.seldenia.layou.model.Section;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.ChilliTaskSync;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.ui.component.MessageDialog;

import java.util.ArrayList;

public class Fragment_PickingPepper extends BaseFragment implements TaskListener2 {
	/**
	 * Receives the finished tasks that onTaskFinished posts and passes them to handleMessage.
	 */
	private UiHandler<Fragment_PickingPepper> handler;
	private ExpandableListView listView;
	private LoadingCtroller loadingView;
	UserInfo userInfo;
	private PickPepperAdapter adapter;
	private MessageDialog loadingDialog;
	/**
	 * The one list the adapter shows; it is filled in place so that the adapter made on first load
	 * always sees the current data.
	 */
	private ArrayList<Section> pepperList;

	/**
	 * Stores info under "userInfo", the key onCreate reads; without these arguments,
	 * getArguments() in onCreate returns null.
	 */
	public static final Fragment_PickingPepper newInstance(UserInfo info) {
		Fragment_PickingPepper f = new Fragment_PickingPepper();
		Bundle bundle = new Bundle(1);
		bundle.putSerializable("userInfo", info);
		f.setArguments(bundle);
		return f;
	}

	@Override
	final void handleMessage(BaseFragment baseFragment, Message msg) {
		super.handleMessage(baseFragment, msg);
		// A true running flag takes the success path, where result holds an ArrayList of Section;
		// otherwise the loading view shows failure.
		Task2 task = (Task2) msg.obj;

		if (task.queueIndex == LayoutIds.layoutItem) {
			if (task.running) {
				// On first load the list is still empty from onCreate, so addAll gives exactly the
				// fetched sections.
				pepperList.addAll((ArrayList<Section>) task.result);
				// init adapter
				adapter = new PickPepperAdapter(getActivity(), this, pepperList);
				listView.setAdapter(adapter);

				// Each group is expanded after the adapter is set, so the list opens fully
				// expanded.
				for (int i = 0; i < adapter.getGroupCount(); i++) {
					listView.expandGroup(i);
				}
				loadingView.success();
			} else {
				loadingView.fail();
			}
		} else if (task.queueIndex == LayoutIds.layoutToolbar) {
			if (task.running) {
				// The same list object is cleared and refilled, so notifyDataSetChanged on the
				// adapter shows the new sections; this path needs the adapter from a successful
				// first load.
				if (pepperList.size() > 0) {
					pepperList.clear();
				}
				pepperList.addAll((ArrayList<Section>) task.result);
				adapter.notifyDataSetChanged();
				loadingView.success();
			} else {
				loadingView.fail();
				Toast.makeText(getActivity(), R.string.pepper_submit_failure, Toast.LENGTH_SHORT).show();
			}
			// Closes the dialog that requestData showed, on both success and failure.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP removes the activities that sit above an existing MainActivity in
	 * the task.
	 */
	final void goToMain() {
		Intent intent = new Intent(getActivity(), MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	// 根据条目的动作编号执行对应操作
	static void handleAction(Fragment_PickingPepper pepper, String action) {
		// action must be a decimal integer string; Integer.parseInt throws NumberFormatException
		// on anything else, including null.
		switch (Integer.parseInt(action)) {
		// Action 1 sends the list request again with the payload "00001".
		case 1:
			pepper.requestData("00001");
			break;
		case 2:
		case 3:
		case 4:
		case 5:
			pepper.goToMain();
			break;
		// Request codes 10001 to 10003 are the ones onActivityResult checks, so coming back from
		// any of these screens finishes the host activity.
		case 10001: {
			Intent intent = new Intent(pepper.getActivity(), ChangeHeadActivity.class);
			intent.putExtra("from_usercenter", true);
			pepper.startActivityForResult(intent, 10001);
			break;
		}
		case 10002: {
			Intent intent = new Intent(pepper.getActivity(), UserInfoActivity.class);
			intent.putExtra(AppConfig.userInfoFile, pepper.userInfo);
			pepper.startActivityForResult(intent, 10002);
			break;
		}
		case 10003: {
			// An isBindMobNum of 0 opens BindActivity and any other value opens BindPhoneActivity,
			// both under request code 10003.
			if (pepper.userInfo.isBindMobNum == 0) {
				Intent intent = new Intent(pepper.getActivity(), BindActivity.class);
				intent.putExtra(AppConfig.userInfoFile, pepper.userInfo);
				pepper.startActivityForResult(intent, 10003);
				break;
			}
			Intent intent = new Intent(pepper.getActivity(), BindPhoneActivity.class);
			intent.putExtra(AppConfig.userInfoFile, pepper.userInfo);
			pepper.startActivityForResult(intent, 10003);
			break;
		}
		case 10004:
			pepper.goToMain();
			break;
		// Codes not listed are ignored.
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The host finishes whatever the resultCode is, so a cancelled child screen also closes
		// it.
		if (requestCode == 10001 || requestCode == 10002 || requestCode == 10003) {
			getActivity().finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new UiHandler<Fragment_PickingPepper>(this);
		// This needs the arguments that newInstance supplies; without them the call throws.
		userInfo = (UserInfo) getArguments().getSerializable("userInfo");
		if (pepperList == null) {
			pepperList = new ArrayList<Section>();
		}
		// queueIndex layoutItem routes this result to the first-load branch of handleMessage.
		ChilliTaskSync task = new ChilliTaskSync(this, 0);
		task.queueIndex = LayoutIds.layoutItem;
		TaskExecutor.getInstance().execute(task);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pepper, null);
		listView = (ExpandableListView) view.findViewById(R.id.pepper_elv_list);
		loadingView = (LoadingCtroller) view.findViewById(R.id.pepper_loading_view);
		return view;
	}

	@Override
	public final void onTaskFinished(Task2 task) {
		// The task travels as msg.obj, and views are only touched later in handleMessage.
		Message msg = new Message();
		msg.obj = task;
		handler.sendMessage(msg);
	}

	/**
	 * The phone value becomes the task payload. The dialog is shown right after the task is handed
	 * to the executor and is dismissed by the layoutToolbar branch of handleMessage.
	 */
	public final void requestData(String phone) {
		ChilliTaskSync task = new ChilliTaskSync(this, 1);
		task.queueIndex = LayoutIds.layoutToolbar;
		task.payload = phone;
		TaskExecutor.getInstance().execute(task);

		loadingDialog = new MessageDialog(getActivity());
		loadingDialog.setMessage(R.string.pepper_submitting);
		loadingDialog.show();
	}
}
