package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for UserInfo. All reading is done by the UserInfo(Parcel) constructor.
 */
final class UserInfoCreator implements Parcelable.Creator<UserInfo> {
	@Override
	public UserInfo createFromParcel(Parcel in) {
		return new UserInfo(in);
	}

	@Override
	public UserInfo[] newArray(int size) {
		return new UserInfo[size];
	}
}
