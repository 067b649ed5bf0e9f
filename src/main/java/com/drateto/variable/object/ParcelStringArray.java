/*
 * Wraps a String array so it can travel as a Parcelable, writing -1 for null so that null and
 * empty arrays stay distinct after a round trip.
 */
package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelStringArray implements Parcelable {
    private String[] values;

    public ParcelStringArray(Parcel source) {
        int size = source.readInt();

        // The written length sizes the array, and readStringArray expects the array length to
        // match the parcelled one.
        if (size != -1) {
            values = new String[size];
            source.readStringArray(values);
        }
        else {
            values = null;
        }
    }

    /**
     * values stays null until setValues is called.
     */
    public ParcelStringArray() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (values == null) {
            dest.writeInt(-1);
        }
        else {
            dest.writeInt(values.length);
            dest.writeStringArray(values);
        }
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public String[] getValues() {
        return values;
    }

    public static final Parcelable.Creator<ParcelStringArray> CREATOR = new ParcelStringArrayCreator();
}
