/*
 * Parcelable creator for Chart2Data: createFromParcel passes the Parcel to Chart2Data's Parcel
 * constructor, and newArray allocates a null-filled array, each through a public helper.
 */
package com.drateto.variable.object;

import android.os.Parcel;
import android.os.Parcelable;

final class Chart2DataCreator implements Parcelable.Creator
{
	@Override
	public Chart2Data createFromParcel(Parcel source)
	{
		return parseParcel(source);
	}

	public Chart2Data parseParcel(Parcel source)
	{
		return new Chart2Data(source);
	}

	@Override
	public Chart2Data[] newArray(int size)
	{
		return createChart2DataArray(size);
	}

	public Chart2Data[] createChart2DataArray(int size)
	{
		return new Chart2Data[size];
	}
}
