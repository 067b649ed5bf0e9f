/*
 * Parcelable user record whose name and two string lists travel as Serializable values. A trailing
 * int is written as 0, then read back and discarded. stockGroups is not written to the Parcel.
 */
package com.drateto.finance.sqlite.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UserData implements Parcelable {

	public String userName;
	public ArrayList<String> favoriteCodes;
	public ArrayList<String> groupNames;
	public ArrayList<ArrayList<Stockinfo>> stockGroups;

	public UserData() {
		favoriteCodes = new ArrayList<String>();
		groupNames = new ArrayList<String>();
		stockGroups = new ArrayList<ArrayList<Stockinfo>>();
	}

	/**
	 * Reads fields in writeToParcel's order. stockGroups is initialized only by the no-argument
	 * constructor.
	 */
	public UserData(Parcel source) {
		this.userName = source.readString();
		this.favoriteCodes = (ArrayList<String>) source.readSerializable();
		this.groupNames = (ArrayList<String>) source.readSerializable();

		// Consumes the int written last by writeToParcel, so the read position ends where the
		// write did.
		source.readInt();
	}

	public static final Parcelable.Creator<UserData> CREATOR = new UserDataCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(this.userName);
		dest.writeSerializable(this.favoriteCodes);
		dest.writeSerializable(this.groupNames);
		dest.writeInt(0);
	}

}
