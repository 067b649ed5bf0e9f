package com.drateto.trade.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PassArguments from a parcel.
 */
final class PassArgumentsCreator implements Parcelable.Creator<PassArguments> {

    @Override
    public PassArguments createFromParcel(Parcel in) {
        return new PassArguments(in);
    }

    @Override
    public PassArguments[] newArray(int size) {
        return new PassArguments[size];
    }
}
