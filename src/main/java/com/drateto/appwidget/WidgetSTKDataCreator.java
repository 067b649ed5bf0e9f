/*
 * Rebuilds WidgetSTKData objects from a Parcel for Android's Parcelable mechanism, assigning their
 * fields directly in a fixed sequence.
 */
package com.drateto.appwidget;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

final class WidgetSTKDataCreator implements Parcelable.Creator<WidgetSTKData>
{
	public WidgetSTKData createFromParcel(Parcel parcel)
	{
		return readFromParcel(parcel);
	}
	
	public WidgetSTKData[] newArray(int n)
	{
		// Lets the framework allocate typed arrays of the requested length.
		return newStockArray(n);
	}
	
	public WidgetSTKData[] newStockArray(int n)
	{
		return new WidgetSTKData[n];
	}
	
	/**
	 * A Parcel carries no field names, so this read order is the format. Each read must match the
	 * type and position of the value written, and one change shifts every later field.
	 */
	public WidgetSTKData readFromParcel(Parcel parcel)
	{
		WidgetSTKData data = new WidgetSTKData();
		data.themeMode = parcel.readInt();
		data.backgroundColor = parcel.readInt();
		// Booleans travel as single bytes.
		data.dataStale = (parcel.readByte() != 0);
		data.valid = (parcel.readByte() != 1);
		data.hidden = (parcel.readByte() != 0);
		data.newTime = (parcel.readByte() != 0);
		data.newDate = (parcel.readByte() != 0);
		data.loading = (parcel.readByte() != 0);
		data.waitMillis = parcel.readLong();
		data.extra = parcel.readString();
		data.serverTime = parcel.readString();
		data.tradeStatus = parcel.readString();
		data.sid = parcel.readString();
		data.marketId = parcel.readString();
		data.category = parcel.readString();
		data.name = parcel.readString();
		data.date = parcel.readString();
		data.time = parcel.readString();
		data.diffText = parcel.readString();
		data.closeText = parcel.readString();
		data.tradeText = parcel.readString();
		data.buyText = parcel.readString();
		data.changeText = parcel.readString();
		data.changePercentText = parcel.readString();
		data.sector = parcel.readString();
		data.tradeHour = parcel.readString();
		data.tradeDate = parcel.readString();
		data.diffValue = parcel.readFloat();
		data.closeValue = parcel.readFloat();
		data.tradeValue = parcel.readFloat();
		data.buyValue = parcel.readFloat();
		data.trend = parcel.readInt();
		data.bitmapTime = parcel.readLong();
		
		try 
		{
			// The raw JSON is read last; a missing or unparseable string leaves rawJson null
			// instead of failing the whole read.
			data.rawJson = new JSONObject(parcel.readString());
		} 
		catch (Exception e) 
		{
			data.rawJson = null;
		}		
		return  data;
	}
}
