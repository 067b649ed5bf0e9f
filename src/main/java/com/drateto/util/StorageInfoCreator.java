/*
 * Rebuilds StorageInfo from a Parcel for StorageInfo.CREATOR; the untyped Creator methods delegate
 * to typed helpers that build one object or an array of nulls.
 */
package com.drateto.util;

import android.os.Parcel;
import android.os.Parcelable;

final class StorageInfoCreator implements Parcelable.Creator {
  public Object createFromParcel(Parcel in) {
    return newStorageInfo(in);
  }

  public StorageInfo newStorageInfo(Parcel in) {
    return new StorageInfo(in);
  }

  public Object[] newArray(int size) {
    return newStorageInfoArray(size);
  }

  public StorageInfo[] newStorageInfoArray(int size) {
    return new StorageInfo[size];
  }
}
