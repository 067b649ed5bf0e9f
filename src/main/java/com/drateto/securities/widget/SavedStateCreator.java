/*
 * Parcelable creator that rebuilds CustomDatePicker.SavedState from a parcel and allocates typed
 * arrays of it. The untyped interface methods delegate to the typed helpers.
 */
package com.drateto.securities.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return newSavedState(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newSavedStateArray(size);
	}

	public CustomDatePicker.SavedState newSavedState(Parcel parcel) {
		return new CustomDatePicker.SavedState(parcel);
	}

	public CustomDatePicker.SavedState[] newSavedStateArray(int size) {
		return new CustomDatePicker.SavedState[size];
	}
}
