package com.drateto.variable.object.trade;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The parameters of one back-office stock list query (my stocks at a broker).
 */
public class MyStockParams implements Parcelable {
    public String ac;
    public String bid;
    public String displayName;
    public String extra;
    public String id;
    public String mp;
    public String type;

    public static final Parcelable.Creator<MyStockParams> CREATOR = new MyStockParamsCreator();

    /**
     * extra is the key of the user the query is for; the request carries it as is.
     */
    public MyStockParams(String extra) {
        this.extra = extra;
    }

    /**
     * The names that a list of parameters shows in a selection dialog, in the list's order.
     */
    public static String[] toDisplayNames(List<MyStockParams> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).displayName;
        }
        return names;
    }

    /**
     * The dialog titles of a list of parameters: the same as their display names.
     */
    public static String[] toTitles(List<MyStockParams> items) {
        return toDisplayNames(items);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    MyStockParams(Parcel in) {
        ac = in.readString();
        bid = in.readString();
        displayName = in.readString();
        extra = in.readString();
        id = in.readString();
        mp = in.readString();
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ac);
        dest.writeString(bid);
        dest.writeString(displayName);
        dest.writeString(extra);
        dest.writeString(id);
        dest.writeString(mp);
        dest.writeString(type);
    }
}
