/*
 * Click listener holding a single AppNode, which on any click passes it to
 * FragmentGameBox.openCatalog, the same action as the other game-box listeners.
 */
package com.seldenia.layou.ui.fragment;

import android.view.View;

import com.seldenia.layou.model.AppNode;

final class GameBoxClickListener2 implements View.OnClickListener {

	private final AppNode item;

	final FragmentGameBox fragment;

	GameBoxClickListener2(FragmentGameBox fragmentGameBox, AppNode item) {
		fragment = fragmentGameBox;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		fragment.openCatalog(item);
	}
}
