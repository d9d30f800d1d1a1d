/*
 * Sorts ItemInfo entries by ascending position; any other object type fails the cast with a
 * ClassCastException.
 */
package com.seldenia.layou.ui.component;

import java.util.Comparator;

/**
 * 将item按position排序的比较器
 */
final class ItemOrderComparator implements Comparator {

	@Override
	public int compare(Object object1, Object object2) {
		return ((ItemInfo) object1).position - ((ItemInfo) object2).position;
	}

}
