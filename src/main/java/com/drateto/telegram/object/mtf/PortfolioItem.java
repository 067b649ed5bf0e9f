package com.drateto.telegram.object.mtf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a GetPortfolio list; the list's callers read no field of it, so it carries none.
 */
public class PortfolioItem implements Parcelable {

    public PortfolioItem() {
    }

    PortfolioItem(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }

    public static final Creator<PortfolioItem> CREATOR = new Creator<PortfolioItem>() {
        @Override
        public PortfolioItem createFromParcel(Parcel in) {
            return new PortfolioItem(in);
        }

        @Override
        public PortfolioItem[] newArray(int size) {
            return new PortfolioItem[size];
        }
    };
}
