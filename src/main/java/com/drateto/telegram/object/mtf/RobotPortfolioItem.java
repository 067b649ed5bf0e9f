/*
 * Holds one entry of a robot portfolio list as two strings, name and c. It is parcelled as name
 * then c, and GetRobotPortfolio reads an array of these through CREATOR.
 */
package com.drateto.telegram.object.mtf;

import android.os.Parcel;
import android.os.Parcelable;

public class RobotPortfolioItem implements Parcelable {
    public String name;
    public String c;

    /**
     * This Parcel constructor is public, so code can also read an entry straight from a Parcel
     * that is positioned at its two strings.
     */
    public RobotPortfolioItem(Parcel parcel) {
        name = parcel.readString();
        c = parcel.readString();
    }

    /**
     * Leaves both name and c null, for code that builds entries by hand before filling them.
     */
    public RobotPortfolioItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as read in the Parcel constructor
        parcel.writeString(name);
        parcel.writeString(c);
    }

    public static final Creator<RobotPortfolioItem> CREATOR = new Creator<RobotPortfolioItem>() {
        @Override
        public RobotPortfolioItem createFromParcel(Parcel in) {
            return new RobotPortfolioItem(in);
        }

        @Override
        public RobotPortfolioItem[] newArray(int size) {
            return new RobotPortfolioItem[size];
        }
    };
}
