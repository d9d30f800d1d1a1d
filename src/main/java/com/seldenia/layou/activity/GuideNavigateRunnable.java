package com.seldenia.layou.activity;

/**
 * Opens the main screen once the guide's short delay has passed.
 */
final class GuideNavigateRunnable implements Runnable {

	final GuideActivity activity;

	GuideNavigateRunnable(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		GuideActivity.startMainActivity(activity);
	}
}
