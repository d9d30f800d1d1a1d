/*
 * Drives an expandable list of task sections: each Section is a group row and its entries are
 * child rows. A group row shows the section name and a count sentence whose format is picked by
 * sectionId. The count is coloured through analyColor and rendered with Html.fromHtml. A child row
 * shows an entry's name, its "(entryId/entryType)" fraction, its entryUrl and an action button.
 * The button's label and look come from initBtnText and the entry's state, and taps go to a
 * TaskClickListener for the fragment.
 */
package com.seldenia.layou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldenia.layou.R;
import com.seldenia.layou.activity.ResultDispatcher;
import com.seldenia.layou.model.Section;
import com.seldenia.layou.model.SectionEntry;
import com.seldenia.layou.ui.fragment.Fragment_PickingPepper;
import com.seldenia.layou.ui.fragment.TaskClickListener;

import java.util.ArrayList;

public class PickPepperAdapter extends BaseExpandableListAdapter {
    public boolean isPull = false;
    private Context mContext;
    private Fragment_PickingPepper pick_pepper;
    private ArrayList<Section> mChilliTasks;
    /**
     * btnBgFocus is the background of enabled buttons and btnBgNormal that of disabled ones.
     */
    private int btnBgNormal ;
    private int btnBgFocus;

    public PickPepperAdapter(Context c, Fragment_PickingPepper pick_pepper2,
			ArrayList<Section> chilliTasks) {
		mContext = c;
		pick_pepper = pick_pepper2;
		mChilliTasks = chilliTasks;
        btnBgNormal = R.drawable.btn_app_download_n;
        btnBgFocus = R.drawable.btn_app_download_i;
	}

	/**
	 * Fills a group row. Only sectionId 0, 1 and 2 set the description; any other id leaves it
	 * untouched.
	 */
	private void analyChilliTask(PickPepperImageHolder pickPepperImageHolder,
			final Section Section, boolean isExpanded) {
        pickPepperImageHolder.titleView.setText(Section.sectionName);

        if(Section.sectionId == 0){
            pickPepperImageHolder.descView.setText(Html.fromHtml(
                    String.format(mContext.getString(R.string.get_pepper_info),
                            analyColor(String.valueOf(Section.sectionCount)))));
            // With a zero count in section 0, a request with code "00008" is sent through
            // ResultDispatcher each time this group row is bound, because getGroupView calls this
            // method on every bind.
            if(Section.sectionCount == 0)
            ResultDispatcher.getInstance(mContext).request("00008", "");
        }else if(Section.sectionId == 1){
            pickPepperImageHolder.descView.setText(Html.fromHtml(
                    String.format(mContext.getString(R.string.count_task_download),
                            analyColor(String.valueOf(Section.sectionCount)))));
        }else if(Section.sectionId == 2){
            pickPepperImageHolder.descView.setText(Html.fromHtml(
                    String.format(mContext.getString(R.string.count_task),
                            analyColor(String.valueOf(Section.sectionCount)))));
        }

		// Expanded groups use chillitask_down_n, collapsed ones chillitask_down_i.
		if(isExpanded){
            pickPepperImageHolder.iconView.setImageResource(R.drawable.chillitask_down_n);
        }else{
            pickPepperImageHolder.iconView.setImageResource(R.drawable.chillitask_down_i);
        }
	}

	/**
	 * The subtitle is "(entryId/entryType)", so entryId 2 and entryType 5 give "(2/5)". entrySize
	 * 1 marks the entry finished: the button is disabled with task_finished and no new listener is
	 * set. Otherwise the button shows get when entryId equals entryType, and a TaskClickListener
	 * receives that match as isClickable along with the entryVersion code.
	 */
	private void analyTaskDetail(PickPepperButtonHolder holder, SectionEntry task, boolean isLastChild) {
		boolean isClickable = true;
		int sectionType = task.entryType;
		int taskCount = task.entryId;
        String temp = "(" + taskCount + "/" + sectionType + ")";
        holder.titleView.setText(task.entryName);
        holder.subtitleView.setText(temp);
        holder.priceView.setText(task.entryUrl);
        int state = task.entrySize;
        String codes = task.entryVersion;
        initBtnText(holder, codes);
        if (state == 1) {
            setBtnStates2(holder.actionButton, R.string.task_finished);
        } else {
            if (sectionType == taskCount) {
                setBtnStates(holder.actionButton, R.string.get);
            } else {
                isClickable = false;
            }
            // setOnClickListener also makes the button clickable, so for unmatched entries the
            // gating rests on the isClickable flag.
            holder.actionButton.setOnClickListener(new TaskClickListener(
                    pick_pepper, isClickable, codes));
        }
	}

