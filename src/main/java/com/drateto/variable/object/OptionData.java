/*
 * Keeps lookup tables for an option chain: STKItems by code, names by integer index, and position
 * and ranking numbers by code, along with call and put code arrays, expiry dates and a default
 * item, all reached through getters and setters. writeToParcel stores the six maps, each as a
 * count followed by key/value pairs in insertion order, then defaultItem and dateKey, and the
 * Parcel constructor reads them back in that same order. selected, beforeMatch, the code arrays,
 * underlying, itemNames, expiryDates, monthIndex and count are not parcelled, so they revert to
 * defaults on the receiving side.
 */
package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionData implements Parcelable {
    private final String logTag = "OptionData";

    private final boolean readOnly = false;

    public boolean selected = false;

    /** Set while the underlying is in its pre-match (before-open) state. */
    public boolean beforeMatch = false;

    /**
     * LinkedHashMap keeps insertion order, so iteration order survives a parcel round trip.
     */
    private LinkedHashMap<String, STKItem> itemsByCode;

    private LinkedHashMap<Integer, String> namesByIndex;

    private LinkedHashMap<String, STKItem> optionItems;

    private LinkedHashMap<String, Integer> positions;

    private LinkedHashMap<String, STKItem> extraItems;

    private LinkedHashMap<String, Integer> rankings;

    private String[] callCodes;

    private String[] putCodes;

    private String underlying;

    private String[] itemNames;

    private String[] expiryDates;

    private int monthIndex;

    private int count;

    private STKItem defaultItem;

    private String dateKey;

    public OptionData() {
        itemsByCode = new LinkedHashMap<String, STKItem>();
        namesByIndex = new LinkedHashMap<Integer, String>();
        optionItems = new LinkedHashMap<String, STKItem>();
        positions = new LinkedHashMap<String, Integer>();
        extraItems = new LinkedHashMap<String, STKItem>();
        rankings = new LinkedHashMap<String, Integer>();
    }

    /**
     * The maps are created before reading, so a section with a count of zero leaves an empty map
     * rather than null.
     */
    public OptionData(Parcel source) {
        itemsByCode = new LinkedHashMap<String, STKItem>();
        namesByIndex = new LinkedHashMap<Integer, String>();
        optionItems = new LinkedHashMap<String, STKItem>();
        positions = new LinkedHashMap<String, Integer>();
        extraItems = new LinkedHashMap<String, STKItem>();
        rankings = new LinkedHashMap<String, Integer>();

        // Each section is a count followed by that many key/value pairs; the six sections must be
        // read in the order writeToParcel writes them.
        int size = source.readInt();

        for (int i = 0; i < size; ++i) {
            final String key = source.readString();
            final STKItem value = source.readParcelable(STKItem.class.getClassLoader());
            itemsByCode.put(key, value);
        }

        size = source.readInt();

        for (int i = 0; i < size; ++i) {
            final int key = source.readInt();
            final String value = source.readString();
            namesByIndex.put(key, value);
        }

        size = source.readInt();

        for (int i = 0; i < size; ++i) {
            final String key = source.readString();
            final STKItem value = source.readParcelable(STKItem.class.getClassLoader());
            optionItems.put(key, value);
        }

        size = source.readInt();

        for (int i = 0; i < size; ++i) {
            final String key = source.readString();
            final int value = source.readInt();
            positions.put(key, value);
        }

        size = source.readInt();

        for (int i = 0; i < size; ++i) {
            final String key = source.readString();
            final STKItem value = source.readParcelable(STKItem.class.getClassLoader());
            extraItems.put(key, value);
        }

        size = source.readInt();

        for (int i = 0; i < size; ++i) {
            final String key = source.readString();
            final int value = source.readInt();
            rankings.put(key, value);
        }

        // readParcelable gives null back when writeParcelable was given null, so defaultItem may
        // be null after unparcelling.
        defaultItem = source.readParcelable(STKItem.class.getClassLoader());
        dateKey = source.readString();
    }

    /**
     * Returns the live map, so changes made by callers alter this object's state directly.
     */
    public LinkedHashMap<String, STKItem> getItemsByCode() {
        return itemsByCode;
    }

    public STKItem getItem(String code) {
        return itemsByCode.get(code);
    }

    public void putItem(String code, STKItem item) {
        itemsByCode.put(code, item);
    }

    public String getNameByIndex(int index) {
        return namesByIndex.get(index);
    }

    public void putName(int index, String name) {
        namesByIndex.put(index, name);
    }

    /**
     * Returns the stored array itself; other array getters here do the same.
     */
    public String[] getExpiryDates() {
        return expiryDates;
    }

    public void setExpiryDates(String[] dates) {
        expiryDates = dates;
    }

    public void setMonthIndex(int index) {
        monthIndex = index;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    public String[] getItemNames() {
        return itemNames;
    }

    public void setItemNames(String[] names) {
        itemNames = names;
    }

    public String getUnderlying() {
        return underlying;
    }

    public void setUnderlying(String code) {
        underlying = code;
    }

    public STKItem getDefaultItem() {
        return defaultItem;
    }

    public void setDefaultItem(STKItem item) {
        defaultItem = item;
    }

    public String getDateKey() {
        return dateKey;
    }

    public void setDateKey(String value) {
        dateKey = value;
    }

    public void putPosition(String code, int position) {
        positions.put(code, position);
    }

    /**
     * Returns -1 for an unknown code, which avoids unboxing a null Integer and separates a missing
     * code from any stored value.
     */
    public int getPosition(String code) {
        return positions.containsKey(code) ? positions.get(code) : -1;
    }

    public void putRanking(String code, int rank) {
        rankings.put(code, rank);
    }

    /**
     * Same -1 convention as getPosition, applied to rankings.
     */
    public int getRanking(String code) {
        return rankings.containsKey(code) ? rankings.get(code) : -1;
    }

    public void setCallCodes(String[] codes) {
        callCodes = codes;
    }

    public String[] getCallCodes() {
        return callCodes;
    }

    public void setPutCodes(String[] codes) {
        putCodes = codes;
    }

    public String[] getPutCodes() {
        return putCodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Count first, so the reader knows how many pairs follow.
        dest.writeInt(itemsByCode.size());

        for (Map.Entry<String, STKItem> entry : itemsByCode.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }

        dest.writeInt(namesByIndex.size());

        for (Map.Entry<Integer, String> entry : namesByIndex.entrySet()) {
            dest.writeInt(entry.getKey());
            dest.writeString(entry.getValue());
        }

        dest.writeInt(optionItems.size());

        for (Map.Entry<String, STKItem> entry : optionItems.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }

        dest.writeInt(positions.size());

        for (Map.Entry<String, Integer> entry : positions.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeInt(entry.getValue());
        }

        dest.writeInt(extraItems.size());

        for (Map.Entry<String, STKItem> entry : extraItems.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }

        dest.writeInt(rankings.size());

        for (Map.Entry<String, Integer> entry : rankings.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeInt(entry.getValue());
        }

        // writeParcelable writes a null marker when defaultItem is null, which the constructor
        // reads back as null.
        dest.writeParcelable(defaultItem, flags);
        dest.writeString(dateKey);
    }

    /**
     * Android looks up this static field by name to rebuild OptionData from a parcel.
     */
    public static final Parcelable.Creator<OptionData> CREATOR = new OptionDataCreator();
}
