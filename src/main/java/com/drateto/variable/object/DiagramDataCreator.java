/*
 * Acts as the Parcelable.Creator for DiagramData. The raw createFromParcel and newArray methods
 * delegate to typed helpers, so newArray returns a DiagramData[] of the requested size with every
 * slot null.
 */
package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;

//***************************************************
//目的：圖形資訊傳造
//***************************************************
final class DiagramDataCreator implements Parcelable.Creator {

    public DiagramData newDiagramData(Parcel parcel) {
        return new DiagramData(parcel);
    }

    public DiagramData[] newDiagramDataArray(int size) {
        return new DiagramData[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return newDiagramData(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newDiagramDataArray(i);
    }
}
