/*
 * Rebuilds EnumSet.EventType values from a parcel and makes typed arrays for them. The raw Creator
 * methods hand off to typed helpers, and the helper reads one int and uses it as a position in
 * EventType.values().
 */
package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;

final class EventTypeCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readEventType(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newEventTypeArray(size);
    }

    public EnumSet.EventType readEventType(Parcel source) {
        return EnumSet.EventType.values()[source.readInt()];
    }

    public EnumSet.EventType[] newEventTypeArray(int size) {
        return new EnumSet.EventType[size];
    }
}
