/*
 * Holds a portfolio reply: a code, gsn, and an array of PortfolioItem. It is parcelled as code,
 * gsn, then the typed array, and the constructor reads them back in that order. GetLogin carries
 * one of these nested through writeParcelable.
 */
package com.drateto.telegram.object.mtf;

import android.os.Parcel;
import android.os.Parcelable;

public class GetPortfolio implements Parcelable {

    /**
     * Same literal as GetLogin.OK.
     */
    public static final String OK = "00000";

    public String code;
    public String gsn;
    public PortfolioItem[] list;

    /**
     * The constructor is package-private, so code outside this package obtains instances from a
     * Parcel only through CREATOR.
     */
    GetPortfolio(Parcel in) {
        code = in.readString();
        gsn = in.readString();
        list = in.createTypedArray(PortfolioItem.CREATOR);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(gsn);
        // Passes the flags on to each PortfolioItem. A null list is written so that it reads back
        // as null.
        parcel.writeTypedArray(list, i);
    }

    public static final Creator<GetPortfolio> CREATOR = new Creator<GetPortfolio>() {
        @Override
        public GetPortfolio createFromParcel(Parcel in) {
            return new GetPortfolio(in);
        }

        @Override
        public GetPortfolio[] newArray(int size) {
            return new GetPortfolio[size];
        }
    };
}
