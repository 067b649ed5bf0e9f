/*
 * Parcelable creator for UserGroup. Both interface methods forward to helpers that use the Parcel
 * constructor or allocate a typed array.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

final class UserGroupCreator implements Parcelable.Creator<UserGroup> {
	@Override
	public UserGroup createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	@Override
	public UserGroup[] newArray(int size) {
		return createArray(size);
	}

	public UserGroup fromParcel(Parcel in) {
		return new UserGroup(in);
	}

	public UserGroup[] createArray(int size) {
		return new UserGroup[size];
	}
}
