/*
 * Parcelable.Creator that rebuilds STKItem through its Parcel constructor and allocates STKItem
 * arrays. The raw interface methods delegate to the typed ones.
 */
package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;

final class STKItemCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		return parseStkItem(parcel);
	}

	public STKItem parseStkItem(Parcel parcel){
		return new STKItem(parcel);
	}
	
	@Override
	public Object[] newArray(int size) {
		return allocStkItemArray(size);
	}

	public STKItem[] allocStkItemArray(int size) {
		return new STKItem[size];
	}
}
