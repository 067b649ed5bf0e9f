/*
 * Parcelable creator for StrategyInfo. Reading goes through the Parcel constructor, and newArray
 * returns an array whose slots are all null.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

final class StrategyInfoCreator implements
		Parcelable.Creator<StrategyInfo> {
	@Override
	public StrategyInfo createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	@Override
	public StrategyInfo[] newArray(int size) {
		return createArray(size);
	}

	public StrategyInfo fromParcel(Parcel in) {
		return new StrategyInfo(in);
	}

	public StrategyInfo[] createArray(int size) {
		return new StrategyInfo[size];
	}
}
