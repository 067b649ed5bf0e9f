/*
 * Parcelable creator that restores RawDataHelper from a parcel. It does not build a new object; it
 * sets rawDataMap on the instance from RawDataHelper.getInstance() to a Hashtable of RawData read
 * by ParcelUtils. Each unparcel therefore replaces that instance's map, and a -1 count sets the
 * map to null.
 */
package com.drateto.securities.utility;

import android.os.Parcel;
import android.os.Parcelable;

import com.drateto.securities.object.RawData;

final class RawDataHelperCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createRawDataHelper(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newRawDataHelperArray(size);
    }

    public RawDataHelper createRawDataHelper(Parcel source) {
        RawDataHelper rawDataHelper = RawDataHelper.getInstance();
        rawDataHelper.rawDataMap = ParcelUtils.readParcelableHashtable(source, String.class, RawData.class);
        return rawDataHelper;
    }

    public RawDataHelper[] newRawDataHelperArray(int i) {
        return new RawDataHelper[i];
    }
}
