/*
 * Rebuilds ActiveMessage instances from a Parcel for Android's Parcelable machinery. The untyped
 * interface methods delegate to typed helpers, so createFromParcel passes the whole parcel to the
 * ActiveMessage parcel constructor.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

final class ActiveMessageCreator implements Parcelable.Creator {

    ActiveMessageCreator() {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return this.createActiveMessage(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newActiveMessageArray(size);
    }

    public ActiveMessage createActiveMessage(Parcel par) {
        return new ActiveMessage(par);
    }

    public ActiveMessage[] newActiveMessageArray(int size) {
        return new ActiveMessage[size];
    }
}
