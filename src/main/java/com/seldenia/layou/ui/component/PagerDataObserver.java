/*
 * Adapter observer that sends both change and invalidation to the pager's dataSetChanged.
 */
package com.seldenia.layou.ui.component;

import android.database.DataSetObserver;

final class PagerDataObserver extends DataSetObserver {
	
	final TransformViewPager pager;

	private PagerDataObserver(TransformViewPager pager) {
		this.pager = pager;
	}

	/**
	 * Delegates to the private constructor; the byte is ignored.
	 */
	PagerDataObserver(TransformViewPager pager, byte unused) {
		this(pager);
	}

	@Override
	public final void onChanged() {
		this.pager.dataSetChanged();
	}

	@Override
	public final void onInvalidated() {
		this.pager.dataSetChanged();
	}
}
