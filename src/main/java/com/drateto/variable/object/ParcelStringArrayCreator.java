/*
 * Parcelable.Creator for ParcelStringArray: createFromParcel calls its Parcel constructor, and
 * newArray returns a real ParcelStringArray[], so casting the Object[] back succeeds.
 */
package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelStringArrayCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		return parseStringArray(parcel);
	}
	
	public ParcelStringArray parseStringArray(Parcel parcel){
		return new ParcelStringArray(parcel);
	}

	@Override
	public Object[] newArray(int argInt) {
		return allocStringArray(argInt);
	}

	public ParcelStringArray[] allocStringArray(int argInt) {
		return new ParcelStringArray[argInt];
	}
}
