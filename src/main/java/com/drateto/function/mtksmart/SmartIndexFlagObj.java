/*
 * Carries four SmartFace lists through an Android Parcel. writeToParcel writes the lists in a
 * fixed order, and the Parcel constructor reads them back in that same order. Under the Parcelable
 * convention, the platform rebuilds instances through CREATOR, which SmartIndexFlagObjCreator
 * supplies.
 */
package com.drateto.function.mtksmart;

import android.os.Parcel;
import android.os.Parcelable;

import com.drateto.variable.object.SmartFace;

import java.util.ArrayList;

public class SmartIndexFlagObj implements Parcelable{
    public ArrayList<SmartFace> mFaces101 = new ArrayList<SmartFace>();
    public ArrayList<SmartFace> mFaces102 = new ArrayList<SmartFace>();
    public ArrayList<SmartFace> mFaces103 = new ArrayList<SmartFace>();
    public ArrayList<SmartFace> mFaces104 = new ArrayList<SmartFace>();

    public SmartIndexFlagObj(){}

    protected SmartIndexFlagObj(Parcel in) {
        // The four reads must match the four writes one for one, or the lists end up in the wrong
        // fields.
        mFaces101 = in.readArrayList(SmartFace.class.getClassLoader());
        mFaces102 = in.readArrayList(SmartFace.class.getClassLoader());
        mFaces103 = in.readArrayList(SmartFace.class.getClassLoader());
        mFaces104 = in.readArrayList(SmartFace.class.getClassLoader());
    }

    public static final Creator<SmartIndexFlagObj> CREATOR = new SmartIndexFlagObjCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // written with writeList so that readArrayList can read the lists back
        dest.writeList(mFaces101);
        dest.writeList(mFaces102);
        dest.writeList(mFaces103);
        dest.writeList(mFaces104);
    }

}
