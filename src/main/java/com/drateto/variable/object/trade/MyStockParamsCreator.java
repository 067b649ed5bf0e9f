/*
 * Parcelable.Creator for MyStockParams, declared raw, so the untyped createFromParcel and newArray
 * just delegate to typed helpers that build from the Parcel or allocate an array.
 */
package com.drateto.variable.object.trade;

import android.os.Parcel;
import android.os.Parcelable;

final class MyStockParamsCreator implements Parcelable.Creator {
   public MyStockParams createParams(Parcel parcel) {
      return new MyStockParams(parcel);
   }

   public MyStockParams[] createParamsArray(int size) {
      return new MyStockParams[size];
   }

   public Object createFromParcel(Parcel parcel) {
      return this.createParams(parcel);
   }

   public Object[] newArray(int size) {
      return this.createParamsArray(size);
   }
}
