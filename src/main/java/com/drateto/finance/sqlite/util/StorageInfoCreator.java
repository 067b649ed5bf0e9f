/*
 * Rebuilds StorageInfo objects from a Parcel and allocates typed StorageInfo arrays for Android's
 * Parcelable machinery.
 */
package com.drateto.finance.sqlite.util;

import android.os.Parcel;
import android.os.Parcelable;

final class StorageInfoCreator implements Parcelable.Creator {
    
    public StorageInfo createStorageInfo(Parcel parcel) {
        return new StorageInfo(parcel);
    }
    
    public StorageInfo[] newStorageInfoArray(int i) {
        return new StorageInfo[i];
    }
    
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Delegates, so both entry points build the object the same way.
        return createStorageInfo(parcel);
    }
    
    @Override
    public Object[] newArray(int i) {
        return newStorageInfoArray(i);
    }
}
