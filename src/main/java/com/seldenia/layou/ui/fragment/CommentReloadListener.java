package com.seldenia.layou.ui.fragment;

import com.seldenia.layou.ui.component.OnReloadListener;

/**
 * Retry handler for the comment tab. It resets the loading view and loads the first page again.
 */
final class CommentReloadListener implements OnReloadListener {

	final ContentCommentFragment fragment;

	CommentReloadListener(ContentCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReload() {
		fragment.loadingController.reload();
		fragment.loadFirstPage();
	}
}
