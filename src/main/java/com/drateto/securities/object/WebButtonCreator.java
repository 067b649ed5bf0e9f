/*
 * Parcelable creator for WebButton. Parcels are read by the class's own Parcel constructor, and
 * arrays start filled with nulls.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

final class WebButtonCreator implements Parcelable.Creator<WebButton> {
	@Override
	public WebButton createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	@Override
	public WebButton[] newArray(int size) {
		return createArray(size);
	}

	public WebButton fromParcel(Parcel in) {
		return new WebButton(in);
	}

	public WebButton[] createArray(int size) {
		return new WebButton[size];
	}
}
