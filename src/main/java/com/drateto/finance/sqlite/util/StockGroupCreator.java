/*
 * Rebuilds StockGroup objects from a Parcel and allocates typed StockGroup arrays for Android's
 * Parcelable machinery.
 */
package com.drateto.finance.sqlite.util;

import android.os.Parcel;
import android.os.Parcelable;

final class StockGroupCreator implements Parcelable.Creator {
    
    public StockGroup createStockGroup(Parcel parcel) {
        return new StockGroup(parcel);
    }
    
    public StockGroup[] newStockGroupArray(int i) {
        return new StockGroup[i];
    }
    
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Delegates, so both entry points build the object the same way.
        return createStockGroup(parcel);
    }
    
    @Override
    public Object[] newArray(int i) {
        return newStockGroupArray(i);
    }
}
