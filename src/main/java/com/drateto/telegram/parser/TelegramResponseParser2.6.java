package com.drateto.telegram.parser;
import com.drateto.variable.object.nativeafter.NativeDividenditem;
import com.drateto.variable.object.nativeafter.NativeInvestInfo;
import com.drateto.variable.object.nativeafter.NativeInvestInfoItem;
import com.drateto.variable.object.nativeafter.NativeRelateWarrants;
import com.drateto.variable.object.nativeafter.NativeRelateWarrantsList;
import com.drateto.variable.object.nativeafter.NativeSupportPress;
import com.drateto.variable.object.nativeafter.NativeSupportPressItem;

import java.lang.reflect.Array;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封包 JSON 內容 parser
 */
public class TelegramResponseParser2 {

	/**
	 * 解析 支撐壓力 封包內容
	 * 
	 * @param jsonStr
	 */
	public static NativeSupportPress parseSupportPress(String jsonStr) {
		// Returns null when rc is present and not "000", when "root" or "item" is missing, or on a
		// JSONException. A missing rc counts as success. An empty item array gives an empty list.
		NativeSupportPress data = new NativeSupportPress();
		JSONObject jsonObj = null;
		try {
			JSONObject jObj1 = new JSONObject(jsonStr);
			jsonObj = jObj1.getJSONObject("root");
			// rc 不為 000，表示有error
			if (jsonObj.has("rc") && !"000".equals(jsonObj.getString("rc"))) {
				return null;
			}
			// The date falls back to "-" when absent.
			data.date = jsonObj.optString("date", "-").trim();// 年月日
			JSONArray itemArrays = null;
			if (jsonObj.has("item")) {
				itemArrays = jsonObj.getJSONArray("item");
			}
			if (itemArrays == null) {
				return null;
			}
			// One flat list holds the entries of all array elements. Each element's entries are
			// sorted on their own and then appended, so the list is ordered within each element,
			// not across elements.
			data.item = new ArrayList<NativeSupportPressItem>();
			int itemSize = itemArrays.length();
			for (int i = 0; i < itemSize; i++) {
				ArrayList<NativeSupportPressItem> pressItemList = new ArrayList<NativeSupportPressItem>();
				// a:現價
				if (((JSONObject) itemArrays.get(i)).has("a")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("a").trim();
					pressItem.describe = "現價";
					pressItem.isDeal = true;
					// nowPrice is overwritten by every element that has "a", so the last such
					// element wins.
					data.nowPrice = ((JSONObject) itemArrays.get(i)).getString(
							"a").trim();
					pressItemList.add(pressItem);
				}
				// b:布林通道上軌(MA20+2西格瑪)
				if (((JSONObject) itemArrays.get(i)).has("b")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("b").trim();
					pressItem.describe = "B.Band-(20MA+2σ)";
					pressItemList.add(pressItem);
				}
				// c:布林通道上軌(MA20+1西格瑪)
				if (((JSONObject) itemArrays.get(i)).has("c")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("c").trim();
					pressItem.describe = "B.Band-(20MA+1σ)";
					pressItemList.add(pressItem);
				}
				// d:布林通道下軌(MA20-1西格瑪)
				if (((JSONObject) itemArrays.get(i)).has("d")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("d").trim();
					pressItem.describe = "B.Band-(20MA-1σ)";
					pressItemList.add(pressItem);
				}
				// e:布林通道下軌(MA20-2西格瑪)
				if (((JSONObject) itemArrays.get(i)).has("e")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("e").trim();
					pressItem.describe = "B.Band-(20MA-2σ)";
					pressItemList.add(pressItem);
				}
				// f:CDP-最高值A+H
				if (((JSONObject) itemArrays.get(i)).has("f")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("f").trim();
					pressItem.describe = "CDP-最高值AH";
					pressItemList.add(pressItem);
				}
				// g:CDP-近高值N+H
				if (((JSONObject) itemArrays.get(i)).has("g")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("g").trim();
					pressItem.describe = "CDP-近高值NH";
					pressItemList.add(pressItem);
				}
				// h:CDP-近低值N+L
				if (((JSONObject) itemArrays.get(i)).has("h")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("h").trim();
					pressItem.describe = "CDP-近低值NL";
					pressItemList.add(pressItem);
				}
				// i:CDP-最低值A+L
				if (((JSONObject) itemArrays.get(i)).has("i")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("i").trim();
					pressItem.describe = "CDP-最低值AL";
					pressItemList.add(pressItem);
				}
				// j:三關價上關
				if (((JSONObject) itemArrays.get(i)).has("j")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("j").trim();
					pressItem.describe = "三關價-上關";
					pressItemList.add(pressItem);
				}
				// k:三關價中關
				if (((JSONObject) itemArrays.get(i)).has("k")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("k").trim();
					pressItem.describe = "三關價-中關";
					pressItemList.add(pressItem);
				}
				// l:三關價下關
				if (((JSONObject) itemArrays.get(i)).has("l")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("l").trim();
					pressItem.describe = "三關價-下關";
					pressItemList.add(pressItem);
				}
				// m:240日均價
				if (((JSONObject) itemArrays.get(i)).has("m")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("m").trim();
					pressItem.describe = "240日均價";
					pressItemList.add(pressItem);
				}
				// n:120日均價
				if (((JSONObject) itemArrays.get(i)).has("n")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("n").trim();
					pressItem.describe = "120日均價";
					pressItemList.add(pressItem);
				}
				// o:60日均價
				if (((JSONObject) itemArrays.get(i)).has("o")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("o").trim();
					pressItem.describe = "60日均價";
					pressItemList.add(pressItem);
				}
				// p:20日均價
				if (((JSONObject) itemArrays.get(i)).has("p")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("p").trim();
					pressItem.describe = "20日均價";
					pressItemList.add(pressItem);
				}
				// q:240日最高價
				if (((JSONObject) itemArrays.get(i)).has("q")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("q").trim();
					pressItem.describe = "240日最高價";
					pressItemList.add(pressItem);
				}
				// r:120日最高價
				if (((JSONObject) itemArrays.get(i)).has("r")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("r").trim();
					pressItem.describe = "120日最高價";
					pressItemList.add(pressItem);
				}
				// s:60日最高價
				if (((JSONObject) itemArrays.get(i)).has("s")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("s").trim();
					pressItem.describe = "60日最高價";
					pressItemList.add(pressItem);
				}
				// t:240日最低價
				if (((JSONObject) itemArrays.get(i)).has("t")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("t").trim();
					pressItem.describe = "240日最低價";
					pressItemList.add(pressItem);
				}
				// u:120日最低價
				if (((JSONObject) itemArrays.get(i)).has("u")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("u").trim();
					pressItem.describe = "120日最低價";
					pressItemList.add(pressItem);
				}
				// v:60日最低價
				if (((JSONObject) itemArrays.get(i)).has("v")) {
					NativeSupportPressItem pressItem = new NativeSupportPressItem();
					pressItem.value = ((JSONObject) itemArrays.get(i))
							.getString("v").trim();
					pressItem.describe = "60日最低價";
					pressItemList.add(pressItem);
				}

				String temp = "";
				int length = pressItemList.size();
				new ArrayList<String[]>();
				int[] array = { pressItemList.size(), 3 };

				// The table has one row per key present in this element and three columns: value,
				// label and deal flag. Example: an element with "a", "b" and "p" gives a 3 by 3
				// table.
				String data1[][] = (String[][]) Array.newInstance(String.class,
						array);
				// 获取数值
				for (int m = 0; m < length; m++) {
					String tempPrice = pressItemList.get(m).value;
					String tempDescribe = pressItemList.get(m).describe;
					boolean tempIsDeal = pressItemList.get(m).isDeal;
					// The flag is stored as "Y" or "N" so it fits the string table. Only the
					// current-price entry from "a" is ever "Y".
					String isDeal = (tempIsDeal == true ? "Y" : "N");
					data1[m][0] = tempPrice;
					data1[m][1] = tempDescribe;
					data1[m][2] = isDeal;
				}
				// 冒泡排序，價格由高到低
				for (int m = 0; m < length; m++) {

					// Bubble sort by price, highest first. Whole rows are swapped so each label
					// and flag stays with its value. Because the test is a strict <, equal prices
					// keep their key order. Example: 10, 12.5, 11 sorts to 12.5, 11, 10.
					for (int n = 0; n < length - m - 1; n++) {

						// Every value must parse as a float. A "-" or empty value raises
						// NumberFormatException, which the JSONException handler below does not
						// catch.
						float first = Float.parseFloat(data1[n + 1][0]);
						float second = Float.parseFloat(data1[n][0]);
						if (second < first) {
							temp = data1[n + 1][0];
							String temp2 = data1[n + 1][1];
							String temp3 = data1[n + 1][2];
							data1[n + 1][0] = data1[n][0];
							data1[n + 1][1] = data1[n][1];
							data1[n + 1][2] = data1[n][2];
							data1[n][0] = temp;
							data1[n][1] = temp2;
							data1[n][2] = temp3;
						}
					}
				}
				// The sorted rows are rebuilt into new items, so the order in data.item is the
				// sorted order, not the key order.
				for (int m = 0; m < pressItemList.size(); m++) {
					NativeSupportPressItem tempPressItem = new NativeSupportPressItem();
					String tempPreice = data1[m][0];
					String tempDescribe = data1[m][1];
					// Any stored flag other than "Y" reads back as false.
					boolean tempIsDeal = data1[m][2].equals("Y") ? true : false;
					tempPressItem.value = tempPreice;
					tempPressItem.describe = tempDescribe;
					tempPressItem.isDeal = tempIsDeal;
					data.item.add(tempPressItem);
				}
			}
		} catch (JSONException e) {
			// A JSONException anywhere discards the partly filled result.
			data = null;
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 解析 股利發放行事曆 封包內容 table
	 * 
	 * @param jsonStr
	 */
	public static ArrayList<NativeDividenditem> parseDividends(String jsonStr) {

		// Returns null on an rc other than "000", on a missing "root" or "item", or on a
		// JSONException. An empty item array gives an empty list. Every missing field becomes "-".
		ArrayList<NativeDividenditem> dataArray = new ArrayList<NativeDividenditem>();

		JSONObject jsonObj = null;
		try {
			JSONObject jObj1 = new JSONObject(jsonStr);
			jsonObj = jObj1.getJSONObject("root");
			// rc 不為 000，表示有error
			if (jsonObj.has("rc") && !"000".equals(jsonObj.getString("rc"))) {
				return null;
			}

			JSONArray itemArrays = null;
			if (jsonObj.has("item")) {
				itemArrays = jsonObj.getJSONArray("item");
			}
			if (itemArrays == null) {
				return null;
			}
			int itemSize = itemArrays.length();
			for (int i = 0; i < itemSize; i++) {
				NativeDividenditem data = new NativeDividenditem();
				// a:齊息日
				if (((JSONObject) itemArrays.get(i)).has("a")) {
					data.date = ((JSONObject) itemArrays.get(i)).getString("a")
							.trim();
				} else
					data.date = "-";
				// b:股利年度
				if (((JSONObject) itemArrays.get(i)).has("b")) {
					data.rentYear = ((JSONObject) itemArrays.get(i)).getString(
							"b").trim();
				} else
					data.rentYear = "-";
				// c:現金股利
				if (((JSONObject) itemArrays.get(i)).has("c")) {
					data.cash = ((JSONObject) itemArrays.get(i)).getString("c")
							.trim();
				} else
					data.cash = "-";
				// d:股票股利-盈餘配股
				if (((JSONObject) itemArrays.get(i)).has("d")) {
					data.surplus = ((JSONObject) itemArrays.get(i))
							.getString("d").trim();
				} else
					data.surplus = "-";
				// e:股票股利-公積配股
				if (((JSONObject) itemArrays.get(i)).has("e")) {
					data.reserve = ((JSONObject) itemArrays.get(i))
							.getString("e").trim();
				} else
					data.reserve = "-";
				// f:合計股利
				if (((JSONObject) itemArrays.get(i)).has("f")) {
					data.total = ((JSONObject) itemArrays.get(i)).getString("f")
							.trim();
				} else
					data.total = "-";

				dataArray.add(data);
			}

		} catch (JSONException e) {
			dataArray = null;
			e.printStackTrace();
		}
		return dataArray;
	}

	/**
	 * 解析 股利發放行事曆 封包內容 table
	 * 
	 * @param jsonStr
	 */
	public static ArrayList<NativeDividenditem> parseFilteredDividends(
			String jsonStr) {

		ArrayList<NativeDividenditem> dataArray = new ArrayList<NativeDividenditem>();

		JSONObject jsonObj = null;
		try {
			JSONObject jObj1 = new JSONObject(jsonStr);
			jsonObj = jObj1.getJSONObject("root");
			// rc 不為 000，表示有error
			if (jsonObj.has("rc") && !"000".equals(jsonObj.getString("rc"))) {
				return null;
			}

			JSONArray itemArrays = null;
			if (jsonObj.has("item")) {
				itemArrays = jsonObj.getJSONArray("item");
			}
			if (itemArrays == null) {
				return null;
			}
			int itemSize = itemArrays.length();
			for (int i = 0; i < itemSize; i++) {
				NativeDividenditem data = new NativeDividenditem();
				JSONObject obj = (JSONObject) itemArrays.get(i);
				// ====== 濾空值 ===
				if (obj.optString("a", "-").trim().equals("-")) {
					continue;
				}
				// The key layout differs from parseDividends. Here "b" to "e" map to cash,
				// surplus, reserve and total, and both date and rentYear are read from "a".
				data.date = obj.optString("a", "-").trim();// 齐息日
				data.rentYear = obj.optString("a", "-").trim();// 齐息日
				// Missing amounts default to "0.00", not "-" as in parseDividends.
				data.cash = obj.optString("b", "0.00").trim();// 現金股利
				data.surplus = obj.optString("c", "0.00").trim();// 股票股利-盈餘配股
				data.reserve = obj.optString("d", "0.00").trim();// 股票股利-公積配股
				data.total = obj.optString("e", "0.00").trim();// 合計股利
				dataArray.add(data);
			}

		} catch (JSONException e) {
			dataArray = null;
			e.printStackTrace();
		}
		return dataArray;
	}

	/**
	 * 解析 相關權證 封包內容
	 * 
	 * @param jsonStr
	 */
	public static NativeRelateWarrantsList parseRelateWarrants(String jsonStr) {

		// Returns null on an rc other than "000", on a missing "root", or on a JSONException. f
		// and o are assigned only when present.
		NativeRelateWarrantsList dataList = new NativeRelateWarrantsList();

		JSONObject jsonObj = null;
		try {
			JSONObject jObj1 = new JSONObject(jsonStr);
			jsonObj = jObj1.getJSONObject("root");
			// rc 不為 000，表示有error
			if (jsonObj.has("rc") && !"000".equals(jsonObj.getString("rc"))) {
				return null;
			}
			if (jsonObj.has("f")) {
				// f：標的證券種類（固定由大寫字母組成）
				dataList.feature_code = jsonObj.getString("f").trim();
			}
			if (jsonObj.has("o")) {
				// o：商品代號
				dataList.Opt_code = jsonObj.getString("o").trim();
			}

			JSONArray itemArrays = null;
			if (jsonObj.has("item")) {
				itemArrays = jsonObj.getJSONArray("item");
			}
			if (itemArrays == null) {
				// Unlike the other parsers, a missing item array still returns the object, without
				// assigning list.
				return dataList;
			}

			dataList.list = new ArrayList<NativeRelateWarrants>();

			int itemSize = itemArrays.length();
			for (int i = 0; i < itemSize; i++) {
				// Missing fields here are set to null, not "-" as in the other parsers.
				NativeRelateWarrants data = new NativeRelateWarrants();
				// t:類型
				if (((JSONObject) itemArrays.get(i)).has("t")) {
					String content = ((JSONObject) itemArrays.get(i)).getString(
							"t").trim();
					// Only "4", "5" and "8" have labels. Any other value shows "--", while an
					// absent "t" leaves type null.
					if ("4".equals(content)) {
						data.type = "認購";
					} else if ("5".equals(content)) {
						data.type = "認售";
					} else if ("8".equals(content)) {
						data.type = "牛證";
					} else {
						data.type = "--";
					}
				} else {
					data.type = null;
				}
				// a:商品代號
				if (((JSONObject) itemArrays.get(i)).has("a")) {
					data.stock_code = ((JSONObject) itemArrays.get(i))
							.getString("a").trim();
				} else {
					data.stock_code = null;
				}
				// b:商品名稱
				if (((JSONObject) itemArrays.get(i)).has("b")) {
					data.stock_name = ((JSONObject) itemArrays.get(i))
							.getString("b").trim();
				} else {
					data.stock_name = null;
				}
				// c：價格
				if (((JSONObject) itemArrays.get(i)).has("c")) {
					data.price = ((JSONObject) itemArrays.get(i)).getString(
							"c").trim();
				} else {
					data.price = null;
				}
				// d:到期日
				if (((JSONObject) itemArrays.get(i)).has("d")) {
					data.expire_date = ((JSONObject) itemArrays.get(i))
							.getString("d").trim();
				} else {
					data.expire_date = null;
				}
				dataList.list.add(data);
			}

		} catch (JSONException e) {
			dataList = null;
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * 解析 近期法人投資金額 封包內容
	 * 
	 * @param jsonStr
	 */
	public static NativeInvestInfo parseInvestInfo(String jsonStr) {

		// Returns null on an rc other than "000", on a missing "root" or "item", or on a
		// JSONException. date is set only when "yq" is present, and missing item fields become
		// "-".
		NativeInvestInfo data = new NativeInvestInfo();

		JSONObject jsonObj = null;
		try {
			JSONObject jObj1 = new JSONObject(jsonStr);
			jsonObj = jObj1.getJSONObject("root");
			// rc 不為 000，表示有error
			if (jsonObj.has("rc") && !"000".equals(jsonObj.getString("rc"))) {
				return null;
			}
			if (jsonObj.has("yq")) {
				// yq：日期
				data.date = jsonObj.getString("yq").trim();
			}

			JSONArray itemArrays = null;
			if (jsonObj.has("item")) {
				itemArrays = jsonObj.getJSONArray("item");
			}
			if (itemArrays == null) {
				return null;
			}

			data.item = new ArrayList<NativeInvestInfoItem>();

			int itemSize = itemArrays.length();
			for (int i = 0; i < itemSize; i++) {
				NativeInvestInfoItem item = new NativeInvestInfoItem();
				// a:名稱
				if (((JSONObject) itemArrays.get(i)).has("a")) {
					item.name = ((JSONObject) itemArrays.get(i)).getString("a")
							.trim();
				} else {
					item.name = "-";
				}
				// b:本次投資
				if (((JSONObject) itemArrays.get(i)).has("b")) {
					item.this_invest_money = ((JSONObject) itemArrays.get(i))
							.getString("b").trim();
				} else {
					item.this_invest_money = "-";
				}
				// c：累計投資（股）
				if (((JSONObject) itemArrays.get(i)).has("c")) {
					item.total_invest_money = ((JSONObject) itemArrays.get(i))
							.getString("c").trim();
				} else {
					item.total_invest_money = "-";
				}
				// d：線上金額
				if (((JSONObject) itemArrays.get(i)).has("d")) {
					item.surface_money = ((JSONObject) itemArrays.get(i))
							.getString("d").trim();
				} else {
					item.surface_money = "-";
				}
				// e:股票市值
				if (((JSONObject) itemArrays.get(i)).has("e")) {
					item.stock_value = ((JSONObject) itemArrays.get(i))
							.getString("e").trim();
				} else {
					item.stock_value = "-";
				}
				// f:股票佔比
				if (((JSONObject) itemArrays.get(i)).has("f")) {
					item.stock_rate = ((JSONObject) itemArrays.get(i))
							.getString("f").trim();
				} else {
					item.stock_rate = "-";
				}
				// g:評等
				if (((JSONObject) itemArrays.get(i)).has("g")) {
					item.evaluation = ((JSONObject) itemArrays.get(i))
							.getString("g").trim();
				} else {
					item.evaluation = "-";
				}
				data.item.add(item);

			}

		} catch (JSONException e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
}
