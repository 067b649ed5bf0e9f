/*
 * Parcelable creator for WebSiteUriList. createFromParcel delegates to the Parcel constructor, and
 * newArray allocates an empty array of the requested size.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

final class WebSiteUriListCreator implements Parcelable.Creator<WebSiteUriList> {
	@Override
	public WebSiteUriList createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	@Override
	public WebSiteUriList[] newArray(int size) {
		return createArray(size);
	}

	public WebSiteUriList fromParcel(Parcel in) {
		return new WebSiteUriList(in);
	}

	public WebSiteUriList[] createArray(int size) {
		return new WebSiteUriList[size];
	}
}
