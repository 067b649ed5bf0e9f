/*
 * Parcelable holder of a name and a list of StockGroup. The name is written first, then the group
 * count, then each group through writeParcelable; the Parcel constructor reads them back in the
 * same order. A null list is written as count -1.
 */
package com.drateto.finance.sqlite.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CustomListData implements Parcelable {
    public String name = null;
    public ArrayList<StockGroup> groups = new ArrayList<StockGroup>();

    public CustomListData() {
    }

    public CustomListData(Parcel source) {
        this.name = source.readString();

        int length = source.readInt();

        // -1 marks a list that was null when written. It is restored as an empty list, so readers
        // always get a non-null groups. Example: a list of two groups is written as 2 followed by
        // two parcelables.
        if (length != -1) {
            this.groups = new ArrayList<StockGroup>();
            for (int i = 0; i < length; i++) {
                StockGroup stock = (StockGroup) source.readParcelable(StockGroup.class.getClassLoader());
                this.groups.add(stock);
            }
        } else {
            this.groups = new ArrayList<StockGroup>();
        }
    }

    public static final Parcelable.Creator<CustomListData> CREATOR = new CustomListDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.name);

        if (groups == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(groups.size());
            for (int i = 0; i < groups.size(); i++) {
                dest.writeParcelable(groups.get(i), flags);
            }
        }
    }
}
