/*
 * Holds a robot portfolio reply: a code, rsn, and an array of RobotPortfolioItem. It is parcelled
 * as code, rsn, then the typed array, and the constructor reads them back in that order. GetLogin
 * nests one of these through writeParcelable.
 */
package com.drateto.telegram.object.mtf;

import android.os.Parcel;
import android.os.Parcelable;

public class GetRobotPortfolio implements Parcelable{
    /**
     * Same literal as the OK constants in GetLogin and GetPortfolio.
     */
    public static final String Robot_OK = "00000";

    public String code;
    public String rsn;
    public RobotPortfolioItem[] list;

    /**
     * Each element is rebuilt through RobotPortfolioItem.CREATOR, which calls the public Parcel
     * constructor of that class.
     */
    protected GetRobotPortfolio(Parcel in) {
        code = in.readString();
        rsn = in.readString();
        list = in.createTypedArray(RobotPortfolioItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(rsn);
        dest.writeTypedArray(list, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetRobotPortfolio> CREATOR = new Creator<GetRobotPortfolio>() {
        @Override
        public GetRobotPortfolio createFromParcel(Parcel in) {
            return new GetRobotPortfolio(in);
        }

        @Override
        public GetRobotPortfolio[] newArray(int size) {
            return new GetRobotPortfolio[size];
        }
    };
}
