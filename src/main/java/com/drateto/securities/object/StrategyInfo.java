/*
 * Holds strategy specifications split into a single-leg set and a double-leg set. Each set keeps a
 * list of names, a list of type codes, and a map from type code to its detail record. addDetail
 * sorts incoming records into one or both sets by their group code. The lists give positional
 * access, and the maps resolve a position or code to the detail. The same six collections travel
 * through a Bundle or a Parcel, and each path's write and read sides must use the same keys and
 * order. A lazily created shared instance is also available.
 */
package com.drateto.securities.object;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.drateto.securities.utility.BundleHelper;
import com.drateto.securities.utility.ParcelUtils;

import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * 整合多策略資訊，包含單式及雙式策略規格，單式及雙式策略內容
 */
public class StrategyInfo implements Parcelable {
	/**
	 * parcelable creator called by android architecture
	 */
	public static final Creator<StrategyInfo> CREATOR = new StrategyInfoCreator();
	/**
	 * Shared instance created by getInstance and dropped by clearInstance.
	 */
	private static StrategyInfo instance;

	/*
	 * 單式策略商品名稱
	 */
	private LinkedList<String> singleNames = new LinkedList<String>();
	/*
	 * 雙式策略商品名稱
	 */
	private LinkedList<String> doubleNames = new LinkedList<String>();
	/*
	 * 單式策略類別
	 */
	private LinkedList<String> singleTypes = new LinkedList<String>();
	/*
	 * 雙式策略類別
	 */
	private LinkedList<String> doubleTypes = new LinkedList<String>();
	/*
	 * 單式策略詳細資料
	 */
	private LinkedHashMap<String, StrategyDetailInfo> singleEntries = new LinkedHashMap<String, StrategyDetailInfo>();
	/*
	 * 雙式策略詳細資料
	 */
	private LinkedHashMap<String, StrategyDetailInfo> doubleEntries = new LinkedHashMap<String, StrategyDetailInfo>();

	/**
	 * Key names here must match those read back in fromBundle.
	 */
	public Bundle toBundle() {
		Bundle b = new Bundle();
		BundleHelper.putStringList(b, "singleName", singleNames);
		BundleHelper.putStringList(b, "doubleName", doubleNames);
		BundleHelper.putStringList(b, "singleType", singleTypes);
		BundleHelper.putStringList(b, "doubleType", doubleTypes);
		BundleHelper.putStrategyDetailMap(b, "singleEntry", singleEntries);
		BundleHelper.putStrategyDetailMap(b, "doubleEntry", doubleEntries);
		return b;
	}

	/**
	 * Replaces all six collections with what BundleHelper returns. The keys must match those used
	 * in toBundle.
	 */
	public void fromBundle(Bundle b) {
		singleNames = BundleHelper.getStringList(b, "singleName");
		doubleNames = BundleHelper.getStringList(b, "doubleName");
		singleTypes = BundleHelper.getStringList(b, "singleType");
		doubleTypes = BundleHelper.getStringList(b, "doubleType");
		singleEntries = BundleHelper
				.getStrategyDetailMap(b, "singleEntry");
		doubleEntries = BundleHelper
				.getStrategyDetailMap(b, "doubleEntry");
	}

	public StrategyInfo() {
	}

	/**
	 * this() runs the field initialisers first, so the four lists already exist for readStringList
	 * to fill in place. Reads follow the exact order of writeToParcel.
	 */
	public StrategyInfo(Parcel in) {
		this();
		in.readStringList(singleNames);
		in.readStringList(doubleNames);
		in.readStringList(singleTypes);
		in.readStringList(doubleTypes);
		singleEntries = ParcelUtils.readLinkedHashMap(in, String.class, StrategyDetailInfo.class);
		doubleEntries = ParcelUtils.readLinkedHashMap(in, String.class, StrategyDetailInfo.class);
	}

	/**
	 * Synchronized so two threads cannot both see null and create separate instances.
	 */
	public static synchronized StrategyInfo getInstance() {
		if (instance == null) {
			instance = new StrategyInfo();
		}
		return instance;
	}

	/**
	 * After this, the next getInstance call returns a fresh, empty object.
	 */
	public static void clearInstance() {
		instance = null;
	}

	/**
	 * 將策略詳細資料對應到特定的map
	 * 
	 * @param info
	 *            策略詳細資料
	 */
	public void addDetail(StrategyDetailInfo info) {
		// Group codes 00, 03 and 04 go into both sets, 01 only into single, and 02 only into
		// double; any other code is ignored. A repeated type is appended to the lists again, but
		// its map entry is overwritten, so the lists can hold duplicates while the map keeps the
		// latest record.
		if (info.getGtype().equals("00") || info.getGtype().equals("03")
				|| info.getGtype().equals("04")) {
			singleNames.add(info.getName());
			singleTypes.add(info.getType());
			singleEntries.put(info.getType(), info);
			doubleNames.add(info.getName());
			doubleTypes.add(info.getType());
			doubleEntries.put(info.getType(), info);
		} else if (info.getGtype().equals("01")) {
			singleNames.add(info.getName());
			singleTypes.add(info.getType());
			singleEntries.put(info.getType(), info);
		} else if (info.getGtype().equals("02")) {
			doubleNames.add(info.getName());
			doubleTypes.add(info.getType());
			doubleEntries.put(info.getType(), info);
		}
	}

	/** The strategy of a type, single or double; null when neither set holds it. */
	public StrategyDetailInfo findDetail(String type) {
		// The single set is checked first, so a type present in both resolves to its single entry.
		StrategyDetailInfo d = singleEntries.get(type);
		return d != null ? d : doubleEntries.get(type);
	}

	/**
	 * 取得單式策略代碼
	 * 
	 * @return 所有單式策略代碼
	 */
	public Object[] getSingleTypes() {
		// Recreates a missing list so the caller gets an empty array instead of an exception.
		if (singleTypes == null) {
			singleTypes = new LinkedList<String>();
		}
		return (!singleTypes.isEmpty()) ? singleTypes.toArray() : new String[0];

	}

	/**
	 * 取得雙式策略代碼
	 * 
	 * @return 所有雙式策略代碼
	 */
	public Object[] getDoubleTypes() {
		if (doubleTypes == null) {
			doubleTypes = new LinkedList<String>();
		}
		return (!doubleTypes.isEmpty()) ? doubleTypes.toArray() : new String[0];
	}

	/**
	 * The position indexes the type list, and the type then keys the map. A position outside the
	 * list throws IndexOutOfBoundsException.
	 */
	public StrategyDetailInfo getSingleDetail(int position) {
		String key = singleTypes.get(position);
		StrategyDetailInfo info = singleEntries.get(key);
		return info;
	}

	public StrategyDetailInfo getDoubleDetail(int position) {
		String key = doubleTypes.get(position);
		StrategyDetailInfo info = doubleEntries.get(key);
		return info;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the read order the Parcel constructor depends on.
		dest.writeStringList(singleNames);
		dest.writeStringList(doubleNames);
		dest.writeStringList(singleTypes);
		dest.writeStringList(doubleTypes);
		ParcelUtils.writeMap(dest, flags, singleEntries);
		ParcelUtils.writeMap(dest, flags, doubleEntries);
	}
}
