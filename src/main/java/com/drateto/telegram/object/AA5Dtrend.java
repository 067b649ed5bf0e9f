/*
 * Holds a trend reply made of a few top-level string fields and an array of AA5DtrendItem bars.
 * Gson fills code from the "stk" key and close from the "c" key. The Parcel constructor reads the
 * fields back in the same order that writeToParcel writes them.
 */
package com.drateto.telegram.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AA5Dtrend implements Parcelable {
    public String rc;
    public String cnts;
    @SerializedName("stk") public String code;
    @SerializedName("c") public String close;
    public String tt;
    public String td5;
    public AA5DtrendItem[] tick;

    /**
     * The read order must match writeToParcel field for field, because a Parcel carries no field
     * names. A swap would put each value into the wrong field.
     */
    protected AA5Dtrend(Parcel in) {
        rc = in.readString();
        cnts = in.readString();
        code = in.readString();
        close = in.readString();
        tt = in.readString();
        td5 = in.readString();
        // Rebuilds each bar through AA5DtrendItem.CREATOR. An array written as null comes back as
        // null, not as an empty array.
        tick = in.createTypedArray(AA5DtrendItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rc);
        dest.writeString(cnts);
        dest.writeString(code);
        dest.writeString(close);
        dest.writeString(tt);
        dest.writeString(td5);
        // Writes the array length and then calls each bar's own writeToParcel, so bars keep their
        // own field order inside this one.
        dest.writeTypedArray(tick, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AA5Dtrend> CREATOR = new Creator<AA5Dtrend>() {
        @Override
        public AA5Dtrend createFromParcel(Parcel in) {
            return new AA5Dtrend(in);
        }

        @Override
        public AA5Dtrend[] newArray(int size) {
            return new AA5Dtrend[size];
        }
    };
}
