/*
 * Parcelable creator for StrategyDetailInfo. Each interface method delegates to a public helper,
 * one calling the class's Parcel constructor and the other allocating an empty typed array.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

final class StrategyDetailInfoCreator implements
		Parcelable.Creator<StrategyDetailInfo> {
	@Override
	public StrategyDetailInfo createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	@Override
	public StrategyDetailInfo[] newArray(int size) {
		return createArray(size);
	}

	public StrategyDetailInfo fromParcel(Parcel in) {
		return new StrategyDetailInfo(in);
	}

	public StrategyDetailInfo[] createArray(int size) {
		return new StrategyDetailInfo[size];
	}
}
