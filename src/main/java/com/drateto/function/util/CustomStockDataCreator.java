/*
 * Parcelable.Creator for CustomStockData. The raw-typed interface methods delegate to typed
 * helpers, which rebuild an item through its Parcel constructor or allocate an array of the given
 * size with null slots.
 */
package com.drateto.function.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CustomStockData的Parcelable.Creator
 */
final class CustomStockDataCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createStockFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newStockArray(size);
    }

    public CustomStockData createStockFromParcel(Parcel in) {
        return new CustomStockData(in);
    }

    public CustomStockData[] newStockArray(int size) {
        return new CustomStockData[size];
    }
}
