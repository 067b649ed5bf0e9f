/*
 * Parcelable creator for TickData: createFromParcel hands the Parcel to TickData's Parcel
 * constructor, and newArray allocates a null-filled array of the requested size, each through a
 * public helper method.
 */
package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;

final class TickDataCreator implements Parcelable.Creator
{
    @Override
    public TickData createFromParcel(Parcel source)
    {
        return parseParcel(source);
    }

    public TickData parseParcel(Parcel source)
    {
        return new TickData(source);
    }

    @Override
    public TickData[] newArray(int size)
    {
        return createTickDataArray(size);
    }

    public TickData[] createTickDataArray(int size)
    {
        return new TickData[size];
    }
}
