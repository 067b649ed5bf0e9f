/*
 * Rebuilds UserData objects from a Parcel and allocates typed UserData arrays for Android's
 * Parcelable machinery.
 */
package com.drateto.finance.sqlite.util;

import android.os.Parcel;
import android.os.Parcelable;

final class UserDataCreator implements Parcelable.Creator {
    
    public UserData createUserData(Parcel parcel) {
        return new UserData(parcel);
    }
    
    public UserData[] newUserDataArray(int i) {
        return new UserData[i];
    }
    
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Delegates, so both entry points build the object the same way.
        return createUserData(parcel);
    }
    
    @Override
    public Object[] newArray(int i) {
        return newUserDataArray(i);
    }
}
