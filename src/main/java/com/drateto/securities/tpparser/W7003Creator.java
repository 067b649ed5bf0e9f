/*
 * Parcelable creator for W7003. Reading a parcel creates a fresh W7003 and stores the parcel's
 * string in the static W7003.parcelText, which every instance shares.
 */
package com.drateto.securities.tpparser;

import android.os.Parcel;
import android.os.Parcelable;

final class W7003Creator implements Parcelable.Creator {
	public Object createFromParcel(Parcel in) {
		return readW7003(in);
	}

	public Object[] newArray(int size) {
		return createW7003Array(size);
	}

	public W7003 readW7003(Parcel source) {
		W7003 user = new W7003();
		W7003.parcelText = source.readString();
		return user;
	}

	public W7003[] createW7003Array(int size) {
		return new W7003[size];
	}
}
