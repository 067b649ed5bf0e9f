/*
 * Parcelable creator for TickItem: createFromParcel hands the Parcel to TickItem's Parcel
 * constructor, and newArray allocates a null-filled array of the requested size, each through a
 * public helper method.
 */
package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;

final class TickItemCreator implements Parcelable.Creator
{
    @Override
    public TickItem createFromParcel(Parcel source)
    {
        return parseParcel(source);
    }

    public TickItem parseParcel(Parcel source)
    {
        return new TickItem(source);
    }

    @Override
    public TickItem[] newArray(int size)
    {
        return createTickItemArray(size);
    }

    public TickItem[] createTickItemArray(int size)
    {
        return new TickItem[size];
    }
}
