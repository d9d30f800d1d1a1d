package com.seldenia.sdk.interfaces;

import android.view.View;

/**
 * Cell factory and selection styling for PaySelectorGrid.
 */
public interface PayGridCallback {

	View initPayImgTextView(View view, String item, int position);

	boolean setBg(View view);

	boolean setClickBg(View view, String item, int position);
}
