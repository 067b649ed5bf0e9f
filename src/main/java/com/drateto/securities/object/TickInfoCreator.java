/*
 * Rebuilds TickInfo from a Parcel by reading the max, min and tick strings in that order, which
 * must match the order they were written. newArray yields an array of nulls.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

final class TickInfoCreator implements Parcelable.Creator<TickInfo> {
	@Override
	public TickInfo createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	@Override
	public TickInfo[] newArray(int size) {
		return createArray(size);
	}

	public TickInfo fromParcel(Parcel in) {
		TickInfo tickInfo = new TickInfo();
		tickInfo.max = in.readString();
		tickInfo.min = in.readString();
		tickInfo.tick = in.readString();
		return tickInfo;
	}

	public TickInfo[] createArray(int size) {
		return new TickInfo[size];
	}
}
