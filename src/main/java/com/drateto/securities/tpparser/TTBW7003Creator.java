/*
 * Parcelable creator for TTBW7003. A new instance is built with the no-argument constructor, and
 * the parcel's single string goes into the static parcelTag, which every instance shares.
 */
package com.drateto.securities.tpparser;

import android.os.Parcel;
import android.os.Parcelable;

final class TTBW7003Creator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return this.readFromParcel(parcel);
	}

	@Override
	public Object[] newArray(int i) {
		return this.newTtbwArray(i);
	}
	
	public TTBW7003 readFromParcel(Parcel parcel){
        TTBW7003 ttbw = new TTBW7003();
        
        TTBW7003.parcelTag = parcel.readString();
        return ttbw;
	}
	
	 public TTBW7003[] newTtbwArray(int i){
		 return new TTBW7003[i];
	}
}
