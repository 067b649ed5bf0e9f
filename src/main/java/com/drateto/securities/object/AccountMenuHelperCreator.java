/*
 * Android's Parcelable machinery calls this to rebuild AccountMenuHelper objects. Both interface
 * methods hand off to public helpers: one calls the Parcel constructor, the other allocates an
 * empty array.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountMenuHelperCreator implements
		Parcelable.Creator<AccountMenuHelper> {
	@Override
	public AccountMenuHelper createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	@Override
	public AccountMenuHelper[] newArray(int size) {
		return createArray(size);
	}

	public AccountMenuHelper fromParcel(Parcel in) {
		return new AccountMenuHelper(in);
	}

	public AccountMenuHelper[] createArray(int size) {
		return new AccountMenuHelper[size];
	}
}
