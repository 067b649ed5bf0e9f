/*
 * Parcelable.Creator that rebuilds OptionData through its Parcel constructor; newArray returns a
 * real OptionData[], so a caller can cast the Object[] back to it.
 */
package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;

final class OptionDataCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		return parseOptionData(parcel);
	}
	
	public OptionData parseOptionData(Parcel parcel){
		return new OptionData(parcel);
	}

	@Override
	public Object[] newArray(int argInt) {
		return allocOptionDataArray(argInt);
	}

	public OptionData[] allocOptionDataArray(int argInt) {
		return new OptionData[argInt];
	}
}
