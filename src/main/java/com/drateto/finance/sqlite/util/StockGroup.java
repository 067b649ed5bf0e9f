/*
 * Parcelable group of stocks that carries name, code, the stock count and then each Stockinfo
 * through writeParcelable. It uses the same -1 convention as CustomListData for a null list, and
 * the Parcel constructor mirrors writeToParcel's order.
 */
package com.drateto.finance.sqlite.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StockGroup implements Parcelable {
    public String name;
    public String code;
    public ArrayList<Stockinfo> stocks = new ArrayList<Stockinfo>();

    public StockGroup() {
    }

    public StockGroup(Parcel source) {
        this.name = source.readString();
        this.code = source.readString();

        int length = source.readInt();

        // A count of -1 means stocks was null when written. It comes back as an empty list, never
        // null.
        if (length != -1) {
            this.stocks = new ArrayList<Stockinfo>();
            for (int i = 0; i < length; i++) {
                Stockinfo stock = (Stockinfo) source.readParcelable(Stockinfo.class.getClassLoader());
                this.stocks.add(stock);
            }
        } else {
            this.stocks = new ArrayList<Stockinfo>();
        }
    }

    public static final Parcelable.Creator<StockGroup> CREATOR = new StockGroupCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly (name, code, count, items); changing
        // only one side makes every later value read from the wrong position.
        dest.writeString(this.name);
        dest.writeString(this.code);
        if (stocks == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(stocks.size());
            for (int i = 0; i < stocks.size(); i++) {
                dest.writeParcelable(stocks.get(i), flags);
            }
        }
    }
}
