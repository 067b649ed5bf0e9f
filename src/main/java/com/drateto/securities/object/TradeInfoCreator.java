/*
 * Parcelable creator for TradeInfo. Both interface methods forward to helpers that call the Parcel
 * constructor or allocate a typed array.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

final class TradeInfoCreator implements Parcelable.Creator<TradeInfo> {
	@Override
	public TradeInfo createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	@Override
	public TradeInfo[] newArray(int size) {
		return createArray(size);
	}

	public TradeInfo fromParcel(Parcel in) {
		return new TradeInfo(in);
	}

	public TradeInfo[] createArray(int size) {
		return new TradeInfo[size];
	}
}
