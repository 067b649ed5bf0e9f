/*
 * Rebuilds Stockinfo objects from a Parcel and allocates typed Stockinfo arrays for Android's
 * Parcelable machinery.
 */
package com.drateto.finance.sqlite.util;

import android.os.Parcel;
import android.os.Parcelable;

final class StockinfoCreator implements Parcelable.Creator {
    
    public Stockinfo createStockinfo(Parcel parcel) {
        return new Stockinfo(parcel);
    }
    
    public Stockinfo[] newStockinfoArray(int i) {
        return new Stockinfo[i];
    }
    
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Delegates, so both entry points build the object the same way.
        return createStockinfo(parcel);
    }
    
    @Override
    public Object[] newArray(int i) {
        return newStockinfoArray(i);
    }
}
