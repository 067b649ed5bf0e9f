/*
 * Carries one batch of tick data for a code: parallel string lists of prices, volumes, times and
 * flags, a TickItem list, and count, index, size and total counters with a timestamp. It moves
 * between components as a Parcelable whose writer and protected read constructor follow the same
 * order. rawRows and the parser-filled fields declared after the read constructor are left out of
 * the parcel.
 */
package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TickData implements Parcelable {
    public String code;

    public int count;

    public int index;

    public int size;

    public int total;

    /**
     * Starts at -1 here and again in the no-arg constructor; the parcel carries it as a long.
     */
    public long timestamp = -1;

    public ArrayList<String> prices;

    public ArrayList<String> volumes;

    public ArrayList<String> times;

    public ArrayList<String> flags;

    public ArrayList<TickItem> items;
    public ArrayList<String[]> rawRows;

    public static int TYPE_0 = 0;
    public static int TYPE_1 = 1;
    public static int TYPE_2 = 2;
    public static int TYPE_3 = 3;
    public static int TYPE_4 = 4;
    public static int TYPE_5 = 5;
    public static int TYPE_6 = 6;
    public static int TYPE_7 = 7;

    public static int FIELD_0 = 0;
    public static int FIELD_1 = 1;
    public static int FIELD_2 = 2;
    public static int FIELD_3 = 3;
    public static int FIELD_4 = 4;
    public static int FIELD_5 = 5;
    public static int FIELD_6 = 6;
    public static int FIELD_7 = 7;
    public static int FIELD_8 = 8;

    /**
     * Gives every list an empty instance and every counter 0, so callers can add to the lists
     * without null checks; timestamp goes back to -1.
     */
    public TickData() {
        if(this.rawRows == null) {
            this.rawRows = new ArrayList<String[]>();
        } else {
            this.rawRows.clear();
        }

        if(this.prices == null) {
            this.prices = new ArrayList<String>();
        } else {
            this.prices.clear();
        }

        if(this.volumes == null) {
            this.volumes = new ArrayList<String>();
        } else {
            this.volumes.clear();
        }

        if(this.times == null) {
            this.times = new ArrayList<String>();
        } else {
            this.times.clear();
        }

        if(this.flags == null) {
            this.flags = new ArrayList<String>();
        } else {
            this.flags.clear();
        }

        if(this.items == null) {
            this.items = new ArrayList<TickItem>();
        } else {
            this.items.clear();
        }

        this.count = 0;
        this.index = 0;
        this.size = 0;
        this.total = 0;
        this.timestamp = -1;
    }

    public static final Parcelable.Creator<TickData> CREATOR = new TickDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must match TickData(Parcel) read for read. rawRows is not written, and a null string list is
     * written as a null marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeInt(this.count);
        dest.writeInt(this.index);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        dest.writeLong(this.timestamp);
        dest.writeStringList(this.prices);
        dest.writeStringList(this.volumes);
        dest.writeStringList(this.times);
        dest.writeStringList(this.flags);
        // Each TickItem writes itself, and the reader rebuilds them through TickItem.CREATOR.
        dest.writeTypedList(this.items);
    }

    /**
     * Does not run the no-arg constructor, so here rawRows stays null and the parser fields stay 0
     * or null; a list written as null comes back null.
     */
    protected TickData(Parcel in) {
        this.code = in.readString();
        this.count = in.readInt();
        this.index = in.readInt();
        this.size = in.readInt();
        this.total = in.readInt();
        this.timestamp = in.readLong();
        this.prices = in.createStringArrayList();
        this.volumes = in.createStringArrayList();
        this.times = in.createStringArrayList();
        this.flags = in.createStringArrayList();
        this.items = in.createTypedArrayList(TickItem.CREATOR);
    }

    /** Filled by the telegram parsers. */
    public int totalCount;
    public int lastDno;
    public ArrayList<String> priceLabels;
    public ArrayList<String> volumeLabels;
    public long maxVolume;
    public ArrayList<String> totalVolList;
    public long maxTime;
}
