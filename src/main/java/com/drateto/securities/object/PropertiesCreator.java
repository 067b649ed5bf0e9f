package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for Properties. All reading is done by the Properties(Parcel) constructor.
 */
final class PropertiesCreator implements Parcelable.Creator<Properties> {
	@Override
	public Properties createFromParcel(Parcel in) {
		return new Properties(in);
	}

	@Override
	public Properties[] newArray(int size) {
		return new Properties[size];
	}
}
