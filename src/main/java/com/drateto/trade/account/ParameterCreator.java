/*
 * Rebuilds AccountsDetail.Parameter objects from a Parcel for Android's Parcelable mechanism. The
 * untyped interface methods delegate to typed helpers, which construct each object through
 * Parameter's Parcel constructor and allocate arrays of the requested size.
 */
package com.drateto.trade.account;

import android.os.Parcel;
import android.os.Parcelable;

final class ParameterCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return createParameter(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createParameterArray(size);
    }

    public AccountsDetail.Parameter createParameter(Parcel in) {
        return new AccountsDetail.Parameter(in);
    }

    public AccountsDetail.Parameter[] createParameterArray(int size) {
        return new AccountsDetail.Parameter[size];
    }
}
