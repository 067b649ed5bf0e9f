/*
 * Parcelable.Creator that rebuilds NCData through its Parcel constructor and allocates NCData
 * arrays. Each raw interface method delegates to a typed method.
 */
package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;

final class NCDataCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		return parseNCData(parcel);
	}

	public NCData parseNCData(Parcel parcel){
		return new NCData(parcel);
	}
	
	@Override
	public Object[] newArray(int argInt) {
		return allocNCDataArray(argInt);
	}

	public NCData[] allocNCDataArray(int argInt) {
		return new NCData[argInt];
	}
}
