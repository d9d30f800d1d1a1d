/*
 * Keeps the looping ad carousel and its page indicator in step when a carousel index is selected.
 * The item list carries one padding copy at each end, so index i maps to indicator dot i - 1.
 */
package com.seldenia.layou.ui.fragment;

import com.seldenia.layou.R;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.ui.component.OnIndexSelectedListener;
import com.seldenia.layou.ui.component.PageStateSmallView;

import java.util.ArrayList;

final class DisplayStyle0PageListener implements OnIndexSelectedListener {
	final Fragment_DisplayStyle0 style;

	DisplayStyle0PageListener(Fragment_DisplayStyle0 style) {
		this.style = style;
	}

	@Override
	public final void onIndexSelected(int index) {
		PageStateSmallView pageState = (PageStateSmallView) style.headerView.findViewById(R.id.state_ad_page);
		ArrayList<AppNode> adList = style.adScrollView.getItems();
		if (index == 0) { // 向左循环
			// Example: 3 real ads give a list of 5 items, so landing on index 0 jumps to index 3,
			// the last real ad, and focuses dot 2.
			style.adScrollView.setCurrentItem(adList.size() - 2, false);
			pageState.setFocus(adList.size() - 3);
		} else if (index == adList.size() - 1) { // 向右循环
			// Landing on the trailing copy, index 4 of 5, jumps back to index 1, the first real
			// ad, with false passed as in the branch above.
			style.adScrollView.setCurrentItem(1, false);
			pageState.setFocus(0);
		} else {
			// Interior indices are shifted by the leading copy, so index 2 focuses dot 1.
			pageState.setFocus(index - 1);
		}
	}
}
