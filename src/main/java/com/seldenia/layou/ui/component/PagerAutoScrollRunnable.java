package com.seldenia.layou.ui.component;

/**
 * TransformViewPager使用的Runnable
 */
final class PagerAutoScrollRunnable implements Runnable {

	final TransformViewPager pager;
	
	PagerAutoScrollRunnable(TransformViewPager pager) {
		this.pager = pager;
	}
	
	@Override
	public void run() {
		// Runs showNextPage on the pager, then schedules itself again, so the runs repeat.
		TransformViewPager.showNextPage(pager);
		pager.scheduleNext();
	}

}
