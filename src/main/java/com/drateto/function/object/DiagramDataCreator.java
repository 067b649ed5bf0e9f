/*
 * Implements the raw Parcelable.Creator for DiagramData. createFromParcel delegates to fromParcel,
 * which runs the DiagramData Parcel constructor, and newArray delegates to newDiagramArray.
 */
package com.drateto.function.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator 處理函式，需要藉由實作 createFromParcel()、newArray()，讓 Android 平台透過此方法
 * 解包與組裝對應資料類型。
 */
final class DiagramDataCreator implements Parcelable.Creator {


    /**
     * 解包載入資料
     */
    @Override
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }


    /**
     * 建置資料塊陣列
     */
    @Override
    public Object[] newArray(int size) {
        // Returns a real DiagramData[] typed as Object[], so callers that cast it to DiagramData[]
        // succeed. All elements start null.
        return newDiagramArray(size);
    }


    /**
     * 構造方法內容
     * new DiagramData(in) 並回傳
     */
    public DiagramData fromParcel(Parcel in) {
        return new DiagramData(in);
    }


    /**
     * 建置資料塊陣列
     */
    public DiagramData[] newDiagramArray(int size) {
        return new DiagramData[size];
    }

}
