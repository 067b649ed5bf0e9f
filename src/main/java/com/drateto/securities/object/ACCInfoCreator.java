/*
 * Android Parcelable creator for ACCInfo: it rebuilds each object through ACCInfo's Parcel
 * constructor and allocates typed arrays for the framework.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

final class ACCInfoCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public ACCInfo fromParcel(Parcel source) {
		return new ACCInfo(source);
	}

	public ACCInfo[] createArray(int size) {
		return new ACCInfo[size];
	}
}
