/*
 * Parcelable creator for SmartFace: createFromParcel passes the Parcel to SmartFace's Parcel
 * constructor, and newArray returns a null-filled array of the given size, each by way of a public
 * helper method.
 */
package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;

final class SmartFaceCreator implements Parcelable.Creator
{
    @Override
    public SmartFace createFromParcel(Parcel source)
    {
        return parseParcel(source);
    }

    public SmartFace parseParcel(Parcel source)
    {
        return new SmartFace(source);
    }

    @Override
    public SmartFace[] newArray(int size)
    {
        return createSmartFaceArray(size);
    }

    public SmartFace[] createSmartFaceArray(int size)
    {
        return new SmartFace[size];
    }
}
