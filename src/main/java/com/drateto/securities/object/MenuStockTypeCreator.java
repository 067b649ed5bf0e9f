/*
 * Parcelable creator that decodes AccountMenuHelper.MenuStockType from a single int holding the
 * constant's ordinal.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

final class MenuStockTypeCreator implements
		Parcelable.Creator<AccountMenuHelper.MenuStockType> {
	@Override
	public AccountMenuHelper.MenuStockType createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	@Override
	public AccountMenuHelper.MenuStockType[] newArray(int size) {
		return createArray(size);
	}

	public AccountMenuHelper.MenuStockType fromParcel(Parcel in) {
		// An int of 0 gives the first constant in declaration order. A negative or too large int
		// throws ArrayIndexOutOfBoundsException.
		return AccountMenuHelper.MenuStockType.values()[in.readInt()];
	}

	public AccountMenuHelper.MenuStockType[] createArray(int size) {
		return new AccountMenuHelper.MenuStockType[size];
	}
}
