package com.drateto.telegram.object.mtf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One permission entry of a GetLogin reply; the reply's callers read no field of it, so it carries none.
 */
public class Authority implements Parcelable {

    public Authority() {
    }

    Authority(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }

    public static final Creator<Authority> CREATOR = new Creator<Authority>() {
        @Override
        public Authority createFromParcel(Parcel in) {
            return new Authority(in);
        }

        @Override
        public Authority[] newArray(int size) {
            return new Authority[size];
        }
    };
}
