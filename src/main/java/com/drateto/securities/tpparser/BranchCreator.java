/*
 * Parcelable creator for Branch. Rebuilding from a Parcel uses Branch's Parcel constructor, and
 * newArray only allocates.
 */
package com.drateto.securities.tpparser;

import android.os.Parcel;
import android.os.Parcelable;

class BranchCreator implements Parcelable.Creator<MapAddressXMLParser.Branch> {

	final MapAddressXMLParser.Branch branch;

	BranchCreator(MapAddressXMLParser.Branch c) {
		branch = c;
	}

	@Override
	public MapAddressXMLParser.Branch createFromParcel(Parcel source) {		
		return new MapAddressXMLParser.Branch(source);
	}

	@Override
	public MapAddressXMLParser.Branch[] newArray(int size) {		
		// Every slot in the returned array is null.
		return new MapAddressXMLParser.Branch[size];
	}

}
