/*
 * Binds one AppNode at construction, and each click passes that node to the game box's
 * openCatalog.
 */
package com.seldenia.layou.ui.fragment;

import android.view.View;

import com.seldenia.layou.model.AppNode;

/**
 * 点击时打开对应的游戏项
 */
final class GameBoxClickListener implements android.view.View.OnClickListener {

	final FragmentGameBox gameBox;
	
	private final AppNode item;
	
	GameBoxClickListener(FragmentGameBox gameBox, AppNode item) {
		this.gameBox = gameBox;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		gameBox.openCatalog(item);
	}

}
