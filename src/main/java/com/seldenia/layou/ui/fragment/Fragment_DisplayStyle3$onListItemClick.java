/*
 * Opens GameBoxActivity for a tapped list row, passing the row's AppNode from otherItems as a
 * Serializable under GameCatalog, with IsGameBox set to true.
 */
package com.seldenia.layou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.seldenia.layou.activity.GameBoxActivity;
import com.seldenia.layou.model.AppNode;

public class Fragment_DisplayStyle3$onListItemClick implements AdapterView.OnItemClickListener
{
	final Fragment_DisplayStyle3 fragment;

	public Fragment_DisplayStyle3$onListItemClick(Fragment_DisplayStyle3 fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
	{
		// The banner header is ListView position 0, so the first data row is position 1 and maps
		// to index 0. The header (index -1) and the footer (index otherItems.size()) fall outside
		// the bounds and are ignored.
		int index = position - 1;
		if (index < 0 || index >= fragment.otherItems.size())
		{
			return;
		}
		AppNode style0Item = fragment.otherItems.get(index);
		Intent intent = new Intent(fragment.getActivity(), GameBoxActivity.class);
		Bundle extras = new Bundle();
		extras.putBoolean("IsGameBox", true);
		extras.putSerializable("GameCatalog", style0Item);
		intent.putExtras(extras);
		fragment.startActivity(intent);
	}
}
