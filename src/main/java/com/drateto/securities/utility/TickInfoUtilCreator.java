/*
 * A Parcelable.Creator that rebuilds a TickInfoUtil through its Parcel constructor and makes typed
 * arrays. The two interface methods forward to public helpers that do the work.
 */
package com.drateto.securities.utility;

import android.os.Parcel;
import android.os.Parcelable;

final class TickInfoUtilCreator implements Parcelable.Creator<TickInfoUtil> {
	@Override
	public TickInfoUtil createFromParcel(Parcel source) {
		
		return createTickInfoUtil(source);
	}

	

	@Override
	public TickInfoUtil[] newArray(int size) {

		return newTickInfoUtilArray(size);
	}

		
	public TickInfoUtil createTickInfoUtil(Parcel source) {
		
		return new TickInfoUtil(source);
	}
		
		public TickInfoUtil[] newTickInfoUtilArray(int size) {
			
			// All slots in the new array start as null.
			return new TickInfoUtil[size];
	}
}
