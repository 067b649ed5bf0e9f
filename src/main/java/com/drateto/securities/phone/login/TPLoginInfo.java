/*
 * Five public login fields that can be carried by Parcel or by Java serialization. The Parcel
 * constructor must read the fields in the same order writeToParcel writes them: SN, PhoneModel,
 * PhoneIMEI, TimeMargin as a long, then GetServerBackString. Changing one side without the other
 * scrambles the values.
 */
package com.drateto.securities.phone.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TPLoginInfo implements Parcelable, Serializable {

    public String SN;
    public String PhoneModel;
    public String PhoneIMEI;
    public long TimeMargin;
    public String GetServerBackString;

    /**
     * Android looks up this static CREATOR field to unparcel the type.
     */
    public static final Parcelable.Creator<TPLoginInfo> CREATOR = new TPLoginInfoCreator();

    public TPLoginInfo() {
    }

    public TPLoginInfo(Parcel source) {
        this.SN = source.readString();
        this.PhoneModel = source.readString();
        this.PhoneIMEI = source.readString();
        this.TimeMargin = source.readLong();
        this.GetServerBackString = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SN);
        dest.writeString(this.PhoneModel);
        dest.writeString(this.PhoneIMEI);
        dest.writeLong(this.TimeMargin);
        dest.writeString(this.GetServerBackString);
    }
}
