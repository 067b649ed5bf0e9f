/*
 * Holds storage flags in a lazily created process-wide instance that getInstance returns and that
 * CryptoUtil consults for enableEncrypt. Only enableEncrypt travels through a Parcel, as a boxed
 * Boolean; delayEncrypt is not written.
 */
package com.drateto.finance.sqlite.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StorageInfo implements Parcelable, Serializable {
    private static StorageInfo instance = null;
    public static Parcelable.Creator<StorageInfo> creator = new StorageInfoCreator();
    /**
     * CREATOR copies creator when the class is initialized, so assigning creator later does not
     * change CREATOR.
     */
    public static final Parcelable.Creator<StorageInfo> CREATOR = creator;

    public boolean enableEncrypt = false;
    public boolean delayEncrypt;

    /**
     * Creates the shared instance on the first call. Instances built with new or from a Parcel do
     * not replace it.
     */
    public static StorageInfo getInstance() {
        if (instance == null) {
            instance = new StorageInfo();
        }
        return instance;
    }

    public StorageInfo() {
    }

    public StorageInfo(Parcel p) {
        this();
        // Unboxes the value, which relies on readValue returning the Boolean that writeToParcel
        // wrote.
        this.enableEncrypt = ((Boolean) p.readValue(Boolean.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(Boolean.valueOf(this.enableEncrypt));
    }
}
