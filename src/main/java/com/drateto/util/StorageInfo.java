/*
 * Holds the file-encryption switches in a lazily created shared instance that FileStorageUtil and
 * EncryptUtil read; parceling carries only enableEncrypt, so delayEncrypt is not restored from a
 * Parcel.
 */
package com.drateto.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StorageInfo implements Parcelable, Serializable {

	private static StorageInfo instance = null;

	public static StorageInfo getInstance() {
		if (instance == null) {
			instance = new StorageInfo();
		}
		
		return instance;
	}

	public boolean enableEncrypt = false;

	public boolean delayEncrypt;

	public StorageInfo() {
		super();
	}

	public StorageInfo(Parcel in) {
		this();

		// Must read exactly the single boxed Boolean that writeToParcel writes, in the same
		// position.
		Boolean bEnableEncrypt = (Boolean) in.readValue(boolean.class
				.getClassLoader());
		enableEncrypt = bEnableEncrypt.booleanValue();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(Boolean.valueOf(enableEncrypt));
	}

    public static Parcelable.Creator<StorageInfo> parcelCreator = new StorageInfoCreator();
    public static final Parcelable.Creator<StorageInfo> CREATOR = parcelCreator;
}
