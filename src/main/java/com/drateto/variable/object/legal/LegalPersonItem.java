/*
 * A Parcelable holder of nine doubles and ten strings, with no accessors here. The no-arg
 * constructor is private, so other code builds instances through the Parcel constructor, as
 * CREATOR does. writeToParcel writes all ten strings and then all nine doubles, and the Parcel
 * constructor reads them back in that exact order. Changing one sequence without the other would
 * mix up the fields.
 */
package com.drateto.variable.object.legal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 三大法人盤後資訊DataLayer
 */
public class LegalPersonItem implements Parcelable {
    private double value1;
    private double value2;
    private double value3;
    private double value4;
    private double value5;
    private double value6;
    private double value7;
    private double value8;
    private double value9;

    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private String text5;
    private String text6;
    private String text7;
    private String text8;
    private String text9;
    private String text10;

    /**
     * Android looks up the field named CREATOR to rebuild instances; this one delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<LegalPersonItem>
            CREATOR = new LegalPersonItemCreator();

    private LegalPersonItem() {
        super();
    }

    LegalPersonItem(Parcel in) {
        super();

        // The strings are read first, in the order writeToParcel writes them.
        this.text1 = in.readString();
        this.text2 = in.readString();
        this.text3 = in.readString();
        this.text4 = in.readString();
        this.text5 = in.readString();
        this.text6 = in.readString();
        this.text7 = in.readString();
        this.text8 = in.readString();
        this.text9 = in.readString();
        this.text10 = in.readString();

        // The doubles follow the ten strings, matching writeToParcel.
        this.value1 = in.readDouble();
        this.value2 = in.readDouble();
        this.value3 = in.readDouble();
        this.value4 = in.readDouble();
        this.value5 = in.readDouble();
        this.value6 = in.readDouble();
        this.value7 = in.readDouble();
        this.value8 = in.readDouble();
        this.value9 = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.text1);
        parcel.writeString(this.text2);
        parcel.writeString(this.text3);
        parcel.writeString(this.text4);
        parcel.writeString(this.text5);
        parcel.writeString(this.text6);
        parcel.writeString(this.text7);
        parcel.writeString(this.text8);
        parcel.writeString(this.text9);
        parcel.writeString(this.text10);

        parcel.writeDouble(this.value1);
        parcel.writeDouble(this.value2);
        parcel.writeDouble(this.value3);
        parcel.writeDouble(this.value4);
        parcel.writeDouble(this.value5);
        parcel.writeDouble(this.value6);
        parcel.writeDouble(this.value7);
        parcel.writeDouble(this.value8);
        parcel.writeDouble(this.value9);
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
