package com.seldenia.layou.ui.component;

/**
 * Information about a page offset/position.
 */
final class ItemInfo {

	Object item;

	/**
	 * Stored as float, unlike the integer position.
	 */
	float offset;

	int position;

	float widthFactor;

	boolean scrolling;

}
