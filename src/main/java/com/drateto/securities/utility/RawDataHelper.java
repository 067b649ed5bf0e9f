/*
 * Process-wide registry of RawData entries, keyed by each entry's key field. It is created lazily
 * as one shared instance and written to a Parcel as a single map.
 */
package com.drateto.securities.utility;

import android.os.Parcel;
import android.os.Parcelable;

import com.drateto.securities.object.RawData;

import java.util.Hashtable;

public class RawDataHelper implements Parcelable {

	private static RawDataHelper instance;

	/**
	 * The whole check-and-create step runs under the class lock, so concurrent first calls share
	 * one instance.
	 */
	public static RawDataHelper getInstance() {
		synchronized (RawDataHelper.class) {
			if(instance == null) {
				instance = new RawDataHelper();
			}
		}
		return instance;
	}
	
	
	private RawDataHelper() {
		
	}

	public Hashtable<String, RawData> rawDataMap = new Hashtable<>();

	/**
	 * A null entry is ignored. An entry whose key is already present replaces the earlier one.
	 */
	public void add(RawData rawData) {
		if(rawData != null)
			rawDataMap.put(rawData.key, rawData);
	}

	public void addFromString(String rawData) {
		add(new RawData(rawData));
	}

	/**
	 * Returns null for an unknown key. A null key throws, because Hashtable rejects null keys.
	 */
	public RawData getRawData(String key) {
		RawData rawData;
		if (rawDataMap.containsKey(key))
			rawData = rawDataMap.get(key);
		else
			rawData = null;

		return rawData;
	}

	public boolean hasRawData(String key) {
		return rawDataMap.containsKey(key);
	}

	public static final Creator<RawDataHelper> CREATOR = new RawDataHelperCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeParcelableMap(dest, flags, rawDataMap);
	}

}
