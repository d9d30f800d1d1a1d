package com.seldenia.layou.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.seldenia.layou.R;
import com.seldenia.layou.activity.CommitCommentActivity;

/**
 * The comment tab's header button. With the game installed it opens CommitCommentActivity for the
 * game; otherwise, as its label says, it starts what the page's download button does.
 */
final class CommentButtonClickListener implements View.OnClickListener {

	final ContentCommentFragment fragment;

	CommentButtonClickListener(ContentCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.activity.isDownloaded()) {
			Intent intent = new Intent(fragment.activity, CommitCommentActivity.class);
			intent.putExtra("catalog", fragment.activity.getCatalog());
			fragment.startActivity(intent);
		} else {
			fragment.activity.findViewById(R.id.layout_bottom).performClick();
		}
	}
}
