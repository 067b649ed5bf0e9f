/*
 * Parcelable creator for TPParameters: createFromParcel passes the parcel to the TPParameters
 * constructor that takes a Parcel, and newArray returns an array of nulls of the requested size.
 */
package com.drateto.securities.utility;

import android.os.Parcel;
import android.os.Parcelable;

final class TPParametersCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createTPParameters(source);
    }

    @Override
    public Object[] newArray(int size)
    {
        return newTPParametersArray(size);
    }

    public TPParameters createTPParameters(Parcel in) {
        TPParameters tpParameters= new TPParameters(in);
        return tpParameters;
    }

    public TPParameters[] newTPParametersArray(int i)
    {
        return new TPParameters[i];
    }
}
