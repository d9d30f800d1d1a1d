/*
 * Creator callbacks that rebuild TransformViewPager.SavedState from a Parcel with the given class
 * loader and allocate typed arrays of it.
 */
package com.seldenia.layou.ui.component;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
	
	@Override
	public final Object createFromParcel(Parcel in, ClassLoader loader) {
		return new TransformViewPager.SavedState(in, loader);
	}

	@Override
	public final Object[] newArray(int size) {
		return new TransformViewPager.SavedState[size];
	}
}