	/**
	 * Maps the entryVersion code to a button label. Codes 00001 to 00005 show the subtitle and
	 * codes 10001 to 10004 hide it, with 10001 and 10004 keeping the default task_not_open. Any
	 * unlisted code, null included, gets an enabled status_last_version and leaves subtitle
	 * visibility as it was. The exception is 20000, matched ignoring case, which gets a disabled
	 * status_last_version and returns before setBtnStates.
	 */
	private void initBtnText(PickPepperButtonHolder holder, String conditions) {
		int res_id = R.string.task_not_open;
		if ("00001".equals(conditions)) {
			res_id = R.string.get;
			holder.subtitleView.setVisibility(View.VISIBLE);
		} else if ("00002".equals(conditions)) {
			res_id = R.string.goto_hot_pkg;
			holder.subtitleView.setVisibility(View.VISIBLE);
		} else if ("00003".equals(conditions)) {
			res_id = R.string.goto_community;
			holder.subtitleView.setVisibility(View.VISIBLE);
		} else if ("00004".equals(conditions)) {
			res_id = R.string.goto_selections;
			holder.subtitleView.setVisibility(View.VISIBLE);
		} else if ("00005".equals(conditions)) {
			res_id = R.string.create_notice;
			holder.subtitleView.setVisibility(View.VISIBLE);
		} else if ("10001".equals(conditions)) {
			holder.subtitleView.setVisibility(View.GONE);
		} else if ("10002"
				.equals(conditions)) {
			res_id = R.string.upload;
			holder.subtitleView.setVisibility(View.GONE);
		} else if ("10003".equals(conditions)) {
			res_id = R.string.upload_community;
			holder.subtitleView.setVisibility(View.GONE);
		} else if ("10004".equals(conditions)) {
			holder.subtitleView.setVisibility(View.GONE);
		} else {
			if ("20000".equalsIgnoreCase(conditions)) {
				holder.subtitleView.setVisibility(View.GONE);
				setBtnStates2(holder.actionButton, R.string.status_last_version);
				return;
			}
			res_id = R.string.status_last_version;
		}
		setBtnStates(holder.actionButton, res_id);
	}

	/**
	 * Enabled look: clickable, white text on btnBgFocus.
	 */
	private void setBtnStates(Button btn, int res_id) {
		btn.setClickable(true);
		btn.setText(res_id);
		btn.setTextColor(Color.WHITE);
        btn.setBackgroundResource(btnBgFocus);

	}

	/**
	 * Disabled look: not clickable, black text on btnBgNormal.
	 */
	private void setBtnStates2(Button btn, int res_id) {
		btn.setClickable(false);
		btn.setText(res_id);
		btn.setTextColor(Color.BLACK);
        btn.setBackgroundResource(btnBgNormal);
	}

	/**
	 * Wraps text in a font tag with colour #ff7800 for Html.fromHtml, so "3" becomes <font
	 * color='#ff7800'>3</font>.
	 */
	public String analyColor(String text) {
		String s = "<font color='#ff7800'>" + text + "</font>";
		return s;
	}

	@Override
	public Object getChild(int paramInt1, int paramInt2) {
		// Indexes the section list by group, then that section's entries by child.
		return mChilliTasks.get(paramInt1).entries.get(paramInt2);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, matching hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		PickPepperButtonHolder holder;
		// Inflates item_chilli_task_detail once per row view and keeps its holder in the tag;
		// every bind goes through analyTaskDetail.
		if (convertView == null) {
			holder = new PickPepperButtonHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_chilli_task_detail, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title_task_detail);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.tv_subtitle_task_detail);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_price_task_detail);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.wBtn_get_task_detail);
			convertView.setTag(holder);
		} else {
			holder = (PickPepperButtonHolder) convertView.getTag();
		}
		analyTaskDetail(holder, mChilliTasks.get(groupPosition).entries.get(childPosition), isLastChild);
		return convertView;
	}

	@Override
	public int getChildrenCount(int paramInt) {
		return mChilliTasks.get(paramInt).entries.size();
	}

	@Override
	public Object getGroup(int paramInt) {
		return mChilliTasks.get(paramInt);
	}

	@Override
	public int getGroupCount() {
		return mChilliTasks.size();
	}

	@Override
	public long getGroupId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getGroupView(int paramInt, boolean isExpanded,
			View convertView, ViewGroup parent) {
		PickPepperImageHolder holder;
		// Inflates item_chilli_task once per group view and keeps its holder in the tag; every
		// bind goes through analyChilliTask.
		if (convertView == null) {
			holder = new PickPepperImageHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_chilli_task, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title_task);
			holder.descView = (TextView) convertView
					.findViewById(R.id.tv_desc_task);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_icon_task);
			convertView.setTag(holder);
		} else {
			holder = (PickPepperImageHolder) convertView.getTag();
		}
		analyChilliTask(holder, mChilliTasks.get(paramInt), isExpanded);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Children are never selectable; taps are handled by the action button's listener.
	 */
	@Override
	public boolean isChildSelectable(int paramInt1, int paramInt2) {
		return false;
	}

}
