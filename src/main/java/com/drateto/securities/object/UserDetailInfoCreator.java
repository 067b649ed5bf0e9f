/*
 * Rebuilds UserDetailInfo from a Parcel by reading every field in one fixed sequence of strings,
 * ints, two String-to-String maps and boxed Booleans. Parcels carry no field names, so this order
 * must match the writer's exactly. Adding, dropping or moving one read shifts every value read
 * after it into the wrong field.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.drateto.securities.utility.ParcelUtils;

final class UserDetailInfoCreator implements Parcelable.Creator<UserDetailInfo> {
	@Override
	public UserDetailInfo createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	@Override
	public UserDetailInfo[] newArray(int size) {
		return createArray(size);
	}

	public UserDetailInfo fromParcel(Parcel in) {
		// Starts from the no-argument constructor and then assigns fields directly, so each value
		// read here replaces whatever that constructor set.
		UserDetailInfo userDetailInfo = new UserDetailInfo();
		userDetailInfo.TYPE = in.readString();
		userDetailInfo.BID = in.readString();
		userDetailInfo.AC = in.readString();
		// Two flags travel as ints, and only 1 becomes true, so 0, 2 or -1 all read back as false.
		userDetailInfo.NeedCA = in.readInt() == 1;
		userDetailInfo.availableLoan = in.readInt() == 1;
		userDetailInfo.ENumber = in.readString();
		userDetailInfo.FTemp = in.readString();
		userDetailInfo.hidden = in.readString();
		userDetailInfo.ID = in.readString();
		userDetailInfo.SIGN = in.readString();
		userDetailInfo.BIDNAME = in.readString();
		userDetailInfo.USERNAME = in.readString();
		userDetailInfo.TOUCHSTR = in.readString();
		userDetailInfo.StockDT_Msg = in.readString();
		userDetailInfo.StockDT_Msg_Color = in.readString();
		userDetailInfo.STKDayTradeFlag = in.readString();
		userDetailInfo.birthday = in.readString();
		// The display name goes through its setter rather than a direct field write, unlike the
		// fields around it.
		userDetailInfo.setDisplayAccName(in.readString());
		// ParcelUtils reads both maps with String keys and values. They come before the two flags
		// that say whether a connection was defined.
		userDetailInfo.connectionTypeMap = ParcelUtils.readHashMap(in, String.class,
				String.class);
		userDetailInfo.connectionOrderTypeMap = ParcelUtils.readHashMap(in,
				String.class, String.class);
		// These flags use readValue, which returns a boxed Boolean and yields null if null was
		// written.
		userDetailInfo.hasDefineConnection = (Boolean) in.readValue(Boolean.class
				.getClassLoader());
		userDetailInfo.hasDefineOrderConnection = (Boolean) in.readValue(Boolean.class
				.getClassLoader());
		userDetailInfo.CSKEY = in.readString();
		userDetailInfo.isCAApply = in.readString();
		userDetailInfo.sellStockForRepayment = (Boolean) in.readValue(Boolean.class
				.getClassLoader());
		userDetailInfo.bidAcc = in.readString();
		return userDetailInfo;
	}

	public UserDetailInfo[] createArray(int size) {
		return new UserDetailInfo[size];
	}
}
