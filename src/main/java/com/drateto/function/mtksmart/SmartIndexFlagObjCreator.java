/*
 * Parcelable.Creator that rebuilds SmartIndexFlagObj instances through the constructor that takes
 * a Parcel and allocates typed arrays. The untyped overrides pass through to the typed helpers.
 */
package com.drateto.function.mtksmart;

import android.os.Parcel;
import android.os.Parcelable;

	final class SmartIndexFlagObjCreator implements Parcelable.Creator{
		@Override
		public Object createFromParcel(Parcel source){
			return parseFromParcel(source);
		}
		@Override
		public Object[] newArray(int size){
			return newObjArray(size);
		}
		public SmartIndexFlagObj parseFromParcel(Parcel source){
			return new SmartIndexFlagObj(source);
		}
		public SmartIndexFlagObj [] newObjArray(int size){
			return new SmartIndexFlagObj[size];
		}

	}
