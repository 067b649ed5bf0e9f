/*
 * Rebuilds CustomListData objects from a Parcel by passing the Parcel to the CustomListData
 * constructor, and allocates typed arrays of them.
 */
package com.drateto.finance.sqlite.util;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomListDataCreator implements Parcelable.Creator<CustomListData> {

	@Override
	public CustomListData createFromParcel(Parcel source) {
		return new CustomListData(source);
	}

	@Override
	public CustomListData[] newArray(int size) {
		return new CustomListData[size];
	}
}
