package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tick of a tick list: code and name, price and volume as text and as shown, and the time.
 */
public class TickItem implements Parcelable {
    public String code;
    public String name;
    public String price;
    public String priceValue;
    public String volume;
    public String volumeValue;
    public String displayPrice;
    public String displayTime;
    public String time;

    public static final Parcelable.Creator<TickItem> CREATOR = new TickItemCreator();

    public TickItem() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    TickItem(Parcel in) {
        code = in.readString();
        name = in.readString();
        price = in.readString();
        priceValue = in.readString();
        volume = in.readString();
        volumeValue = in.readString();
        displayPrice = in.readString();
        displayTime = in.readString();
        time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(priceValue);
        dest.writeString(volume);
        dest.writeString(volumeValue);
        dest.writeString(displayPrice);
        dest.writeString(displayTime);
        dest.writeString(time);
    }
}
