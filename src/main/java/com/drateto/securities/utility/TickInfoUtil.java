/*
 * Holds tick-size tables, which are lists of TickInfo price ranges, in five per-market maps keyed
 * by strings, and works out which table and entry apply to a product and price. loadTicks and
 * loadGotickTicks fill the tables from ';'-separated strings. getTickList maps a market code to a
 * TickType and chooses a key from the symbol pattern or from fallbacks. The find methods and
 * resolveTickSize then take the first range that holds a value. One shared instance is reached
 * through getInstance and can be swapped by setInstance, and all five maps travel through a Parcel
 * in a fixed order.
 */
package com.drateto.securities.utility;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drateto.securities.object.ProductSetting;
import com.drateto.securities.object.TickInfo;
import com.drateto.securities.object.TickType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TickInfoUtil implements Parcelable {

	/**
	 * The shared instance, set lazily by getInstance or swapped by setInstance.
	 */
	public static TickInfoUtil instance;
	/**
	 * Each map holds one table per key, with entries in load order. The stock keys used by
	 * getTickList include the letters "A" to "G" and "Z", "06", and the tickKey fallbacks.
	 */
	public Map<String, List<TickInfo>> stockTicks;
	public Map<String, List<TickInfo>> futuresTicks;
	public Map<String, List<TickInfo>> optionsTicks;
	// GoTicks
	public Map<String, List<TickInfo>> gotickTicks;
	// OverseasFuturesTick
	public Map<String, List<TickInfo>> overseasFuturesTicks;
	
	/**
	 * Anything that is not a TickInfoUtil, including null, is ignored and the current instance is
	 * kept.
	 */
	public static void setInstance(Parcelable source){
		
		if(source instanceof TickInfoUtil){
			instance = (TickInfoUtil)source;
		}
	}
	
	public static TickInfoUtil getInstance() {

		if (instance == null) {
			synchronized (TickInfoUtil.class) {
				// Checked again inside the lock, so two threads that both pass the outer check
				// still create only one instance.
				if (instance == null) {
					instance = new TickInfoUtil();
				}
			}
		}

		return instance;
	}

	/**
	 * Concurrent maps let lookups and loads run on different threads. The constructor is public,
	 * so instances other than the shared one can exist.
	 */
	public TickInfoUtil() {

		stockTicks = new ConcurrentHashMap<String, List<TickInfo>>();
		futuresTicks = new ConcurrentHashMap<String, List<TickInfo>>();
		optionsTicks = new ConcurrentHashMap<String, List<TickInfo>>();
		gotickTicks = new ConcurrentHashMap<String, List<TickInfo>>();
		overseasFuturesTicks = new ConcurrentHashMap<String, List<TickInfo>>();
	}

	/**
	 * 取得Tick資料
	 */
	public TickInfo findTickInfo(String tickKey, String tickType,
			String code, String symbol) {
		// The fourth argument is used as the price matched against each range.
		return findTickInfoWithFlag(tickKey, tickType, code, symbol, false);
	}

	/**
	 * Builds a key with buildTickKey and passes it to getTickList as the table key, while the
	 * original tickKey goes in as the symbol. The first entry whose isInRange accepts price wins.
	 * Returns null when tickType or price is empty, or when no table or range matches.
	 */
	public TickInfo findTickInfoWithFlag(final String tickKey,
			final String tickType, final String code, final String price,
			final boolean isBrokerReport) {

		TickInfo tickInfo = null;
		if (!TextUtils.isEmpty(tickType) && !TextUtils.isEmpty(price)) {
			List<TickInfo> tickList = getTickList(tickType,
					buildTickKey(tickKey, tickType, code),
					code, tickKey, isBrokerReport);

			if (tickList != null) {
				for (TickInfo tick : tickList) {
					if (tick.isInRange(price)) {
						tickInfo = tick;
						break;
					}
				}
			}
		}

		return tickInfo;
	}

	/**
	 * Types "01", "02", "06" and unlisted codes use the type followed by the code, so "01" and
	 * "1234" give "011234". Type "03" drops a leading '*', cuts at the first '/' and removes the
	 * last two characters, so "*ABCDE/X" gives "ABC". Type "04" keeps the first three characters.
	 * The overseas codes all share "GoTrade". A tickKey shorter than two characters for "03", or
	 * three for "04", throws.
	 */
	public String buildTickKey(String tickKey, String tickType, String code) {
		String key = "";

		if (tickKey.startsWith("*")) {
			tickKey = tickKey.substring(1);
		}

		if (tickType.equals("01")
				|| tickType.equals("02")
				|| tickType.equals("06")) {
			key = tickType + code;
		} else if (tickType.equals("03")) {
			if (tickKey.contains("/")) {
				tickKey = tickKey.substring(0, tickKey.indexOf("/"));
			}
			key = tickKey.substring(0, tickKey.length() - 2);
		} else if (tickType.equals("04")) {
			key = tickKey.substring(0, 3);
			// When the key starts with "TX" and SecurityUtil.isOptionCode accepts it, the third
			// character becomes 'O'.
			if (key.substring(0, 2).equals("TX")
					&& SecurityUtil.isOptionCode(key)) {
				key = key.substring(0, 2) + "O";
			}
		} else if (tickType.equals("HK")
				|| tickType.equals("US")
				|| tickType.equals("07")
				|| tickType.equals("08")
				|| tickType.equals("09")
				|| tickType.equals("11")
				|| tickType.equals("12")
				|| tickType.equals("13")) {
			key = "GoTrade";
		} else {
			key = tickType + code;
		}

		return key;
	}

	/**
	 * Splits ticks on ';', parses each piece into a TickInfo and numbers it by position. The list
	 * is fully built before the single put replaces any table under key, so a reader sees either
	 * the old list or the new one. Null or empty ticks leave the map unchanged.
	 */
	public void loadTicks(String key, String ticks, TickType type) {
		if (!TextUtils.isEmpty(ticks)) {
			Map<String, List<TickInfo>> tickMap = getTickMap(type);
			String[] tickArray = ticks.split(";");
			List<TickInfo> tickList = Collections
					.synchronizedList(new ArrayList<TickInfo>());

			for (int i = 0, length = tickArray.length; i < length; i++) {
				String tickString = tickArray[i];
				TickInfo tickInfo = new TickInfo(tickString);
				tickInfo.index = i;
				tickList.add(tickInfo);

			}

			tickMap.put(key, tickList);
		}
	}

	/**
	 * Works like loadTicks but always writes to the gotick map, without a TickType lookup.
	 */
	public void loadGotickTicks(String key, String ticks) {
		if (!TextUtils.isEmpty(ticks)) {
			Map<String, List<TickInfo>> tickMap = this.gotickTicks;
			String[] tickArray = ticks.split(";");
			List<TickInfo> tickList = Collections
					.synchronizedList(new ArrayList<TickInfo>());

			for (int i = 0, length = tickArray.length; i < length; i++) {
				String tickString = tickArray[i];
				TickInfo tickInfo = new TickInfo(tickString);
				tickInfo.index = i;
				tickList.add(tickInfo);

			}

			tickMap.put(key, tickList);
		}
	}

	/**
	 * A missing key is a no-op. A TickType without a map throws from getTickMap.
	 */
	public void removeTicks(String key, TickType type) {
		Map<String, List<TickInfo>> tickMap = getTickMap(type);

		if (tickMap.get(key) != null) {
			tickMap.remove(key);
		}
	}

	/**
	 * Throws IllegalArgumentException for a null type or for any value that none of the five
	 * branches handles.
	 */
	public Map<String, List<TickInfo>> getTickMap(TickType type) {

		Map<String, List<TickInfo>> resultMap = null;

		if (type == TickType.STOCK)
			resultMap = stockTicks;
		else if (type == TickType.FUTURES)
			resultMap = futuresTicks;
		else if (type == TickType.OPTIONS)
			resultMap = optionsTicks;
		else if (type == TickType.GOTICK)
			resultMap = gotickTicks;
		else if (type == TickType.OVERSEAS_FUTURES)
			resultMap = overseasFuturesTicks;

		if (resultMap == null)
			throw new IllegalArgumentException(
					"TickType not found,onlt STOCK , FUTURES and OPTIONS acceptable currently");

		return resultMap;
	}

	/**
	 * An unsupported type throws from getTickMap instead of returning true.
	 */
	public boolean isTickMapEmpty(TickType type) {

		Map<String, List<TickInfo>> map = getTickMap(type);

		return map == null || map.isEmpty();
	}

	/**
	 * 根據市場代碼取對應之報價資料
	 */
	public List<TickInfo> getTickList(String tickType, String key) {
		// The short overloads pass an empty symbol, so stock lookups skip symbol parsing and use
		// only the tickKey fallbacks.
		return getTickList(tickType, key, "", "", false);
	}

	public List<TickInfo> getTickList(String tickType, String key, String code) {
		return getTickList(tickType, key, code, "", false);
	}

	/**
	 * Converts the market code with TickType.fromCode and searches only that type's map. Returns
	 * null when the type matches none of the branches or nothing is found. A null symbol throws at
	 * startsWith.
	 */
	public List<TickInfo> getTickList(String tickType, String tickKey,
			String code, String symbol, boolean isBrokerReport) {

		List<TickInfo> list = null;
		TickType type = TickType.fromCode(tickType);

		if (symbol.startsWith("*")) {
			symbol = symbol.substring(1);
		}

		if (type == TickType.STOCK) {

			// 依商品代碼格式決定股票Tick檔別
			try {
				if (!TextUtils.isEmpty(symbol)) {
					// Four-digit symbols: market "06" uses the table keyed "06", numbers 50–99 use
					// "D", and everything else uses "A". For example, "0056" is 56, which gives
					// "D".
					if (symbol.length() == 4 && symbol.matches("\\d+")) {
						int number = Integer.valueOf(symbol);
						if (tickType.equals("06")) {
							list = stockTicks.get(tickType);
						} else if (number >= 0 && number <= 49) {
							list = stockTicks.get("A");
						} else if (number >= 50 && number <= 99) {
							list = stockTicks.get("D");
						} else if (number >= 9100 && number <= 9199) {
							list = stockTicks.get("A");
						} else {
							list = stockTicks.get("A");
						}
					} else if (symbol.length() == 5) {
						if (symbol.substring(0, 4).matches("\\d+")
								&& Integer.valueOf(symbol.substring(0, 4)) >= 50
								&& Integer.valueOf(symbol.substring(0, 4)) <= 99) {
							list = stockTicks.get("D");
						} else if (symbol.substring(4).matches("\\d+")
								&& Integer.valueOf(symbol.substring(4)) >= 1
								&& Integer.valueOf(symbol.substring(4)) <= 9) {
							list = stockTicks.get("C");
						} else {
							list = stockTicks.get("A");
						}
					} else if (symbol.length() == 6) {
						if (symbol.substring(0, 4).matches("\\d+")
								&& Integer.valueOf(symbol.substring(0, 4)) >= 0
								&& Integer.valueOf(symbol.substring(0, 4)) <= 49) {
							list = stockTicks.get("A");
						} else if (symbol.substring(0, 4).matches("\\d+")
								&& Integer.valueOf(symbol.substring(0, 4)) >= 50
								&& Integer.valueOf(symbol.substring(0, 4)) <= 99) {
							list = stockTicks.get("D");
						} else if (symbol.substring(0, 4).matches("\\d+")
								&& Integer.valueOf(symbol.substring(0, 4)) >= 100
								&& Integer.valueOf(symbol.substring(0, 4)) <= 199) {
							list = stockTicks.get("D");
						} else if ((symbol.substring(0, 4).matches("\\d+") && ((Integer
								.valueOf(symbol.substring(0, 4)) >= 300 && Integer
								.valueOf(symbol.substring(0, 4)) <= 899) || (Integer
								.valueOf(symbol.substring(0, 4)) >= 7000 && Integer
								.valueOf(symbol.substring(0, 4)) <= 7399)))) {
							list = stockTicks.get("B");
						} else if (symbol.matches("\\d+")
								&& Integer.valueOf(symbol) >= 910000
								&& Integer.valueOf(symbol) <= 919999) {
							list = stockTicks.get("A");
						} else if (symbol.substring(0, 4).matches("\\d+")
								&& Integer.valueOf(symbol.substring(0, 4)) >= 9100
								&& Integer.valueOf(symbol.substring(0, 4)) <= 9199
								&& symbol.substring(4, 5).equals("G")
								&& symbol.substring(5).matches("\\d+")
								&& Integer.valueOf(symbol.substring(5)) >= 1
								&& Integer.valueOf(symbol.substring(5)) <= 9) {
							list = stockTicks.get("B");

						} else if (symbol.substring(0, 4).matches("\\d+")
								&& Integer.valueOf(symbol.substring(0, 4)) >= 9100
								&& Integer.valueOf(symbol.substring(0, 4)) <= 9199
								&& (symbol.substring(4, 5).equals("C")
										|| symbol.substring(4, 5).equals("G") || symbol
										.substring(4, 5).equals("F"))) {
							list = stockTicks.get("C");
						} else if (symbol.substring(0, 2).equals("AU")) {
							list = stockTicks.get("Z");
						} else if (symbol.substring(0, 1).equals("A")
								|| symbol.substring(0, 1).equals("C")
								|| symbol.substring(0, 1).equals("D")) {
							list = stockTicks.get("G");
						} else if (symbol.substring(0, 1).equals("F")) {
							list = stockTicks.get("F");
						} else if (symbol.substring(0, 1).equals("T")
								&& symbol.substring(5).equals("Y")) {
							list = stockTicks.get("G");
						} else if (symbol.substring(3, 4).equals("G")
								&& (symbol.substring(4, 5).equals("A")
										|| symbol.substring(4, 5).equals("B") || symbol
										.substring(4, 5).equals("C"))) {
							list = stockTicks.get("A");
						} else if (symbol.substring(3, 4).equals("G")
								&& (symbol.substring(4, 5).equals("D")
										|| symbol.substring(4, 5).equals("E")
										|| symbol.substring(4, 5).equals("F")
										|| symbol.substring(4, 5).equals("G")
										|| symbol.substring(4, 5).equals("H")
										|| symbol.substring(4, 5).equals("I")
										|| symbol.substring(4, 5).equals("J")
										|| symbol.substring(4, 5).equals("K") || symbol
										.substring(4, 5).equals("L"))) {
							list = stockTicks.get("C");
						} else if (symbol.substring(3, 4).equals("G")
								&& symbol.substring(4, 5).matches("\\d+")
								&& Integer.valueOf(symbol.substring(4, 5)) >= 1
								&& Integer.valueOf(symbol.substring(4, 5)) <= 9) {
							list = stockTicks.get("B");
						} else if (symbol.substring(3, 4).equals("F")
								|| symbol.substring(3, 4).equals("0")) {
							list = stockTicks.get("E");
						} else if (symbol.substring(3, 4).matches("\\d+")
								&& Integer.valueOf(symbol.substring(3, 4)) >= 1
								&& Integer.valueOf(symbol.substring(3, 4)) <= 9) {
							list = stockTicks.get("C");
						}
					} else {
						list = stockTicks.get("A");
					}
				}
			} catch (Exception e) {
				// Any exception while matching the symbol falls back to table "A".
				list = stockTicks.get("A");
			}

			if (list == null) {// 解析後list還是null
				// Runs whenever no table was found, including when the chosen letter's table is
				// not loaded. It tries tickKey, then tickKey's first two characters. A tickKey
				// shorter than two characters throws here, outside the try.
				if (stockTicks.containsKey(tickKey)) {
					list = stockTicks.get(tickKey);
				} else if (stockTicks.containsKey(tickKey
								.subSequence(0, 2))) {
					list = stockTicks.get(tickKey
							.subSequence(0, 2));
				}
			}

		} else if (type == TickType.FUTURES) {

			// Broker reports look in "ETF" first, other calls in tickKey. Both then try the type
			// followed by the code, and finally the label that getMarketLabel gives for the code.
			String defaultKey = isBrokerReport ? "ETF"
					: tickKey;

			list = futuresTicks.get(defaultKey);

			if (list == null && !TextUtils.isEmpty(code)) {
				list = futuresTicks.get(tickType + code);
			}

			if (list == null) {
				list = futuresTicks.get(getMarketLabel(tickType));
			}

		} else if (type == TickType.OPTIONS) {

			list = optionsTicks.get(tickKey);

			if (list == null) {
				list = optionsTicks.get(getMarketLabel(tickType));
			}

		} else if (type == TickType.GOTICK) {

			// Gotick and overseas futures tables are keyed by the market code itself, not by
			// tickKey, with the market label as the fallback.
			list = gotickTicks.get(tickType);

			if (list == null) {
				list = gotickTicks.get(getMarketLabel(tickType));
			}
		} else if (type == TickType.OVERSEAS_FUTURES) {
			list = overseasFuturesTicks.get(tickType);

			if (list == null) {
				list = overseasFuturesTicks.get(getMarketLabel(tickType));
			}
		}

		return list;
	}

	/**
	 * Codes that are not listed give an empty label, which finds a table only if one was loaded
	 * under "".
	 */
	private String getMarketLabel(String preId) {

		String tgMarketType = "";
		if (preId.equals("03")) {
			tgMarketType = "Futures";
		} else if (preId.equals("04")) {
			tgMarketType = "Options";
		} else if (preId.equals("HK")
				|| preId.equals("US")) {
			tgMarketType = "GoTrade";
		}

		return tgMarketType;
	}

	public TickInfo findExactTickInfo(final String tickKey,
			final String tickType, final String code) {

		return findTickInfoByFlag(tickKey, tickType, code, true);
	}

	/**
	 * Calls the two-argument getTickList with tickKey as the market code and tickType as the table
	 * key, on the shared instance rather than this one. The first entry whose matchesRange accepts
	 * code wins. Returns null when no table or entry matches.
	 */
	public TickInfo findTickInfoByFlag(final String tickKey,
			final String tickType, final String code, boolean isFinalLevel) {

		List<TickInfo> tickList = getInstance().getTickList(tickKey, tickType);
		TickInfo tickInfo = null;

		if (tickList == null) {
			return tickInfo;
		}

		for (TickInfo tick : tickList) {

			if (tick.matchesRange(code, isFinalLevel)) {
				tickInfo = tick;
				break;
			}

		}

		return tickInfo;
	}

	public String resolveTickSize(String price, ProductSetting setting) {
		// These overloads pass 0 and false for the extra arguments, so the section round-up branch
		// never runs through them.
		return resolveTickSize(price, setting, 0);
	}

	public String resolveTickSize(String price, ProductSetting setting,
			int prevClosePriceResult) {
		return resolveTickSize(price, setting, prevClosePriceResult, false,
				false);
	}
	
	/**
	 * An empty price returns priceUnit, or the first entry's tick when priceUnit is "". Otherwise
	 * the first range that holds price gives its tick. When prevClosePriceResult is -1 and both
	 * flags are true, a price too close to the range floor switches to the next entry's tick. An
	 * empty tickList throws on the default path.
	 */
	public String resolveTickSize(String price, ProductSetting setting, int prevClosePriceResult, boolean sectionRoundUp , boolean enableSectionRoundUp) {

		List<TickInfo> tickList = setting.tickInfos;
		if (price == null || price.trim().equals("")) {
			return setting.priceUnit.equals("") ? tickList.get(0).tick
					: setting.priceUnit;

		} else {

			for(int i = 0; i < tickList.size(); ++i) {
				
				TickInfo tickInfo = tickList.get(i);				
				if (tickInfo.isInRange(price)) {
					
					if(prevClosePriceResult == -1 && sectionRoundUp && enableSectionRoundUp){
						
						float tickMin = Float.valueOf(tickInfo.min)
								.floatValue();						
						float tickValue = Float.valueOf(tickInfo.tick)
								.floatValue();
						float valueDiff = Float
								.valueOf(price).floatValue() - tickValue;
						
						// For example, with min "10" and tick "0.05": price 10.00 gives 9.95,
						// which is below 10, so the following entry's tick is used, or "0.01" past
						// the last entry. Price 10.10 gives 10.05, which keeps the range's own
						// tick.
						if (valueDiff < tickMin) {
						  if(i + 1 < tickList.size()){
								return tickList.get(i + 1).tick;
							}else{
								return "0.01";
							}
						}else{
							return tickInfo.tick;
						}
					}else{
						return tickInfo.tick;
					}
					
				}
			}

			// When no range holds the price, this falls back the same way as for an empty price.
			return setting.priceUnit.equals("") ? tickList.get(0).tick
					: setting.priceUnit;
		}

	}

	public TickInfo getFirstTick(String key, String flag) {

		// key is passed as the market code and flag as the table key. The result is the entry
		// parsed first from the tick string.
		List<TickInfo> tickList = getTickList(key, flag, "");
		TickInfo tickInfo = null;

		if (tickList != null && !tickList.isEmpty()) {
			tickInfo = tickList.get(0);
		}

		return tickInfo;
	}

	public TickInfo getLastTick(String key, String flag) {

		// Same lookup as getFirstTick, but returns the entry parsed last.
		List<TickInfo> tickList = getTickList(key, flag, "");
		TickInfo tickInfo = null;

		if (tickList != null && !tickList.isEmpty()) {
			tickInfo = tickList.get(tickList.size() - 1);
		}

		return tickInfo;
	}

	/**
	 * Reads the five maps in exactly the order writeToParcel writes them. Changing one order
	 * without the other would put tables in the wrong maps.
	 */
	protected TickInfoUtil(Parcel in) {
		
		stockTicks = ParcelUtils.<String,TickInfo>readTypedListMap(in,String.class,TickInfo.CREATOR, true);
		futuresTicks = ParcelUtils.<String,TickInfo>readTypedListMap(in,String.class,TickInfo.CREATOR, true);
		optionsTicks = ParcelUtils.<String,TickInfo>readTypedListMap(in,String.class,TickInfo.CREATOR, true);
		gotickTicks = ParcelUtils.<String,TickInfo>readTypedListMap(in,String.class,TickInfo.CREATOR, true);
		overseasFuturesTicks = ParcelUtils.<String,TickInfo>readTypedListMap(in,String.class,TickInfo.CREATOR, true);
	}

	
	
	/**
	 * Android finds this public static CREATOR when rebuilding the object, and it delegates to
	 * TickInfoUtilCreator.
	 */
	public static final Creator<TickInfoUtil> CREATOR = new TickInfoUtilCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		ParcelUtils.writeTypedListMap(dest, flags, stockTicks);
		ParcelUtils.writeTypedListMap(dest, flags, futuresTicks);
		ParcelUtils.writeTypedListMap(dest, flags, optionsTicks);
		ParcelUtils.writeTypedListMap(dest, flags, gotickTicks);
		ParcelUtils.writeTypedListMap(dest, flags, overseasFuturesTicks);
	}
}
