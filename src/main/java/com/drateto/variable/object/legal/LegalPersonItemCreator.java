/*
 * A raw Parcelable.Creator used as LegalPersonItem.CREATOR. createFromParcel and newArray hand off
 * to typed helpers, which call the Parcel constructor and allocate an array with LegalPersonItem
 * elements.
 */
package com.drateto.variable.object.legal;

import android.os.Parcel;
import android.os.Parcelable;

final class LegalPersonItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createItem(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newItemArray(i);
    }

    public LegalPersonItem createItem(Parcel in) {
        return new LegalPersonItem(in);
    }

    public LegalPersonItem[] newItemArray(int size) {
        // Each element is null until the caller fills it.
        return new LegalPersonItem[size];
    }
}
