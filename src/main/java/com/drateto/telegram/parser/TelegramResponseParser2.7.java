package com.drateto.telegram.parser;

import com.google.gson.Gson;
import com.drateto.telegram.object.AA5Dtrend;
import com.drateto.telegram.object.AA5DtrendItem;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.ADJornal;
import com.drateto.variable.object.nativeafter.ADJornalItem;
import com.drateto.variable.object.nativeafter.NativeBuyTreasuryStockObject;
import com.drateto.variable.object.nativeafter.NativeDirectorQualityList;
import com.drateto.variable.object.nativeafter.NativeDirectorQualityitem;
import com.drateto.variable.object.nativeafter.NativeSpNewDealer;
import com.drateto.variable.object.nativeafter.NativeSpNewDealerItem;
import com.drateto.variable.object.nativeafter.NativeSpNewPHold;
import com.drateto.variable.object.nativeafter.NativeSpNewPHoldItem;
import com.drateto.variable.object.nativeafter.StockinfoFinancialObject;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each parser takes a telegram whose payload sits under "root". It returns null when rc is present
 * and not "000", when the expected node is missing, or when parsing fails.
 */
public class TelegramResponseParser2 {
	public static ArrayList<ADJornal> parseJournal(String _telegraph) {
		// 解析資料容器
		ArrayList<ADJornal> result = null;
		result = new ArrayList<ADJornal>();
		JSONObject jTelegraph;
		try {
			jTelegraph = new JSONObject(_telegraph);
			// 取得<root>節點
			JSONObject jRoot = jTelegraph.getJSONObject("root");
			// 處理回傳代碼
			boolean hasRC = jRoot.has("rc");
			// A missing rc counts as success. Only an explicit code other than "000" rejects the
			// response.
			if (hasRC) {
				String rc = jRoot.getString("rc");
				if (!"000".equals(rc)) {
					return null;
				}
			}
			// 取得<item>節點
			JSONArray items = null;
			if (jRoot.has("item")) {
				items = jRoot.getJSONArray("item");
			}
			if (items == null) {
				return null;
			}
			int length = items.length();
			// Each element must be a JSON object. The cast throws ClassCastException otherwise,
			// and that is not caught.
			for (int i = 0; i < length; i++) {
				ADJornal mADJornal = new ADJornal();
				mADJornal.item = new ArrayList<ADJornalItem>();
				// event
				if (((JSONObject) items.get(i)).has("t")) {
					mADJornal.event = ((JSONObject) items.get(i))
							.getString("t").trim();
				} else {
					mADJornal.event = "-";
				}
				// date
				if (((JSONObject) items.get(i)).has("a")) {
					mADJornal.date = ((JSONObject) items.get(i))
							.getString("a").trim();
				} else {
					mADJornal.date = "-";
				}
				// detail
				if (((JSONObject) items.get(i)).has("b")) {
					ADJornalItem j = new ADJornalItem();
					j.key = "最後回補日";
					j.content = ((JSONObject) items.get(i)).getString("b")
							.trim();
					mADJornal.item.add(j);
				}
				if (((JSONObject) items.get(i)).has("c")) {
					ADJornalItem j = new ADJornalItem();
					j.key = "停止融資";
					j.content = ((JSONObject) items.get(i)).getString("c")
							.trim();
					mADJornal.item.add(j);
				}

				if (((JSONObject) items.get(i)).has("d")) {
					ADJornalItem j = new ADJornalItem();
					j.key = "停止融券";
					j.content = ((JSONObject) items.get(i)).getString("d")
							.trim();
					mADJornal.item.add(j);
				}

				if (((JSONObject) items.get(i)).has("e")) {
					ADJornalItem j = new ADJornalItem();
					j.key = "最後過戶日";
					j.content = ((JSONObject) items.get(i)).getString("e")
							.trim();
					mADJornal.item.add(j);
				}

				if (((JSONObject) items.get(i)).has("f")) {
					ADJornalItem j = new ADJornalItem();
					j.key = "停止過戶";
					j.content = ((JSONObject) items.get(i)).getString("f")
							.trim();
					mADJornal.item.add(j);
				}

				if (((JSONObject) items.get(i)).has("g")) {
					ADJornalItem j = new ADJornalItem();
					j.key = "現金股利";
					j.content = ((JSONObject) items.get(i)).getString("g")
							.trim();
					mADJornal.item.add(j);
				}

				if (((JSONObject) items.get(i)).has("h")) {
					ADJornalItem j = new ADJornalItem();
					j.key = "股利發放日";
					j.content = ((JSONObject) items.get(i)).getString("h")
							.trim();
					mADJornal.item.add(j);
				}

				if (((JSONObject) items.get(i)).has("i")) {
					ADJornalItem j = new ADJornalItem();
					j.key = "現增價格";
					j.content = ((JSONObject) items.get(i)).getString("i")
							.trim();
					mADJornal.item.add(j);
				}

				if (((JSONObject) items.get(i)).has("j")) {
					ADJornalItem j = new ADJornalItem();
					j.key = "現增配股率%";
					j.content = ((JSONObject) items.get(i)).getString("j")
							.trim();
					mADJornal.item.add(j);
				}

				if (((JSONObject) items.get(i)).has("k")) {
					ADJornalItem j = new ADJornalItem();
					j.key = "新股上市日";
					j.content = ((JSONObject) items.get(i)).getString("k")
							.trim();
					mADJornal.item.add(j);
				}

				if (((JSONObject) items.get(i)).has("l")) {
					ADJornalItem j = new ADJornalItem();
					j.key = "新股上市張數";
					j.content = ((JSONObject) items.get(i)).getString("l")
							.trim();
					mADJornal.item.add(j);
				}
				result.add(mADJornal);
			}
			// SORT date replace null
			for (int i = 0; i < result.size(); i++) {
				for (int j = 0; j < result.size(); j++) {
					if (result.get(j).date == null) {
						result.get(j).date = "暫無";
						result.add(result.get(j));
						result.remove(j);
					}
				}
			}
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static ArrayList<NativeBuyTreasuryStockObject> parseBuyTreasuryStock(
			String _telegraph) {
		// 解析資料容器
		ArrayList<NativeBuyTreasuryStockObject> result = null;
		result = new ArrayList<NativeBuyTreasuryStockObject>();
		JSONObject jTelegraph;
		try {
			jTelegraph = new JSONObject(_telegraph);
			// 取得<root>節點
			JSONObject jRoot = jTelegraph.getJSONObject("root");
			// 處理回傳代碼
			boolean hasRC = jRoot.has("rc");
			if (hasRC) {
				String rc = jRoot.getString("rc");
				if (!"000".equals(rc)) {
					return null;
				}
			}
			// 取得<item>節點
			JSONArray items = null;
			if (jRoot.has("item")) {
				items = jRoot.getJSONArray("item");
			}
			if (items == null) {
				return null;
			}

			int length = items.length();
			// Unlike parseJournal, every record always gets all six detail rows, with "-" for any
			// that are missing.
			for (int i = 0; i < length; i++) {
				NativeBuyTreasuryStockObject mADJornal = new NativeBuyTreasuryStockObject();
				mADJornal.item = new ArrayList<ADJornalItem>();
				// date
				mADJornal.date = ((JSONObject) items.get(i)).optString(
						"a", "-").trim();
				// 買回價格區間
				ADJornalItem j = new ADJornalItem();
				j.key = "買回價格區間";
				j.content = ((JSONObject) items.get(i))
						.optString("b", "-").trim();
				mADJornal.item.add(j);
				// 預定買回期間
				ADJornalItem j1 = new ADJornalItem();
				j1.key = "預定買回期間";
				j1.content = ((JSONObject) items.get(i))
						.optString("c", "-").trim();
				mADJornal.item.add(j1);
				// 預定買回股數
				ADJornalItem j2 = new ADJornalItem();
				j2.key = "預定買回股數";
				j2.content = ((JSONObject) items.get(i))
						.optString("d", "-").trim();
				mADJornal.item.add(j2);

				// 買回金額上限
				ADJornalItem j3 = new ADJornalItem();
				j3.key = "買回金額上限";
				j3.content = ((JSONObject) items.get(i))
						.optString("e", "-").trim();
				mADJornal.item.add(j3);
				// 買回目的
				ADJornalItem j4 = new ADJornalItem();
				j4.key = "買回目的";
				j4.content = ((JSONObject) items.get(i))
						.optString("f", "-").trim();
				mADJornal.item.add(j4);
				// 執行完畢
				ADJornalItem j5 = new ADJornalItem();
				j5.key = "執行完畢";
				j5.content = ((JSONObject) items.get(i))
						.optString("g", "-").trim();
				mADJornal.item.add(j5);
				// 加入
				result.add(mADJornal);
			}
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static ArrayList<NativeDirectorQualityList> parseDirectorQuality(
			String _telegraph) {
		// 解析儲存容器
		ArrayList<NativeDirectorQualityList> director = new ArrayList<NativeDirectorQualityList>();
		ArrayList<NativeDirectorQualityitem> qualityitem = new ArrayList<NativeDirectorQualityitem>();
		JSONObject jTelegraph;

		try {
			jTelegraph = new JSONObject(_telegraph);
			JSONObject jRoot = jTelegraph.getJSONObject("root");
			// 處理回傳代碼
			boolean hasRC = jRoot.has("rc");
			if (hasRC) {
				String rc = jRoot.getString("rc");
				if (!"000".equals(rc)) {
					return null;
				}
			}
			// 日期
			boolean hasDate = jRoot.has("date");
			if (hasDate) {
				// Every comma-separated date entry must contain a "/", or substring throws an
				// index exception that the JSONException handler does not catch.
				String[] date = jRoot.getString("date").trim().split(",");
				String wholeDate = jRoot.getString("date").trim();
				// keep only the part before the first "/"
				for (int ii = 0; ii < date.length; ii++) {
					date[ii] = date[ii].substring(0, date[ii].indexOf("/"));
				}
				// blank out all but the last of each run of equal dates
				for (int ii = 1; ii < date.length; ii++) {
					if (date[ii - 1].equals(date[ii])) {
						date[ii - 1] = "";
					}
				}

				int ii = 0;
				for (int ji = 0; ji < date.length; ji++) {
					if (!"".equals(date[ji])) {
						ii++;
					}
				}
				// One group per distinct run of equal dates. Equal dates that are not adjacent
				// form separate groups.
				int[] total = new int[ii];
				for (int ij = 0; ij < total.length; ij++) {
					total[ij] = 0;
				}
				// 統計同年股東人數
				int counter = 0;
				// Each entry adds one to the current group, and a non-blank entry closes that
				// group. For example, dates "2019/1,2019/2,2020/1" become "", "2019", "2020",
				// giving total {2, 1} and buyDate {"2019", "2020"}.
				for (int index = 0; index < date.length; index++) {
					total[counter]++;
					if (!"".equals(date[index])) {
						counter += 1;
					}
				}
				String[] buyDate = new String[total.length];
				int bB = 0;
				for (int index1 = 0; index1 < date.length; index1++) {
					if (!"".equals(date[index1])) {
						buyDate[bB] = date[index1];
						bB++;
					}
				}
				// 取<Item>
				JSONArray item = null;
				if (jRoot.has("item")) {
					item = jRoot.getJSONArray("item");
				}
				if (item == null) {
					return null;
				}
				int length = item.length();
				NativeDirectorQualityList b = new NativeDirectorQualityList();
				b.item = new ArrayList<NativeDirectorQualityitem>();

				// Items are read in order. Their count and order must match the date entries,
				// because the grouping loop below consumes them by position.
				for (int i = 0; i < length; i++) {
					NativeDirectorQualityitem mADJornal = new NativeDirectorQualityitem();
					// date
					mADJornal.date = ((JSONObject) item.get(i)).optString(
							"a", "-").trim();
					mADJornal.setStockNumber = ((JSONObject) item.get(i))
							.optString("b", "-").trim();
					mADJornal.reverStockNumber = ((JSONObject) item.get(i))
							.optString("c", "-").trim();
					mADJornal.setStockMan = ((JSONObject) item.get(i)).optString(
							"d", "-").trim();
					mADJornal.setStockManID = ((JSONObject) item.get(i)).optString(
							"e", "-").trim();
					mADJornal.totalsetStockNumber = ((JSONObject) item.get(i)).optString(
							"f", "-").trim();
					mADJornal.ManAble = ((JSONObject) item.get(i)).optString(
							"g", "-").trim();
					// 加入
					b.item.add(mADJornal);
				}
				// 將年份取出所有股東資料
				int ee = 0;
				// ee walks b.item in order, so group cc takes the next total[cc] items. Fewer
				// items than date entries makes get(ee) throw.
				for (int cc = 0; cc < total.length; cc++) {
					NativeDirectorQualityList manList = new NativeDirectorQualityList();
					manList.item = new ArrayList<NativeDirectorQualityitem>();
					manList.date = buyDate[cc];
					for (int cp = 0; cp < total[cc]; cp++) {
						NativeDirectorQualityitem j = new NativeDirectorQualityitem();
						j.date = b.item.get(ee).date;
						j.setStockMan = b.item.get(ee).setStockMan;
						j.setStockManID = b.item.get(ee).setStockManID;
						j.setStockNumber = b.item.get(ee).setStockNumber;
						j.reverStockNumber = b.item.get(ee).reverStockNumber;
						j.totalsetStockNumber = b.item.get(ee).totalsetStockNumber;
						j.ManAble = b.item.get(ee).ManAble;

						manList.item.add(j);
						ee++;
					}
					director.add(manList);
				}
				// Without a "date" field the method falls through and returns null, even when rc
				// is "000".
				return director;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String[][] parseStringTable(String _telegraph) {
		// 解析資料容器
		String[][] result = null;
		JSONObject jTelegraph;
		try {
			jTelegraph = new JSONObject(_telegraph);
			// 取得<root>節點
			JSONObject jRoot = jTelegraph.getJSONObject("root");
			// 處理回傳代碼
			boolean hasRC = jRoot.has("rc");
			if (hasRC) {
				String rc = jRoot.getString("rc");
				if (!"000".equals(rc)) {
					// result is still null here, so a non-"000" rc or a missing item array returns
					// null, the same as a parse error.
					return result;
				}
			}
			// 取得<item>節點
			JSONArray items = null;
			if (jRoot.has("item")) {
				items = jRoot.getJSONArray("item");
			}
			if (items == null) {
				return result;
			}
			int length = items.length();
			// Builds an items.length() by 4 String array. Each row holds fields a to d, with "-"
			// for any that are missing.
			int[] st = new int[] { items.length(), 4 };
			result = (String[][]) Array.newInstance(
					String.class, st);
			for (int i = 0; i < length; i++) {
				// a
				result[i][0] = ((JSONObject) items.get(i)).optString("a", "-")
						.trim();
				// b
				result[i][1] = ((JSONObject) items.get(i)).optString("b", "-")
						.trim();
				// c
				result[i][2] = ((JSONObject) items.get(i)).optString("c", "-")
						.trim();
				// d
				result[i][3] = ((JSONObject) items.get(i)).optString("d", "-")
						.trim();
			}
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static NativeSpNewPHold parseSpNewPHold(String _telegraph) {
		// 解析資料容器
		NativeSpNewPHold result = null;
		result = new NativeSpNewPHold();
		JSONObject jTelegraph;
		try {
			jTelegraph = new JSONObject(_telegraph);
			// 取得<root>節點
			JSONObject jRoot = jTelegraph.getJSONObject("root");
			// 處理回傳代碼
			boolean hasRC = jRoot.has("rc");
			if (hasRC) {
				String rc = jRoot.getString("rc");
				if (!"000".equals(rc)) {
					return null;
				}
			}
			// Summary fields are read from root before items are checked, but they are discarded
			// if "item" is missing, because null is returned then.
			result.TotalGet = jRoot.optString("w", "-").trim();
			result.TotalSet = jRoot.optString("x", "-").trim();
			result.RateSet = jRoot.optString("y", "-").trim();
			result.TotalRate = jRoot.optString("z", "-").trim();

			// 取得<item>節點
			JSONArray items = null;
			if (jRoot.has("item")) {
				items = jRoot.getJSONArray("item");
			}
			if (items == null) {
				return null;
			}

			result.items = new ArrayList<NativeSpNewPHoldItem>();
			int length = items.length();
			for (int i = 0; i < length; i++) {
				NativeSpNewPHoldItem item = new NativeSpNewPHoldItem();
				item.name = ((JSONObject) items.get(i)).optString("a", "-")
						.trim();
				item.title = ((JSONObject) items.get(i)).optString("b", "-")
						.trim();

				item.nowGetNumber = ((JSONObject) items.get(i)).optString("c",
						"-").trim();
				item.setStockNumber = ((JSONObject) items.get(i)).optString("d",
						"-").trim();
				item.setStockRate = ((JSONObject) items.get(i)).optString("e",
						"-").trim();
				item.RelationshipGetNumber = ((JSONObject) items.get(i))
						.optString("f", "-").trim();

				item.RelationshipSetNumber = ((JSONObject) items.get(i))
						.optString("g", "-").trim();

				item.RelationshipSetRate = ((JSONObject) items.get(i))
						.optString("h", "-").trim();

				result.items.add(item);
			}
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static NativeSpNewDealer parseSpNewDealer(String _telegraph) {
		// 解析資料容器
		NativeSpNewDealer result = null;
		result = new NativeSpNewDealer();
		JSONObject jTelegraph;
		try {
			jTelegraph = new JSONObject(_telegraph);
			// 取得<root>節點
			JSONObject jRoot = jTelegraph.getJSONObject("root");
			// 處理回傳代碼
			boolean hasRC = jRoot.has("rc");
			if (hasRC) {
				String rc = jRoot.getString("rc");
				if (!"000".equals(rc)) {
					return null;
				}
			}
			// 處理日期
			boolean hasDate = jRoot.has("date");
			if (hasDate) {
				result.date = jRoot.getString("date").trim();
			}
			// 取得<item>節點
			JSONArray items = null;
			if (jRoot.has("item")) {
				items = jRoot.getJSONArray("item");
			}
			if (items == null) {
				return null;
			}
			result.oneDay = new ArrayList<NativeSpNewDealerItem>();
			result.fiveDays = new ArrayList<NativeSpNewDealerItem>();
			result.tenDays = new ArrayList<NativeSpNewDealerItem>();
			result.oneMonth = new ArrayList<NativeSpNewDealerItem>();
			int length = items.length();
			for (int i = 0; i < length; i++) {
				NativeSpNewDealerItem item = new NativeSpNewDealerItem();

				// Missing fields are left null here rather than "-", unlike the other parsers.
				if (((JSONObject) items.get(i)).has("a")) {
					item.Brokerage = ((JSONObject) items.get(i)).optString("a",
							"-").trim();
				} else {
					item.Brokerage = null;
				}

				if (((JSONObject) items.get(i)).has("b")) {
					item.buy = ((JSONObject) items.get(i)).optString("b", "-")
							.trim();
				} else {
					item.buy = null;
				}

				if (((JSONObject) items.get(i)).has("c")) {
					item.sell = ((JSONObject) items.get(i)).optString("c", "-")
							.trim();
				} else {
					item.sell = null;
				}

				if (((JSONObject) items.get(i)).has("d")) {
					item.buysell = ((JSONObject) items.get(i)).optString("d",
							"-").trim();
				} else {
					item.buysell = null;
				}
				if (((JSONObject) items.get(i)).has("e")) {
					item.rate = ((JSONObject) items.get(i)).optString("e", "-")
							.trim();
				} else {
					item.rate = null;
				}

				if (((JSONObject) items.get(i)).has("f")) {
					item.buyAvg = ((JSONObject) items.get(i)).optString("f",
							"-").trim();
				} else {
					item.buyAvg = null;
				}
				if (((JSONObject) items.get(i)).has("g")) {
					item.sellAvg = ((JSONObject) items.get(i)).optString("g",
							"-").trim();
				} else {
					item.sellAvg = null;
				}

				// sort the item into a period list by its type
				if (((JSONObject) items.get(i)).has("t")) {
					String tabType = ((JSONObject) items.get(i)).optString("t",
							"-").trim();

					if ("1".equals(tabType)) {
						result.oneDay.add(item);
					} else if ("2".equals(tabType)) {
						result.fiveDays.add(item);
					} else if ("3".equals(tabType)) {
						result.tenDays.add(item);
					} else {
						result.oneMonth.add(item);
					}
				}

			}
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static StockinfoFinancialObject parseStockinfoFinancial(
			String _telegraph) {
		StockinfoFinancialObject result = null;
		
		// strip the {"root": wrapper
		String data = _telegraph.substring("{\"root\":".length(),_telegraph.length() - 1);
		
		Gson gson = new Gson();
		try {
			result = gson.fromJson(data, StockinfoFinancialObject.class);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		
		return result;
	}
	
	public static AA5Dtrend parseTrend(final STKItem stockItem, String tick) {
		boolean isWarrantWithExchange = ConfigLoader.isWarrantItem(null, stockItem);
		
		AA5Dtrend result = null;
		
		// strip the {"root": wrapper
		tick = tick.substring("{\"root\":".length(),tick.length() - 1);
		Gson gson = new Gson();
		try {
			result = gson.fromJson(tick, AA5Dtrend.class);
			if (result != null && result.tick != null) {
				// The reference close is converted before it is parsed, so it is on the same basis
				// as the converted tick prices below.
				result.close = isWarrantWithExchange ? StockItemUtils.convertPrice(stockItem.conversionRate, result.close) : result.close;
				BigDecimal closePriceValue = new BigDecimal(result.close);
				int closeScale = closePriceValue.scale();
				
				for (int i = 0; i < result.tick.length; i++) {
					AA5DtrendItem itemTick = result.tick[i];
					//整理時間顯示顯示
					itemTick.timeFormat = String.format("%s:%s", 
							itemTick.time.substring(8, 10), 
							itemTick.time.substring(10, 12));
					//整理日期顯示顯示
					itemTick.dayFormat = String.format("%s/%s", 
							itemTick.time.substring(4, 6), 
							itemTick.time.substring(6, 8));
					if(isWarrantWithExchange){
						itemTick.close = StockItemUtils.convertPrice(stockItem.conversionRate,itemTick.close);
						itemTick.high = StockItemUtils.convertPrice(stockItem.conversionRate,itemTick.high);
						itemTick.low = StockItemUtils.convertPrice(stockItem.conversionRate,itemTick.low);
						itemTick.open = StockItemUtils.convertPrice(stockItem.conversionRate,itemTick.open);
					}
					
					//整理漲跌
					BigDecimal tickPriceValue = new BigDecimal(itemTick.close);
					// range is the reference close minus the tick close, so it is positive when
					// the tick is below it. The scale is the larger of the two, rounded down. For
					// example, 10.5 - 10.25 gives "0.25".
					itemTick.range = closePriceValue.subtract(tickPriceValue).
							setScale(tickPriceValue.scale() > closeScale ? tickPriceValue.scale() 
									: closeScale, BigDecimal.ROUND_DOWN).toPlainString();
				}	// end for (int i = 0; i < result.tick.length; i++)
			}	// end if (result != null && result.tick != null)
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		
		return result;
	}// parseTrend
}//end of TelegramResponseParser2
