package com.seldenia.sdk.common;

import android.content.Context;
import android.widget.ScrollView;

/**
 * The scrolling body of the pay container.
 */
public class PayScrollView extends ScrollView {

	public PayScrollView(Context context) {
		super(context);
	}
}
