/*
 * Holds one bar of a trend series, with time, open, high, low, close and volume kept as strings
 * and filled by Gson from one-letter keys. It also has td and three fields without annotations,
 * which Gson matches by their field names. All ten fields go through the Parcel in one fixed order
 * that the constructor and writeToParcel share.
 */
package com.drateto.telegram.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AA5DtrendItem implements Parcelable {
    @SerializedName("t") public String time;
    @SerializedName("o") public String open;
    @SerializedName("h") public String high;
    @SerializedName("l") public String low;
    @SerializedName("c") public String close;
    @SerializedName("v") public String volume;
    public String td;

    /**
     * These three fields are parcelled after td, so values that code stores in them survive
     * passing the item between components.
     */
    public String timeFormat;
    public String dayFormat;
    public String range;

    /**
     * Leaves every field null, so that code can build bars directly and fill them afterwards.
     */
    public AA5DtrendItem() {}

    /**
     * A new field must be added at the same position here and in writeToParcel. Otherwise every
     * string after it is read into the neighbouring field.
     */
    protected AA5DtrendItem(Parcel in) {
        time = in.readString();
        open = in.readString();
        high = in.readString();
        low = in.readString();
        close = in.readString();
        volume = in.readString();
        td = in.readString();

        timeFormat = in.readString();
        dayFormat = in.readString();
        range = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(open);
        dest.writeString(high);
        dest.writeString(low);
        dest.writeString(close);
        dest.writeString(volume);
        dest.writeString(td);

        dest.writeString(timeFormat);
        dest.writeString(dayFormat);
        dest.writeString(range);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AA5DtrendItem> CREATOR = new Creator<AA5DtrendItem>() {
        @Override
        public AA5DtrendItem createFromParcel(Parcel in) {
            return new AA5DtrendItem(in);
        }

        @Override
        public AA5DtrendItem[] newArray(int size) {
            return new AA5DtrendItem[size];
        }
    };
}
