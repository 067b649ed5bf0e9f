/*
 * Parcelable creator for RawData: the untyped interface methods delegate to typed ones that
 * rebuild a RawData from a Parcel or allocate a RawData array.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

final class RawDataCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel parcel) {
        return newRawData(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newRawDataArray(i);
    }

    public RawData newRawData(Parcel parcel){
    	return new RawData(parcel);
    }
    
    public RawData[] newRawDataArray(int i){
    	return new RawData[i];
    }
}
