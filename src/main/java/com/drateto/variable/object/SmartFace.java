package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One smart-pick condition or strategy ("face") as the smart-pick screens list it: its ids, name,
 * title, counts and selection state.
 */
public class SmartFace implements Parcelable {
    public String c;
    public int checked;
    public String code;
    public String count;
    public String iconType;
    public String id;
    public int index;
    public String matchCount;
    public String name;
    public String price;
    public int selectState;
    public int selected;
    public String stockCodes;
    public String strategyCodes;
    public String tagType;
    public String title;
    public String totalCount;
    public String uid;

    public static final Parcelable.Creator<SmartFace> CREATOR = new SmartFaceCreator();

    public SmartFace() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    SmartFace(Parcel in) {
        c = in.readString();
        checked = in.readInt();
        code = in.readString();
        count = in.readString();
        iconType = in.readString();
        id = in.readString();
        index = in.readInt();
        matchCount = in.readString();
        name = in.readString();
        price = in.readString();
        selectState = in.readInt();
        selected = in.readInt();
        stockCodes = in.readString();
        strategyCodes = in.readString();
        tagType = in.readString();
        title = in.readString();
        totalCount = in.readString();
        uid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(c);
        dest.writeInt(checked);
        dest.writeString(code);
        dest.writeString(count);
        dest.writeString(iconType);
        dest.writeString(id);
        dest.writeInt(index);
        dest.writeString(matchCount);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeInt(selectState);
        dest.writeInt(selected);
        dest.writeString(stockCodes);
        dest.writeString(strategyCodes);
        dest.writeString(tagType);
        dest.writeString(title);
        dest.writeString(totalCount);
        dest.writeString(uid);
    }
}
