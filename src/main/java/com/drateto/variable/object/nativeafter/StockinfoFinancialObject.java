/*
 * Carries a result code and an array of FinancialItem through an Android Parcel. writeToParcel
 * emits the code, then a length marker, then the items, and the Parcel constructor reads them back
 * in that same order, so the two must change together.
 */
package com.drateto.variable.object.nativeafter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class StockinfoFinancialObject implements Parcelable {

    public String rc;
    public FinancialItem[] item;


    protected StockinfoFinancialObject(Parcel in) {
        rc = in.readString();
        // The marker is -1 for a null array; any other value only signals that an array follows,
        // and the real size comes from the array that is read.
        int len = in.readInt();
        if (len != -1) {
            // readParcelableArray returns a Parcelable[], so copy it into a typed array
            Parcelable[] parcelables = in.readParcelableArray(FinancialItem.class.getClassLoader());
            if (parcelables != null) {
                item = Arrays.copyOf(parcelables, parcelables.length, FinancialItem[].class);
            }
        }

    }

    public static final Creator<StockinfoFinancialObject> CREATOR = new Creator<StockinfoFinancialObject>() {
        @Override
        public StockinfoFinancialObject createFromParcel(Parcel in) {
            return new StockinfoFinancialObject(in);
        }

        @Override
        public StockinfoFinancialObject[] newArray(int size) {
            return new StockinfoFinancialObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rc);
        if (item == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(item.length);
            dest.writeParcelableArray(item, flags);
        }
    }
}
