/*
 * Parcelable creator that rebuilds a TPLoginInfo through its Parcel constructor and makes
 * null-filled TPLoginInfo arrays. The untyped interface methods only forward to createInfo and
 * createInfoArray.
 */
package com.drateto.securities.phone.login;

import android.os.Parcel;
import android.os.Parcelable;

final class TPLoginInfoCreator implements Parcelable.Creator {
   public Object createFromParcel(Parcel parcel) {
      return this.createInfo(parcel);
   }

   public Object[] newArray(int size) {
      return this.createInfoArray(size);
   }

   public TPLoginInfo createInfo(Parcel parcel) {
      return new TPLoginInfo(parcel);
   }

   public TPLoginInfo[] createInfoArray(int size) {
      return new TPLoginInfo[size];
   }
}
