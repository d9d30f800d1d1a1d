/*
 * Text watcher on SearchActivity's input that, while no search is running, asks for keyword
 * suggestions on each change to non-empty text. When the text is cleared, it hides the suggestions
 * and shows one of two tip layouts.
 */
package com.seldenia.layou.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.seldenia.layou.R;
import com.seldenia.layou.base.ImageIds;
import com.seldenia.layou.task2.GetSearchKeywordsTask;
import com.seldenia.layou.task.TaskExecutor;

final class SearchTextWatcher implements TextWatcher {

	// Instance Variables ----------------------------------------------------
	final SearchActivity activity;

	// Constructors ----------------------------------------------------------
	SearchTextWatcher(final SearchActivity activity) {
		this.activity = activity;
	}

	// TextWatcher -----------------------------------------------------------
	@Override
	public final void afterTextChanged(final Editable editable) {
	}

	@Override
	public final void beforeTextChanged(final CharSequence sequence, final int start, final int count,
			final int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence sequence, final int start, final int before,
			final int count) {
		// While activity.searching is true, every change is ignored, including clearing the box.
		if (!activity.searching) {
			if (sequence.length() != 0) {
				final GetSearchKeywordsTask request = new GetSearchKeywordsTask(activity);
				// Both queueIndex and requestType become imagePlaceholder, which
				// SearchRefreshListener does not reload.
				request.queueIndex = activity.requestType = ImageIds.imagePlaceholder;
				request.payload = sequence;
				// Each request takes the next lastSuggestVersion, so typing a and then ab gives
				// n+1 and then n+2; newer requests always carry a larger priority.
				request.priority = ++activity.lastSuggestVersion;
				TaskExecutor.getInstance().execute(request);

			} else {
				activity.suggestionList.setVisibility(View.GONE);

				// Empty text shows hasDataTipLayout when results already exist and noDataTipLayout
				// otherwise.
				if (activity.results.size() > 0) {
					activity.findViewById(R.id.noDataTipLayout).setVisibility(View.GONE);
					activity.findViewById(R.id.hasDataTipLayout).setVisibility(View.VISIBLE);
				} else {
					activity.findViewById(R.id.noDataTipLayout).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.hasDataTipLayout).setVisibility(View.GONE);
				}

			}
		}
	}
}
