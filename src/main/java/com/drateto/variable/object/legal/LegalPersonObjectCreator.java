/*
 * A raw Parcelable.Creator for LegalPersonObject. createFromParcel passes the Parcel to
 * LegalPersonObject's Parcel constructor. newArray allocates a LegalPersonObject array of the
 * requested size whose elements start out null.
 */
package com.drateto.variable.object.legal;

import android.os.Parcel;
import android.os.Parcelable;

final class LegalPersonObjectCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createObject(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newObjectArray(i);
    }

    public LegalPersonObject createObject(Parcel in) {
        return new LegalPersonObject(in);
    }

    public LegalPersonObject[] newObjectArray(int size) {
        return new LegalPersonObject[size];
    }
}
