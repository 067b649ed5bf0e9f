package com.drateto.variable.object.legal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The institutional investors' (legal persons') after-market data: the list of its items.
 */
public class LegalPersonObject implements Parcelable {
    public LegalPersonItem[] items;

    public static final Parcelable.Creator<LegalPersonObject> CREATOR = new LegalPersonObjectCreator();

    public LegalPersonObject() {
    }

    LegalPersonObject(Parcel in) {
        Parcelable[] parcelables = in.readParcelableArray(LegalPersonItem.class.getClassLoader());
        if (parcelables != null) {
            items = new LegalPersonItem[parcelables.length];
            for (int i = 0; i < parcelables.length; i++) {
                items[i] = (LegalPersonItem) parcelables[i];
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelableArray(items, flags);
    }
}
