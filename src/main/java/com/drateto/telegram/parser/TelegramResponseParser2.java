package com.drateto.telegram.parser;

import android.content.Context;
import android.os.Bundle;
import com.drateto.finance.sqlite.util.Logger;
import com.drateto.network.PacketUtil;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.ItemSection;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.SectionEntry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.object.OptionData;
import com.drateto.variable.object.TickData;
import com.drateto.variable.object.TickItem;
import com.drateto.variable.object.Chart2Data;
import com.drateto.variable.object.FunctionGroup;
import com.drateto.variable.object.FunctionInfo;
import com.drateto.variable.object.ItemDetail;
import com.drateto.variable.object.MenuGroup;
import com.drateto.variable.object.NCData;
import com.drateto.variable.object.TabTypeInfo;
import com.drateto.variable.object.TableRow2;
import android.util.Log;
import com.drateto.variable.object.QuoteDataSet;
import com.drateto.variable.object.TabGroupInfo;
import com.drateto.variable.object.SubItemInfo;
import com.drateto.variable.object.ExtendedInfo;
import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.object.nativeafter.ADCompany;
import com.drateto.variable.object.nativeafter.ADCompanyTypeQuoteItem;
import com.drateto.variable.object.nativeafter.NativeMISMonthIncome;
import com.drateto.variable.object.nativeafter.NativeMISMonthIncomeItem;
import com.drateto.variable.object.nativeafter.PMPortfolio;
import com.drateto.variable.object.nativeafter.PMPortfolioItem;
import com.drateto.variable.object.nativeafter.PMPortfolio_List;
import com.drateto.variable.object.nativeafter.NativeDividenditem;
import com.drateto.variable.object.nativeafter.NativeInvestInfo;
import com.drateto.variable.object.nativeafter.NativeInvestInfoItem;
import com.drateto.variable.object.nativeafter.NativeRelateWarrants;
import com.drateto.variable.object.nativeafter.NativeRelateWarrantsList;
import com.drateto.variable.object.nativeafter.NativeSupportPress;
import com.drateto.variable.object.nativeafter.NativeSupportPressItem;
import com.google.gson.Gson;
import com.drateto.telegram.object.AA5Dtrend;
import com.drateto.telegram.object.AA5DtrendItem;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.text.DecimalFormat;
import java.lang.reflect.Array;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TelegramResponseParser2 {

	/**
	 * Parses a stock data packet into a page of STKItems. When compressed, the first 8 bytes are
	 * two ints, total count then page index. Otherwise the page is reported as count 1, page 1.
	 * Returns null for null, empty or too-short input.
	 */
	public static StockPage parsePacket(byte[] data, boolean isCompressed) {
		int tmpPage = 0;
		int tmpCount = 0;

		StockPage page = null;

		if (data != null && data.length > 0 && (!isCompressed || data.length >= 8)) {
			page = new StockPage();

			if (true == isCompressed) {
				tmpCount = PacketUtil.readInt(data, 0);
				tmpPage = PacketUtil.readInt(data, 4);

				// Drop the 8-byte prefix so the field scan starts at the first tag.
				data = PacketUtil.copyRange(data, 8, data.length - 8);
			} else {
				tmpCount = 1;
				tmpPage = 1;
			}

			page.total = tmpCount;
			page.pageIndex = tmpPage;
			page.stocks = new ArrayList<STKItem>();

			STKItem item = new STKItem();
			item.extraParams = new Bundle();
			int startIndex = 0;
			int length = data.length;

			// 0x02 separates fields; 0x03 followed by 0x02 (or the end of data) closes an item
			for (int idx = 0; idx < length; idx++) {
				if (data[idx] == 2) {
					byte[] field = PacketUtil.copyRange(data, startIndex, idx - startIndex);
					parseField(field, item);
					startIndex = idx + 1;
				} else {
					// An item closes at the last byte or at a 0x03 directly followed by 0x02. The
					// 0x03 is left out because copyRange takes idx - startIndex bytes. When the
					// item closes at the last byte, that byte is also left out of the field.
					if (idx == length - 1 || (data[idx] == 3 && data[idx + 1] == 2)) {
						byte[] field = PacketUtil.copyRange(data, startIndex, idx - startIndex);
						parseField(field, item);
						page.stocks.add(item);

						if (item != null && isCompressed == true)
							StockItemUtils.refreshDerivedFields(item);

						// Step over the 0x02 after the 0x03 so it is not read as an empty field;
						// the loop increment then lands on the first byte of the next item.
						startIndex = idx + 2;
						idx++;
						// A new STKItem is started only when bytes remain after the separator
						// pair.
						if (idx != length - 1) {
							item = new STKItem();
							item.extraParams = new Bundle();
						}
					}
				}
			}

			for (int idx = 0; idx < page.stocks.size(); idx++) {
				STKItem stkItem = page.stocks.get(idx);
				if (ConfigLoader.isWarrantItem(null, stkItem)) {
					StockItemUtils.applyDigitFormat(stkItem.userBundle, stkItem);
				}
			}
		}
		return page;
	}

	private static void parseField(byte[] src, STKItem item) {
		// The first byte is the tag and the remaining bytes are the value.
		String tag = PacketUtil.decodeUtf8(src, 0, 1);

		if (tag.equals("0")) {
			item.code = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("CODE", true);
		} else if (tag.equals("1")) {
			item.marketType = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("MARKET_TYPE", true);
		} else if (tag.equals("2")) {
			item.type = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("TYPE", true);
		} else if (tag.equals("3")) {
			item.name = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("NAME", true);
			// splitStockName reads marketType, so the display name depends on tag 1 appearing
			// before tag 3 within the same item.
			item.aliases = ConfigLoader.splitStockName(item.name, item.marketType, item);
		} else if (tag.equals("4")) {
			item.date = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("DATE", true);
			// Positions follow a 14-character layout. Each part falls back to zeros when the
			// string is too short, so an 8-character value gives year, month and day, while hour,
			// minute and second are "00".
			try {
				item.subType = item.date.substring(0, 4);
			} catch (StringIndexOutOfBoundsException e) {
				item.subType = "0000";
			}
			try {
				item.exchange = item.date.substring(4, 6);
			} catch (StringIndexOutOfBoundsException e) {
				item.exchange = "00";
			}
			try {
				item.currency = item.date.substring(6, 8);
			} catch (StringIndexOutOfBoundsException e) {
				item.currency = "00";
			}
			try {
				item.prefix = item.date.substring(8, 10);
			} catch (StringIndexOutOfBoundsException e) {
				item.prefix = "00";
			}
			try {
				item.category = item.date.substring(10, 12);
			} catch (StringIndexOutOfBoundsException e) {
				item.category = "00";
			}
			try {
				item.tradeUnit = item.date.substring(12, 14);
			} catch (StringIndexOutOfBoundsException e) {
				item.tradeUnit = "00";
			}
		} else if (tag.equals("5")) {
			try {
				String[] range = PacketUtil.decodeUtf8(src, 1, src.length - 1).split("[|]");

				// With fewer than two '|' parts, earlier range values stay untouched.
				if (range.length >= 2) {
					item.timeRangeStart = range[0];
					item.timeRangeEnd = range[1];
				}
			} catch (Exception e) {
				item.timeRangeStart = null;
				item.timeRangeEnd = null;
			}
		} else if (tag.equals("a")) {
			item.sell = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("SELL", true);
		} else if (tag.equals("b")) {
			item.buy = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("BUY", true);
		} else if (tag.equals("c")) {
			item.deal = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("DEAL", true);
		} else if (tag.equals("d")) {
			item.hi = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("HI", true);
		} else if (tag.equals("e")) {
			item.low = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("LOW", true);
		} else if (tag.equals("f")) {
			item.volume = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("VOLUME", true);
		} else if (tag.equals("g")) {
			item.yClose = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("YCLOSE", true);
		} else if (tag.equals("h")) {
			item.limitUp = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("UP_PRICE", true);
		} else if (tag.equals("i")) {
			item.limitDown = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("DOWN_PRICE", true);
		} else if (tag.equals("j")) {
			item.open = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("OPEN", true);
		} else if (tag.equals("k")) {
			item.cBuy = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("C_BUY", true);
		} else if (tag.equals("l")) {
			item.cSell = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("C_SELL", true);
		} else if (tag.equals("m")) {
			item.bidVolume = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("CB_VOLUME", true);
		} else if (tag.equals("n")) {
			item.askVolume = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("CS_VOLUME", true);
		} else if (tag.equals("o")) {
			item.marginRate = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("CLASS", true);
		} else if (tag.equals("p")) {
			item.startDay = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("STARTDAY", true);
		} else if (tag.equals("q")) {
			item.endDay = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("CAPITAL", true);
		} else if (tag.equals("r")) {
			String temStr = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			String[] temStrArr = temStr.split(",");

			// The value is price,volume pairs, and integer division drops an odd trailing element.
			// For example, "10,5,9.9,3" gives two levels with a total of 8. Non-numeric volumes
			// add 0, the total is truncated by intValue(), and "--" means no pairs.
			item.priceLevels = new String[temStrArr.length / 2];
			item.extraParams.putBoolean("BUY_FIVE", true);
			item.lotSizes = new String[temStrArr.length / 2];

			BigDecimal total = new BigDecimal(0);
			for (int s = 0; s < temStrArr.length / 2; s++) {
				item.priceLevels[s] = temStrArr[s * 2];
				item.lotSizes[s] = temStrArr[s * 2 + 1];

				try {
					total = total.add(new BigDecimal(item.lotSizes[s]));
				} catch (Exception e1) {
					total = total.add(new BigDecimal(0));
				}
			}

			if (item.lotSizes.length == 0)
				item.strike = "--";
			else
				item.strike = String.valueOf(total.intValue());
		} else if (tag.equals("s")) {
			String temStr = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			String[] temStrArr = temStr.split(",");

			// Same pair layout and totals as the buy side under tag r.
			item.contractSizes = new String[temStrArr.length / 2];
			item.extraParams.putBoolean("SELL_FIVE", true);
			item.expiries = new String[temStrArr.length / 2];

			BigDecimal total = new BigDecimal(0);
			for (int s = 0; s < temStrArr.length / 2; s++) {
				item.contractSizes[s] = temStrArr[s * 2];
				item.expiries[s] = temStrArr[s * 2 + 1];
				try {
					total = total.add(new BigDecimal(item.expiries[s]));
				} catch (Exception e1) {
					total = total.add(new BigDecimal(0));
				}
			}

			if (item.expiries.length == 0)
				item.leverage = "--";
			else
				item.leverage = String.valueOf(total.intValue());
		} else if (tag.equals("t")) {
			item.tagTValue = PacketUtil.decodeUtf8(src, 1, src.length - 1);
		} else if (tag.equals("u")) {
			item.reckon = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("RECKON", true);
		} else if (tag.equals("v")) {
			item.underlyingCode = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("STATUS", true);
		} else if (tag.equals("x")) {
			String temStr = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			String[] temStrArr = temStr.split(";");
			ArrayList<String[]> arrlTem = new ArrayList<String[]>();
			try {
				for (int i = 0; i < temStrArr.length; i++) {
					// Each ';'-separated tick keeps its first five space-separated parts in a
					// 7-slot row. Slot 5 stays null and slot 6 is "NO". Slot 0 gets ':' after its
					// second character, so "0930" becomes "09:30".
					String[] strTemp = new String[7];// 7個字段
					System.arraycopy(temStrArr[i].split(ParserTelegram.spaceSeparator), 0, strTemp, 0, 5);

					StringBuilder sbTemp = new StringBuilder(strTemp[0]);
					sbTemp = sbTemp.insert(2, ":");
					strTemp[0] = sbTemp.toString();
					strTemp[6] = "NO";
					arrlTem.add(strTemp);
				}
			} catch (Exception e) {
				// A row with fewer than five parts or a time shorter than two characters stops the
				// loop. Rows already parsed are kept, and this zero row is appended after them.
				arrlTem.add(new String[] { "0", "0", "0", "0", "0", "0", "NO" });
			}
			item.hasTicks = true;
			item.extraRows = arrlTem;
			item.extraParams.putBoolean("TICK", true);
		} else if (tag.equals("y")) {
			item.sector = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("BESTFIVE", true);
		} else if (tag.equals("z")) {
			item.industry = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("LAST", true);
		} else if (tag.equals("B")) {
			item.category2 = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("ERROR", true);
		} else if (tag.equals("C")) {
			String[] temStrArr = null;
			try {
				String temStr = PacketUtil.decodeUtf8(src, 1, src.length - 1);
				temStrArr = temStr.split(",", 4);
			} catch (Exception e) {
				temStrArr = new String[] { "0", "0", "0", "0" };
			}
			item.relatedCodes = temStrArr;
			item.extraParams.putBoolean("FICTITIOUS", true);
		} else if (tag.equals("D")) {
			item.futureDv = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("FUTURE_DV", true);
		} else if (tag.equals("E")) {
			item.ioDishFlag = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("IO_DISH_FLAG", true);
		} else if (tag.equals("F")) {
			item.tagFValue = PacketUtil.decodeUtf8(src, 1, src.length - 1);
		} else if (tag.equals("G")) {
			item.insideVolume = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("INSIDE", true);
		} else if (tag.equals("H")) {
			String tempStr = null;
			String[] temStrArr = null;
			tempStr = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			// An empty value leaves extendTicks and its flag unchanged.
			if (tempStr != null && tempStr.length() > 0) {
				temStrArr = tempStr.split(";");
				item.reserved = temStrArr;
				item.extraParams.putBoolean("EXTEND_TICK", true);
			}
		} else if (tag.equals("I")) {
			Bundle b = new Bundle();
			item.userBundle = b;
			String[] pairs = PacketUtil.decodeUtf8(src, 1, src.length - 1).split("\r\n");

			for (String curString : pairs) {
				String[] tokens = curString.split("=");
				if (tokens.length == 2) {
					// keys are stored with the tag as prefix
					if (tokens[0].charAt(0) == '_') {
						item.userBundle.putString(tag + tokens[0], tokens[1]);
					} else {
						item.userBundle.putString(tag + "_" + tokens[0], tokens[1]);
					}
				}
			}
		} else if (tag.equals("J")) {
			String tempStr = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.tagJValue = tempStr;
		} else if (tag.equals("K")) {
			try {
				// A K field with no value defaults the unit to "1000".
				if (src.length > 1) {
					item.unit = PacketUtil.decodeUtf8(src, 1, src.length - 1);
				} else {
					item.unit = "1000";
				}
			} catch (Exception e) {
				item.unit = "1000";
			}
			item.extraParams.putBoolean("UNIT", true);
		} else if (tag.equals("L")) {
			item.digitFormat = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("DIGIT_FORMAT", true);
		} else if (tag.equals("M")) {
			String[] temandData1 = PacketUtil.decodeUtf8(src, 1, src.length - 1).split(",");
			if (temandData1.length > 0) {
				item.warrantCode = temandData1[0];
				item.extraParams.putBoolean("WARRANT_CODE", true);
			}
			if (temandData1.length > 1) {
				item.warrantName = temandData1[1];
				item.extraParams.putBoolean("WARRANT_NAME", true);
			}
		} else if (tag.equals("N")) {
			byte[] bLatex = PacketUtil.copyRange(src, 1, src.length - 1);

			if (bLatex != null && bLatex.length >= 2) {
				// The first byte is the count (0..255) and the second is the mode. Values are read
				// as signed bytes. If fewer value bytes follow than the count, the remaining
				// entries stay 0.
				item.flagCount = bLatex[0] & 0xff;
				item.flagMode = (byte) (bLatex[1] & 0xff);

				item.flagValues = new int[item.flagCount];

				for (int zIndex = 0; zIndex < item.flagCount; zIndex++) {
					if (zIndex < bLatex.length - 2) {
						item.flagValues[zIndex] = bLatex[zIndex + 2];

						// Mapping as coded: 15, -16 and -1 become 0, -14 becomes 2, -13 becomes 3,
						// and all other values are kept.
						if (item.flagValues[zIndex] == 15 || item.flagValues[zIndex] == -16 || item.flagValues[zIndex] == -1) {
							item.flagValues[zIndex] = 0;
						} else if (item.flagValues[zIndex] == -14) {
							item.flagValues[zIndex] = 2;
						} else if (item.flagValues[zIndex] == -13) {
							item.flagValues[zIndex] = 3;
						}
					}
				}
			}
		} else if (tag.equals("R")) {
			item.productStatus = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("PRODUCT_STATUS", true);
		} else if (tag.equals("S")) {
			item.flagNames = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("PRODUCT_MESSAGE", true);
		} else if (tag.equals("T")) {
			// Tag T writes the same field and flag as tag S, so whichever comes later in the item
			// wins.
			item.flagNames = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.extraParams.putBoolean("PRODUCT_MESSAGE", true);
		} else if (tag.equals("U")) {
			String[] strExplains = PacketUtil.decodeUtf8(src, 1, src.length - 1).split("\\|>");
			// The value is split on "|>". At least seven parts are needed and parts 4 and 6 must
			// be non-empty. The first character of each is dropped.
			if (strExplains.length > 6 && strExplains[4].length() > 0 && strExplains[6].length() > 0) {
				item.productExplain = strExplains[4].substring(1) + "\n" + strExplains[6].substring(1);
				item.extraParams.putBoolean("PRODUCT_EXPLAIN", true);
			}
		} else if (tag.equals("V")) {
			String[] types = PacketUtil.decodeUtf8(src, 1, src.length - 1).split("\\;");
			String[] tempTypes = new String[types.length];
			for (int i = 0; i < types.length; i++) {
				// Only the first space-separated word of each ';' entry is kept.
				tempTypes[i] = types[i].split(ParserTelegram.spaceSeparator)[0];
			}
			item.categoryCodes = tempTypes;
			item.hasCategoryCodes = true;
		} else if (tag.equals("W")) {
			String tmp = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			// Only a value of exactly 12 characters is split, into two 6-character halves; any
			// other length leaves both fields unchanged.
			if (tmp.length() == 12) {
				item.tagWFirst = tmp.substring(0, 6);
				item.tagWSecond = tmp.substring(6, 12);
			}
		} else if (tag.equals("X")) {
			String temStr = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			String[] temStrArr = temStr.split(";");
			ArrayList<String[]> arrlTem = new ArrayList<String[]>();
			try {
				for (int i = 0; i < temStrArr.length; i++) {
					// Unlike tag x, every part of the row is kept, so row width follows the data.
					// The fallback row has 10 slots.
					String[] strTemp = temStrArr[i].split(ParserTelegram.spaceSeparator);
					StringBuilder sbTemp = new StringBuilder(strTemp[0]);
					sbTemp = sbTemp.insert(2, ":");
					strTemp[0] = sbTemp.toString();
					arrlTem.add(strTemp);
				}
			} catch (Exception e) {
				arrlTem.add(new String[] { "0", "0", "0", "0", "0", "0", "0", "0", "0", "NO" });
			}
			item.hasTicks = true;
			item.extraRows = arrlTem;
			item.extraParams.putBoolean("TICK", true);
		}

		// Any field, including an unknown tag, marks the item as holding data.
		item.noData = false;
	}

	/**
	 * Header layout: a 21-byte name, a 15-byte version, a 4-byte size and 1 status byte, 41 bytes
	 * in all. Returns null when shorter.
	 */
	public static Bundle parseHeader(byte[] data) {
		Bundle b = null;

		if (data == null || data.length < 41) {
			b = null;
		} else {
			int position;
			b = new Bundle();
			b.putString("NAME", PacketUtil.decodeUtf8(data, 0, 21));
			position = 21;

			b.putByteArray("VERSION", PacketUtil.copyRange(data, position, 15));
			position += 15;

			b.putInt("SIZE", PacketUtil.readInt(data, position));
			position += 4;

			b.putByte("STATUS", data[position]);
			position++;

			int size = b.getInt("SIZE");
			// DATA is present only when status is 1 and the declared size fits in the remaining
			// bytes.
			if (data[position - 1] == 1 && size >= 0 && size <= data.length - position) {
				b.putByteArray("DATA", PacketUtil.copyRange(data, position, size));
			}
		}
		return b;
	}

	/**
	 * Parses "KEY=value" lines separated by CRLF into a Bundle, and sets AppState user ids as a
	 * side effect. Returns null for null input.
	 */
	public static Bundle parseLoginReply(Context ctx, byte[] data) {
		Bundle b;
		if (data == null) {
			b = null;
		} else {
			b = new Bundle();
			String tmpStr = StockItemUtils.utf8Decode(data);
			String[] infos = tmpStr.split("\r\n");

			for (int i = 0; i < infos.length; ++i) {
				Logger.log(infos[i]);
				// A value containing '=' is split further, so item[1] holds only the text up to
				// the next '='.
				String[] item = infos[i].split("=", 50);
				if (item[0].equals("CODE")) {
					b.putInt("CODE", Integer.parseInt(item[1]));
				} else if (item[0].equals("SDT")) {
					b.putString("SDT", item[1]);
				} else if (item[0].equals("EDT")) {
					b.putString("EDT", item[1]);
				} else if (item[0].equals("GUID")) {
					b.putString("GUID", item[1]);
				} else if (item[0].equals("MSG")) {
					b.putString("MSG", item[1]);
				} else if (item[0].equals("MARKET")) {
					b.putStringArray("MARKET", item[1].split(","));
				} else if (item[0].equals("SYSGSN")) {
					b.putString("SYSGSN", item[1]);
				} else if (item[0].equals("GSTKS")) {
					b.putString("GSTKS", item[1]);
				} else if (item[0].equals("PHONES")) {
					// The whole line is reread because phone entries may contain '='. The first
					// three comma entries become order, service and sale numbers, each cut at its
					// first '='.
					String[] phones = infos[i].replace("PHONES=", "").split(",");
					for (int j = 0; j < phones.length; ++j) {
						String[] value = phones[j].split("=");
						if (j == 0)
							b.putString("ORDER_TEL", value[0]);
						else if (j == 1)
							b.putString("SERVICE_TEL", value[0]);
						else if (j == 2)
							b.putString("SALE_TEL", value[0]);
					}
				} else if (item[0].equals("HKT")) {
					b.putString("HKT", item[1]);
				} else if (item[0].equals("UST")) {
					b.putString("UST", item[1]);
				} else if (item[0].equals("SST")) {
					b.putString("SST", item[1]);
				} else if (item[0].equals("ICSTATUS")) {
					b.putString("ICSTATUS", item[1]);
				} else if (item[0].equals("REGMSG")) {
					b.putString("REGMSG", item[1]);
				}
				else if (item[0].equals("USERID")) {
					AppState.userId = item[1];
					if (AppState.prodId != null
							&& (AppState.prodId.equals("FET") || AppState.prodId.equals("FEA") || AppState.prodId.equals("FE1") ) ) {
						AppState.fetUserId = AppState.userId.replace( "G", "").replace( "FET", "").replace( "FEA", "").replace( "FE1", "");
					}
				}
			}
		}

		return b;
	}

	/**
	 * Parses a paged item list. Short input or page index 0 yields a new empty page,
	 * discarding any counts already read.
	 */
	public static com.drateto.variable.object.StockPage parseItemList(byte[] data) {
		com.drateto.variable.object.StockPage page = new com.drateto.variable.object.StockPage();

		if (data == null || data.length < 8) {
			page = new com.drateto.variable.object.StockPage();
		} else {
			page.totalCount = PacketUtil.readInt(data, 0);
			page.pageIndex = PacketUtil.readInt(data, 4);

			if (page.pageIndex == 0) {
				page = new com.drateto.variable.object.StockPage();
			} else {
				String tmpStr = StockItemUtils.utf8DecodeRange(data, 8, data.length - 8);
				page.items = new ArrayList<STKItem>();

				// Items are split on the ETX separator and fields on the STX separator. Empty
				// items and empty fields are skipped.
				String[] itemSets = tmpStr.split(ParserTelegram.etxSeparator);

				for (int i = 0; i < itemSets.length; ++i) {
					if (itemSets[i].length() != 0) {
						STKItem item = new STKItem();
						String[] itemFields = itemSets[i].split(ParserTelegram.stxSeparator);

						for (int count = 0; count < itemFields.length; ++count) {
							if (itemFields[count].length() == 0)
								continue;

							String itemKey = itemFields[count].substring(0, 1);
							String itemValue = itemFields[count].substring(1);
							if (itemKey.equals("0")) {
								item.code = itemValue;
							} else if (itemKey.equals("1")) {
								item.marketType = itemValue;
							} else if (itemKey.equals("2")) {
								item.type = itemValue;
							} else if (itemKey.equals("3")) {
								item.name = itemValue;
							} else if (itemKey.equals("B")) {
								item.category2 = itemValue;
							} else if (itemKey.equals("I")) {
								item.userBundle = new Bundle();
								String[] posIValue = itemValue.split("\r\n");

								for (String curString : posIValue) {
									String[] tokens = curString.split("=");
									if (tokens.length == 2) {
										// Keys are stored without the "I" prefix here, unlike in
										// parseField, so the two parsers fill extraInfo with
										// different key names.
										item.userBundle.putString(tokens[0], tokens[1]);
									}
								}
							} else if (itemKey.equals("K")) {
								try {
									if (itemValue == null)
										itemValue = "1000";
									// An empty K value sets the unit to an empty string here,
									// unlike parseField.
									item.unit = itemValue;
								} catch (Exception e) {
									item.unit = "1000";
								}
							}
						}

						page.items.add(item);
					}
				}
			}
		}
		return page;
	}

	public static ItemSection parseHotList(String source) {
		// first line is the title, each following line holds '_'-separated fields

		ItemSection it = new ItemSection();
		it.headerItems = new ArrayList<SectionEntry>();
		it.detailItems = new ArrayList<SectionEntry>();

		String[] lines = source.split("\n");
		it.title = lines[0];
		it.startRow = lines.length;

		// Lines with fewer than four '_' parts are logged and skipped.
		for (int i = 1; i < it.startRow; i++) {
			String line = lines[i];

			try {
				SectionEntry sE = new SectionEntry();

				String[] oS = line.split("_");
				sE.code = oS[0];
				sE.name = oS[1];
				sE.flag = oS[2];
				sE.kind = oS[3];

				// Entries flagged "U" in either case go to the header list; all others go to
				// details.
				if (sE.flag.equalsIgnoreCase("U")) {
					it.headerItems.add(sE);
				} else {
					it.detailItems.add(sE);
				}

			} catch (Exception e) {
				System.err.println("parsePHot ERROE=check the line number " + i);
				e.printStackTrace();
			}
		}


		// rowCount counts header entries only, while startRow holds the total line count including
		// the title.
		it.rowCount = it.headerItems.size();
		return it;
	}


    public static OptionData parseOptionData(byte[] buf) {
        int rows = PacketUtil.readInt(buf, 0);
        int cols = PacketUtil.readInt(buf, 4);
        String[] optionNames = new String[cols];
        String[] callPutNames = new String[cols];
        String content = StockItemUtils.utf8DecodeRange(buf, 8, buf.length - 8);

        if (content == null)
            return null;

        String[] lines = content.split(ParserTelegram.etxSeparator);

        OptionData optData = new OptionData();
        boolean firstSelected = true;

        for (int i = 0; i < lines.length; i++) {
            String[] kvPairs = lines[i].split(ParserTelegram.stxSeparator);

            if (i == 0) {
                optData.setMonthIndex(rows * 2);
                optData.setCount(cols);

                String[] parts = lines[i].trim().split(",");
                StringBuilder header = new StringBuilder();
                for (int j = 0; j < parts.length; j++) {
                    if (j == parts.length - 1)
                        header.append("Opt").append(parts[j]);
                    else
                        header.append("Opt").append(parts[j]).append(",");
                }
                optData.setItemNames(header.toString().split(","));

            } else if (i == 1) {
                optData.setUnderlying(lines[i].trim());

            } else if (i == 2) {
                STKItem stkItem = new STKItem();
                for (int j = 0; j < kvPairs.length; j++) {
                    if (kvPairs[j].length() == 0) continue;
                    String key = kvPairs[j].substring(0, 1);
                    String val = kvPairs[j].substring(1);
                    if (key.equals("0")) stkItem.code = val;
                    else if (key.equals("1")) stkItem.marketType = val;
                    else if (key.equals("2")) stkItem.type = val;
                    else if (key.equals("3")) {
                        stkItem.name = val;
                        if (stkItem.marketType != null)
                            try {
                                if (stkItem.marketType.equals("03")) {
                                    int idx0 = val.indexOf("0");
                                    int idx1 = val.indexOf("1");
                                    if (-1 != idx0 || -1 != idx1) {
                                        if (idx0 == -1) idx0 = 9999;
                                        if (idx1 == -1) idx1 = 9999;
                                        int splitIdx = idx1 > idx0 ? idx0 : idx1;
                                        stkItem.aliases = new String[] { val.substring(0, splitIdx), val.substring(splitIdx) };
                                    }
                                } else if ((stkItem.marketType.equals("04") || stkItem.marketType.equals("10")) && val.lastIndexOf("月") > -1)
                                    stkItem.aliases = new String[] { val.substring(0, val.lastIndexOf("月")), val.substring(val.lastIndexOf("月") + 1, val.length()) };
                                else if (stkItem.marketType.equals("05") && val.indexOf("ADR") > -1)
                                    stkItem.aliases = new String[] { val.substring(0, val.indexOf("ADR")), val.substring(val.indexOf("ADR"), val.length()) };
                            } catch (Exception ex) {}
                    } else if (key.equals("4")) {
                        stkItem.date = val;
                        stkItem.subType = val.substring(0, 4);
                        stkItem.exchange = val.substring(4, 6);
                        stkItem.currency = val.substring(6, 8);
                        stkItem.prefix = val.substring(8, 10);
                        stkItem.category = val.substring(10, 12);
                        stkItem.tradeUnit = val.substring(12, 14);
                    } else if (key.equals("c")) stkItem.deal = val;
                    else if (key.equals("g")) stkItem.yClose = val;
                    else if (key.equals("h")) stkItem.extraB = val;
                    else if (key.equals("i")) stkItem.limitDown = val;
                }
                StockItemUtils.calcUpdnAndRange(stkItem);
                optData.setDefaultItem(stkItem);

            } else if (i == 3) {
                optData.setExpiryDates(lines[i].trim().split(","));

            } else {
                STKItem stkItem = new STKItem();
                for (int j = 0; j < kvPairs.length; j++) {
                    if (kvPairs[j].length() == 0) continue;
                    String key = kvPairs[j].substring(0, 1);
                    String val = kvPairs[j].substring(1);
                    if (key.equals("0")) stkItem.code = val;
                    else if (key.equals("1")) stkItem.marketType = val;
                    else if (key.equals("2")) stkItem.type = val;
                    else if (key.equals("3")) {
                        stkItem.name = val;
                        if (stkItem.marketType != null)
                            try {
                                if (stkItem.marketType.equals("03")) {
                                    int idx0 = val.indexOf("0");
                                    int idx1 = val.indexOf("1");
                                    if (-1 != idx0 || -1 != idx1) {
                                        if (idx0 == -1) idx0 = 9999;
                                        if (idx1 == -1) idx1 = 9999;
                                        int splitIdx = idx1 > idx0 ? idx0 : idx1;
                                        stkItem.aliases = new String[] { val.substring(0, splitIdx), val.substring(splitIdx) };
                                    }
                                } else if ((stkItem.marketType.equals("04") || stkItem.marketType.equals("10")) && val.lastIndexOf("月") > -1)
                                    stkItem.aliases = new String[] { val.substring(0, val.lastIndexOf("月")), val.substring(val.lastIndexOf("月") + 1, val.length()) };
                                else if (stkItem.marketType.equals("05") && val.indexOf("ADR") > -1)
                                    stkItem.aliases = new String[] { val.substring(0, val.indexOf("ADR")), val.substring(val.indexOf("ADR"), val.length()) };
                            } catch (Exception ex) {}
                    } else if (key.equals("4")) {
                        stkItem.date = val;
                        stkItem.subType = val.substring(0, 4);
                        stkItem.exchange = val.substring(4, 6);
                        stkItem.currency = val.substring(6, 8);
                        stkItem.prefix = val.substring(8, 10);
                        stkItem.category = val.substring(10, 12);
                        stkItem.tradeUnit = val.substring(12, 14);
                    } else if (key.equals("a")) stkItem.sell = val;
                    else if (key.equals("b")) stkItem.buy = val;
                    else if (key.equals("c")) stkItem.deal = val;
                    else if (key.equals("d")) stkItem.hi = val;
                    else if (key.equals("e")) stkItem.low = val;
                    else if (key.equals("f")) stkItem.volume = val;
                    else if (key.equals("g")) stkItem.yClose = val;
                    else if (key.equals("h")) stkItem.limitUp = val;
                    else if (key.equals("i")) stkItem.limitDown = val;
                    else if (key.equals("j")) stkItem.open = val;
                    else if (key.equals("p")) stkItem.startDay = val;
                    else if (key.equals("E")) stkItem.ownerCode = val;
                    else if (key.equals("R")) stkItem.productStatus = val;

                    // Bit 0x100 of the status flags marks the selected item; only the first one counts
                    if (stkItem.productStatus != null) {
                        long statusVal = -1;
                        try {
                            statusVal = Long.parseLong(stkItem.productStatus);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if ((statusVal & 0x00000100) > 0 && firstSelected) {
                            optData.selected = true;
                            firstSelected = false;
                        }
                    }
                }

                // Rows alternate between even and odd entries after the four header lines
                optData.putName(i - 4, stkItem.code);
                if ((i - 4) % 2 == 0) {
                    optData.putPosition(stkItem.code, (i - 4) / 2);
                    callPutNames[(i - 4) / 2] = stkItem.code;
                } else {
                    optData.putRanking(stkItem.code, (int) Math.floor((i - 4) / 2));
                    optionNames[(i - 4) / 2] = stkItem.code;
                }

                StockItemUtils.calcUpdnAndRange(stkItem);
                StockItemUtils.calcFlap(stkItem);
                optData.putItem(stkItem.code, stkItem);
            }
        }

        optData.setCallCodes(callPutNames);
        optData.setPutCodes(optionNames);

        return optData;
    }

    public static Bundle parseConditionBundle(String text) {
        Bundle bundle = new Bundle();

        if (text == null)
            return bundle;

        String[] parts = text.split("\r\n", 2);
        String metaPart = ParserTelegram.stxSeparator + parts[0];
        String[] types = metaPart.split(ParserTelegram.etxSeparator);

        String[] itemNames = new String[types.length];
        String[] itemTypes = new String[types.length];
        Bundle nameTypeBundle = new Bundle();

        int idx = 0;
        for (String entry : types) {
            if (entry.equals("") || entry.equals(ParserTelegram.stxSeparator))
                continue;

            String[] fields = entry.split(ParserTelegram.stxSeparator);
            itemNames[idx] = fields[1];
            itemTypes[idx] = fields[2];
            idx++;
            nameTypeBundle.putString(fields[0], fields[1]);
        }

        bundle.putStringArray("CODE", itemNames);
        bundle.putStringArray("NAME", itemTypes);
        bundle.putBundle("NAME_TABLE", nameTypeBundle);

        if (parts.length > 1) {
            types = parts[1].split(ParserTelegram.etxSeparator);
            for (String entry : types) {
                ArrayList<Bundle> condList;
                String[] fields = entry.split(ParserTelegram.stxSeparator, 10);

                if (bundle.containsKey(fields[1]))
                    condList = bundle.getParcelableArrayList(fields[1]);
                else
                    condList = new ArrayList<Bundle>();

                Bundle condBundle = new Bundle();
                condBundle.putString("ItemCode", fields[1]);
                condBundle.putString("ConditionType", fields[2]);
                condBundle.putString("ConditionValue", fields[3]);
                condBundle.putString("ConditionCount", fields[4]);
                condBundle.putString("ConditionDate", fields[5]);

                condList.add(condBundle);
                bundle.putParcelableArrayList(fields[1], condList);
            }
        }

        return bundle;
    }

    public static Bundle parseCodeNameBundle(String text) {
        Bundle bundle = new Bundle();

        if (text == null)
            return bundle;

        if (text.equals("")) {
            String[] codes = new String[1];
            String[] names = new String[1];
            Bundle nameBundle = new Bundle();
            bundle.putStringArray("CODE", codes);
            bundle.putStringArray("NAME", names);
            bundle.putBundle("NAME_TABLE", nameBundle);
            return bundle;
        }

        // Records end with 0x03; fields inside a record are separated by 0x02
        String[] conditions = text.split(String.valueOf('\u0003'));

        String[] codes = new String[conditions.length];
        String[] names = new String[conditions.length];
        Bundle nameBundle = new Bundle();
        int idx = 0;
        String remaining = text;

        for (int i = 0; i < conditions.length; i++) {
            if (remaining.indexOf(2) == 0)
                remaining = remaining.substring(remaining.indexOf(2) + 1, remaining.length());

            String[] fields = new String[4];
            String temp = remaining.substring(0, remaining.indexOf(2));
            temp = remaining.substring(remaining.indexOf(2) + 1, remaining.length());
            fields[0] = temp.substring(0, temp.indexOf(2));
            temp = temp.substring(temp.indexOf(2) + 1, temp.length());
            fields[1] = temp.substring(0, temp.indexOf(2));
            temp = temp.substring(temp.indexOf(2) + 1, temp.length());
            fields[2] = temp.substring(0, temp.indexOf(2));
            temp = temp.substring(temp.indexOf(2) + 1, temp.length());

            if (temp.indexOf(3) > -1) {
                fields[3] = temp.substring(0, temp.indexOf(3));
                temp = temp.substring(temp.indexOf(3) + 1, temp.length());
            } else
                fields[3] = temp;

            remaining = temp;

            ArrayList<Bundle> condList;
            if (bundle.containsKey(fields[0])) {
                condList = bundle.getParcelableArrayList(fields[0]);
            } else {
                condList = new ArrayList<Bundle>();
                codes[idx] = fields[0];
                names[idx] = fields[3];
                idx++;
            }

            Bundle condBundle = new Bundle();
            condBundle.putString("ItemCode", fields[0]);
            condBundle.putString("ConditionType", fields[1]);
            condBundle.putString("ConditionValue", fields[2]);
            condBundle.putString("ConditionCount", "");
            condBundle.putString("ConditionDate", "");
            condList.add(condBundle);
            bundle.putParcelableArrayList(fields[0], condList);
        }

        String[] finalCodes = new String[idx];
        String[] finalNames = new String[idx];
        for (int i = 0; i < idx; i++) {
            finalCodes[i] = codes[i];
            finalNames[i] = names[i];
            nameBundle.putString(finalCodes[i], finalNames[i]);
        }
        bundle.putStringArray("CODE", finalCodes);
        bundle.putStringArray("NAME", finalNames);
        bundle.putBundle("NAME_TABLE", nameBundle);

        return bundle;
    }

    public static String[][] parseStringTable(byte[] buf) {
        if (buf == null)
            return null;

        int rows = PacketUtil.readInt(buf, 0);
        if (rows < 0 || rows > (buf.length - 4) / 46)
            return null;
        String[][] table = new String[rows][7];
        int pos = 4;

        // Each record: 15-byte text, four length fields, 15-byte text, then four texts of those lengths
        for (int row = rows - 1; row > -1; row--) {
            if (buf.length - pos < 46)
                return null;
            table[row][0] = StockItemUtils.utf8DecodeRange(buf, pos, 15);
            pos += 15;
            int len1 = PacketUtil.readInt(buf, pos);
            pos += 4;
            int len2 = PacketUtil.readInt(buf, pos);
            pos += 4;
            int len3 = PacketUtil.readInt(buf, pos);
            pos += 4;
            int len4 = PacketUtil.readInt(buf, pos);
            pos += 4;
            if (len1 < 0 || len2 < 0 || len3 < 0 || len4 < 0
                    || (long) pos + 15 + len1 + len2 + len3 + len4 > buf.length)
                return null;
            table[row][1] = StockItemUtils.utf8DecodeRange(buf, pos, 15);
            pos += 15;
            table[row][2] = StockItemUtils.utf8DecodeRange(buf, pos, len1);
            pos += len1;
            table[row][3] = StockItemUtils.utf8DecodeRange(buf, pos, len2);
            pos += len2;
            table[row][4] = StockItemUtils.utf8DecodeRange(buf, pos, len3);
            pos += len3;
            table[row][5] = StockItemUtils.utf8DecodeRange(buf, pos, len4);
            pos += len4;
            table[row][6] = Integer.toString(rows);
        }

        return table;
    }

    public static TickData parseTickQuotes(byte[] buf) {
        if (buf == null)
            return null;

        TickData tickData = new TickData();
        tickData.count = PacketUtil.readInt(buf, 0);
        tickData.index = PacketUtil.readInt(buf, 4);
        tickData.size = PacketUtil.readInt(buf, 8);

        String body = ConfigLoader.decodeUtf8(buf, 12, buf.length - 12);
        ArrayList<String[]> rowList = new ArrayList<String[]>();

        String[] entries = body.split(";");
        for (int i = 0; i < tickData.size; i++) {
            String[] cols = new String[6 + 1];
            String[] fields = entries[i].split(ParserTelegram.spaceSeparator);
            System.arraycopy(fields, 0, cols, 0, 6);
            cols[6] = "NO";

            if (cols[0].length() == 6)
                cols[0] = new StringBuilder(cols[0]).insert(2, ":").insert(5, ":").toString();

            rowList.add(cols);
        }
        tickData.rawRows = rowList;

        return tickData;
    }

    public static TickData parseTickQuotesWithTime(byte[] buf) {
        if (buf == null)
            return null;

        TickData tickData = new TickData();
        tickData.count = PacketUtil.readInt(buf, 0);
        tickData.index = PacketUtil.readInt(buf, 4);
        tickData.size = PacketUtil.readInt(buf, 8);

        String body = ConfigLoader.decodeUtf8(buf, 12, buf.length - 12);
        ArrayList<String[]> rowList = new ArrayList<String[]>();

        String[] entries = body.split(";");
        for (int i = 0; i < tickData.size; i++) {
            String[] fields = entries[i].split(ParserTelegram.spaceSeparator);

            if (fields[0].length() == 6)
                fields[0] = new StringBuilder(fields[0]).insert(2, ":").insert(5, ":").toString();
            else if (fields[0].length() == 4)
                fields[0] = new StringBuilder(fields[0]).insert(2, ":").toString();

            rowList.add(fields);
        }
        tickData.rawRows = rowList;

        return tickData;
    }

    public static TickData parseTickItems(byte[] buf) {
        if (buf == null || buf != null && ConfigLoader.decodeUtf8(buf).isEmpty())
            return null;

        TickData tickData = new TickData();
        tickData.count = PacketUtil.readInt(buf, 0);
        tickData.total = PacketUtil.readInt(buf, 4);
        tickData.size = PacketUtil.readInt(buf, 8);

        ArrayList<String> priceList = new ArrayList<String>();
        ArrayList<String> timeList = new ArrayList<String>();
        ArrayList<String> qtyList = new ArrayList<String>();
        ArrayList<String> totalVolList = new ArrayList<String>();
        ArrayList<TickItem> tickItems = new ArrayList<TickItem>();
        long maxTime = 0;

        String metaBlock = ConfigLoader.decodeUtf8(Arrays.copyOfRange(buf, 12, buf.length));
        String[] metaEntries = metaBlock.split(";");
        for (int i = 0; i < metaEntries.length; i++) {
            TickItem item = new TickItem();
            String[] parts = metaEntries[i].split("\\s+");
            item.displayPrice = parts[0];
            item.price = parts[0];
            item.displayTime = parts[1];
            item.time = parts[1];

            if (maxTime < Long.parseLong(parts[1]))
                maxTime = Long.parseLong(parts[1]);

            tickItems.add(item);
        }
        tickData.items = tickItems;

        int tokenStart = 12;
        int qtyIdx = 0;

        for (int i = 12; i < buf.length; i++) {
            if (buf[i] == 0x20) { // Space
                priceList.add(StockItemUtils.utf8DecodeRange(buf, tokenStart, i - tokenStart));
                totalVolList.add(priceList.get(qtyIdx));
                tokenStart = i + 1;
            } else if (buf[i] == 0x3B) { // Semicolon
                timeList.add(StockItemUtils.utf8DecodeRange(buf, tokenStart, i - tokenStart));
                qtyList.add(timeList.get(qtyIdx));

                if (maxTime < Long.parseLong(qtyList.get(qtyIdx)))
                    maxTime = Long.parseLong(qtyList.get(qtyIdx));

                tokenStart = i + 1;
                qtyIdx++;
            }
        }

        tickData.prices = priceList;
        tickData.totalVolList = totalVolList;
        tickData.times = timeList;
        tickData.volumes = qtyList;
        tickData.maxTime = maxTime;

        return tickData;
    }

    public static Bundle parseKeyValueBundle(String text) {
        Bundle bundle = new Bundle();
        String[] lines = text.split("\n");

        for (String line : lines) {
            String cleaned = line;
            if (line.lastIndexOf(0) != -1)
                cleaned = line.substring(line.lastIndexOf(0) + 1);

            String[] kv = cleaned.trim().split("=", 2);
            if (kv.length < 2) {
                bundle.putString(kv[0], "--");
                continue;
            }
            if (kv[1].equals(""))
                kv[1] = "--";
            bundle.putString(kv[0], kv[1]);
        }

        return bundle;
    }

	/**
	 * 回應電文解析器。
	 */


	/**
	 * Parses the NC reply into one NCData per record. The first 4 bytes are skipped, the rest is
	 * decoded as UTF-8 and split on the ETX separator into records, and each record is split on
	 * the STX separator into key=value pairs. Returns null when the response is null or shorter
	 * than 4 bytes, or when no record survives the filters.
	 */
	public static ArrayList<NCData> parseNcData(STKItem item, byte[] response) {
		ArrayList<NCData> rawData = null;
		boolean isWarrant1 = ConfigLoader.isWarrantItem(null, item);
		if (response != null && response.length >= 4)
		{
			// For example, a 10-byte response yields 6 bytes of text.
			int size = response.length - 4;
			byte[] content = new byte[size];
			System.arraycopy(response, 4, content, 0, size);
			String text = StockItemUtils.utf8Decode(content);
			String[] tempStrings = text.split(ParserTelegram.etxSeparator);
			if (tempStrings.length != 0) {
				NCData curNCData;
				for (String tempre : tempStrings)
				{
					int startS = tempre.indexOf("S=");
					if (tempre.length() < 4){
						continue;
					}
					// Text before the first "S=" is dropped.
					tempre = tempre.substring(startS, tempre.length());
					if (tempre.length() == 0) {
						continue;
					}
					String[] subRes = tempre.split(ParserTelegram.stxSeparator);
					curNCData = new NCData();
					// the value of the "C" key holds the records
					String sub_V = null;
					for (String keyValue : subRes)
					{
						if (keyValue.length() == 0) {
							continue;
						}
						// Only the text between the first and second "=" is kept as the value. A
						// pair without "=" gets an empty value.
						String[] tmp = keyValue.split("=");
						String key = tmp[0];
						String value = "";
						if (tmp.length >= 2) {
							value = tmp[1];
						}
						if (key.equals("S")) {
							curNCData.code = value;
						}
						else if (key.equals("D")) {
							curNCData.dateText = value;
							// D is read as yyyyMMdd. A short value sets the parts it lacks to 0,
							// so a six-digit value leaves day at 0. Non-numeric digits are not
							// caught here.
							try{
								curNCData.year = Integer.parseInt(value.substring(0, 4));
							}
							catch(StringIndexOutOfBoundsException e)
							{
								curNCData.year = 0;
							}
							try{
								curNCData.month = Integer.parseInt(value.substring(4, 6));
							}
							catch(StringIndexOutOfBoundsException e)
							{
								curNCData.month = 0;
							}
							try{
								curNCData.day = Integer.parseInt(value.substring(6, 8));
							}
							catch(StringIndexOutOfBoundsException e)
							{
								curNCData.day = 0;
							}
						} else if (key.equals("B")) {
							// B is one digit holding the session count n, followed by n blocks of
							// 8 digits. For example, "109001330" is one session from 0900 to 1330,
							// which is 270 minutes.
							int n = Integer.parseInt(value.substring(0, 1));
							curNCData.groupId = n;
							curNCData.version = 0;
							for (int i = 0; i < n; i++) {
								if (curNCData.tags == null) {
									curNCData.tags = new ArrayList<String>();
								}
								// each session is HHMMHHMM (start and end time)
								String currT = value.substring(i * 8 + 1, (i + 1) * 8 + 1);
								curNCData.tags.add(currT);
								int sHH = Integer.parseInt(currT.substring(0, 2));
								int sMM = Integer.parseInt(currT.substring(2, 4));
								int eHH = Integer.parseInt(currT.substring(4, 6));
								int eMM = Integer.parseInt(currT.substring(6, 8));
								int minute;
								if (curNCData.flags == null) {
									curNCData.flags = new ArrayList<Integer>();
								}
								// An end before the start is taken to wrap past midnight. For
								// example, 2100 to 0230 gives 30 + (24 + 2 - 21) * 60 = 330
								// minutes. With equal hours and an earlier end minute, 1030 to
								// 1015 gives 1425 minutes.
								if (eHH > sHH) {
									minute = eMM - sMM + (eHH - sHH) * 60;
								} else if (eHH == sHH) {
									if (eMM >= sMM) {
										minute = eMM - sMM + (eHH - sHH) * 60;
									} else {
										minute = eMM - sMM + 24 * 60;
									}
								} else {
									minute = eMM - sMM + (24 + eHH - sHH) * 60;
								}
								curNCData.flags.add(minute);
								curNCData.version += minute;
							}
						} else if (key.equals("L")) {
							// L must hold "up,down" with a comma, or temp[1] throws.
							String[] temp = value.split(",");
							curNCData.limitUp = temp[0];
							curNCData.limitDown = temp[1];
						} else if (key.equals("V")) {
						} else if (key.equals("O")) {
							curNCData.hasOFlag = true;
							if (value.equals("Y")) {
								curNCData.secondaryFlag = true;
							} else if (value.equals("Y")) {
								curNCData.secondaryFlag = true;
							}
						} else if (key.equals("C")) {
							sub_V = value;
						} else if (key.equals("H")) {
							try{
								curNCData.mode = Integer.parseInt(value);
							}catch(NumberFormatException e){
								curNCData.mode = 0;
							}

						} else if (key.equals("T")) {
							curNCData.checked = value.equals("1") ? true:false;
						}
					}

					// Without an O key the flag is forced to true. With an O key it is set only
					// for "Y".
					if(curNCData.hasOFlag!=true){
						curNCData.secondaryFlag = true;
					}
					// These lists are always created, so a record with no C data gives empty
					// lists, not null.
					curNCData.keys = new ArrayList<Integer>();
					curNCData.openPrices = new ArrayList<Float>();
					curNCData.highPrices = new ArrayList<Float>();
					curNCData.lowPrices = new ArrayList<Float>();
					curNCData.closePrices = new ArrayList<Float>();
					curNCData.labels = new ArrayList<String>();
					curNCData.volumes = new ArrayList<Float>();
					curNCData.notes = new ArrayList<String>();

					boolean isHighFirst = true;
					boolean isLowFirst = true;
					// C holds records separated by newlines. A six-field record is
					// time,open,high,low,close,volume. A shorter record is time,price,volume: the
					// price then serves as high, low and close, and open is null. The split limit
					// of 6 keeps any extra commas inside the volume field.
					if (sub_V != null && sub_V.length()>0) {
						String[] output_V = sub_V.split("\n");
						for( String record: output_V)
						{
							String[] fields = record.split(",", 6);
							curNCData.keys.add(Integer.parseInt(fields[0]));
							// open
							if( fields.length==6 ) {
								curNCData.openPrices.add(Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[1]) : fields[1]));
							}else{
								curNCData.openPrices.add(null);
							}
							// high
							if( fields.length==6 ) {
								float fv_High = Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[2]) : fields[2]);
								curNCData.highPrices.add(fv_High);
								// The first record seeds the high. Later records replace it only
								// when strictly greater, so on a tie the earliest time is kept.
								if (isHighFirst == true) {
									isHighFirst = false;
									curNCData.highLimit = fv_High;
									curNCData.highIndex = Integer.parseInt(fields[0]);
									curNCData.highLabel = isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[2]) : fields[2];
								} else {
									if (fv_High > curNCData.highLimit) {
										curNCData.highLimit = fv_High;
										curNCData.highIndex = Integer.parseInt(fields[0]);
										curNCData.highLabel = isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[2]) : fields[2];
									}
								}
							}else{
								float fv_High = Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[1]) : fields[1]);
								curNCData.highPrices.add(fv_High);
								if (isHighFirst == true) {
									isHighFirst = false;
									curNCData.highLimit = fv_High;
									curNCData.highIndex = Integer.parseInt(fields[0]);
								} else {
									if (fv_High > curNCData.highLimit) {
										curNCData.highLimit = fv_High;
										curNCData.highIndex = Integer.parseInt(fields[0]);
									}
								}
							}
							// low
							if( fields.length==6 ) {
								float fv_Low = Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[3]) : fields[3]);
								curNCData.lowPrices.add(fv_Low);
								if (isLowFirst == true) {
									isLowFirst = false;
									curNCData.lowLimit = fv_Low;
									curNCData.lowIndex = Integer.parseInt(fields[0]);
									curNCData.lowLabel = isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[3]) : fields[3];
								} else {
									if (fv_Low < curNCData.lowLimit) {
										curNCData.lowLimit = fv_Low;
										curNCData.lowIndex = Integer.parseInt(fields[0]);
										curNCData.lowLabel = isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[3]) : fields[3];
									}
								}
							}else{
								float fv_Low = Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[1]) : fields[1]);
								curNCData.lowPrices.add(fv_Low);
								if (isLowFirst == true) {
									isLowFirst = false;
									curNCData.lowLimit = fv_Low;
									curNCData.lowIndex = Integer.parseInt(fields[0]);
								} else {
									if (fv_Low < curNCData.lowLimit) {
										curNCData.lowLimit = fv_Low;
										curNCData.lowIndex = Integer.parseInt(fields[0]);
									}
								}
							}
							// close
							float closePrice;
							if( fields.length==6 ) {
								String p = isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[4]) : fields[4];
								closePrice = Float.parseFloat(p);
								curNCData.labels.add(p);
							}else{
								String p = isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[1]) : fields[1];
								closePrice = Float.parseFloat(p);
								curNCData.labels.add(p);
							}
							curNCData.closePrices.add(closePrice);
							// volume
							float volume;
							String s_volume;
							if( fields.length==6 ) {
								try {
									volume = Float.parseFloat(fields[5].trim());
									s_volume = fields[5].trim();
								} catch (NumberFormatException e) {
									// Text that fails the trimmed parse is parsed again untrimmed
									// and cut to a whole number.
									volume = (long) Float.parseFloat(fields[5]);
									s_volume = fields[5];
								}
							}else{
								try {
									volume = Float.parseFloat(fields[2]);
									s_volume = fields[2];
								} catch (NumberFormatException e) {
									volume = (long) Float.parseFloat(fields[2]);
									s_volume = fields[2];
								}
							}
							// maxVolume is not seeded from the first record. It starts from
							// NCData's initial value.
							if (volume > curNCData.peakValue) {
								curNCData.peakValue = volume;
								curNCData.peakLabel = s_volume;
							}
							curNCData.volumes.add(volume);
							curNCData.notes.add(s_volume);
						}
					}
					// The list is created lazily, so the method returns null when no record was
					// added.
					if (rawData == null)
						rawData = new ArrayList<NCData>();
					rawData.add(curNCData);
				}
			}
		}
		return rawData;
	}

	/**
	 * Returns null for a null or empty response. Otherwise the result is non-null even without D
	 * data. Keys are split on the first "=" only, so values may contain "=". Pairs without "=" are
	 * skipped.
	 */
	public static Chart2Data parseChart2Data(STKItem item, String response) {
		Chart2Data responseData = null;
		boolean isWarrant1 = ConfigLoader.isWarrantItem(null, item);
		if (response != null && response.length() != 0) { //有資料，否則傳回null
			responseData = new Chart2Data();
			String[] tempStrings = response.split(ParserTelegram.stxSeparator);
			String sub_D=null;
			for (String tempre : tempStrings) {
				if (tempre.equals(""))
				{
					continue;
				}
				String[] tmp = tempre.split("=", 2);
				if(tmp.length<2) continue;
				String key = tmp[0];
				String value = tmp[1];
				if (key.equals("S")) { 			//股票
					responseData.stockCode = value;
				} else if (key.equals("T")) {
					responseData.tFlag = value.equals("Y");
				} else if (key.equals("C")) {
					// C must be an integer, or NumberFormatException propagates.
					responseData.cValue = Integer.parseInt(value);
				}else if (key.equals("D")) {
					sub_D = value;
				}
			}

			if (sub_D != null) {
				String[] output_D = sub_D.split("\n");
				int cnt = 0;
				boolean isFirst = false;
				// yearCounts and monthCounts are run lengths of consecutive records sharing the
				// first 4 and first 6 characters of the first field. For example, prefixes A, A, B
				// give [2, 1]. A run is flushed when the prefix changes, and once more on the last
				// record.
				int m_tempCount = 0,m_indexCount=1;
				String m_tempYear="";
				String m_tempday="";
				for (String record : output_D) {
					isFirst = cnt==0;
					String[] fields = record.split(",", 6);
					// The lists are allocated on the first record. Hours and minutes exist only
					// when that record's first field is longer than 8 characters (yyyyMMddHHmm),
					// and later records are then expected to have the same length.
					if (isFirst) {
						responseData.dates = new ArrayList<String>();
						responseData.years = new ArrayList<String>();
						responseData.months = new ArrayList<String>();
						responseData.days = new ArrayList<String>();
						if(fields[0].length()>8){
							responseData.hours = new ArrayList<String>();
							responseData.minutes = new ArrayList<String>();
						}
						responseData.yearCounts = new ArrayList<Integer>();
						responseData.monthCounts = new ArrayList<Integer>();

						responseData.openPrices = new ArrayList<Float>();
						responseData.highPrices = new ArrayList<Float>();
						responseData.lowPrices = new ArrayList<Float>();
						responseData.closePrices = new ArrayList<Float>();
						responseData.closePriceTexts = new ArrayList<String>();
						responseData.volumes = new ArrayList<Long>();

						m_tempYear = fields[0].substring(0, 4);
						m_tempCount = 1;

						m_tempday = fields[0].substring(0, 6);
						m_indexCount = 1;

						// A reply with a single record gets counts of [1].
						if (cnt == (output_D.length - 1)) {
							responseData.yearCounts.add(1);
						}
						if (cnt == (output_D.length - 1)) {
							responseData.monthCounts.add(1);
						}

					}else{
						// records per year
						if (!m_tempYear.equals(fields[0].substring(0, 4))) {
							m_tempYear = fields[0].substring(0, 4);
							responseData.yearCounts.add(m_tempCount);

							m_tempCount = 1;

						}else{
							m_tempCount++;
						}
						if (cnt == (output_D.length - 1)) {
							responseData.yearCounts.add(m_tempCount);
						}

						// records per month
						if (!m_tempday.equals(fields[0].substring(0, 6))) {
							m_tempday = fields[0].substring(0, 6);
							responseData.monthCounts.add(m_indexCount);

							m_indexCount = 1;
						}else{
							m_indexCount++;
						}
						if (cnt == (output_D.length - 1)) {
							responseData.monthCounts.add(m_indexCount);
						}

					}


					responseData.years.add(fields[0].substring(0, 4));   //year
					responseData.months.add(fields[0].substring(4, 6));   //month
					responseData.days.add(fields[0].substring(6, 8));   //day

					if(fields[0].length()>8){
						responseData.hours.add((fields[0].substring(8, 10)));//時
						responseData.minutes.add((fields[0].substring(10, 12)));//分

					}

					// prices and volume
					float fc;
					String openstr;
					long volume;
					if( fields.length >= 6 ) {
						responseData.openPrices.add(Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[1]) : fields[1]));
						responseData.highPrices.add(Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[2]) : fields[2]));
						responseData.lowPrices.add(Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[3]) : fields[3]));
						fc = Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[4]) : fields[4]);
						openstr = isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[1]) : fields[4];
						try {
							volume = Long.parseLong(fields[5]);
						} catch (NumberFormatException e) {
							volume = (long) Float.parseFloat(fields[5]);
						}
					}else{
						// A record whose price does not parse adds no price or volume, but its
						// date parts and counts above were already added.
						try {
							fc = Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[1]) : fields[1]);
						} catch (NumberFormatException e) {
							cnt++;
							continue;
						}
						openstr = isWarrant1 ? StockItemUtils.formatByBundle(item.userBundle, fields[1]) : fields[1];
						// Volume is read as a long. Decimal text falls back to float and is cut,
						// so "12.7" becomes 12.
						try {
							volume = Long.parseLong(fields[2]);
						} catch (NumberFormatException e) {
							volume = (long) Float.parseFloat(fields[2]);
						}
					}
					responseData.closePrices.add(fc);
					responseData.closePriceTexts.add(openstr);

					// The first record seeds both extremes. Later ones replace them only when
					// strictly beyond.
					if (isFirst) {
						responseData.maxPrice = fc;
						responseData.maxPriceText = openstr;
						responseData.minPrice = fc;
						responseData.minPriceText = openstr;
					} else {
						if (fc > responseData.maxPrice) {
							responseData.maxPrice = fc;
							responseData.maxPriceText = openstr;
						}
						if (fc < responseData.minPrice) {
							responseData.minPrice = fc;
							responseData.minPriceText = openstr;
						}
					}
					if (volume > responseData.maxVolume) {
						responseData.maxVolume = volume;
					}
					responseData.volumes.add(volume);

					cnt++;
				}
			}
		}
		return responseData;
	}

	/**
	 * The first line is a header and is skipped. Each later line is split on "_" and must have at
	 * least 10 fields, or the whole result is null. Extra fields are ignored. A single-line
	 * response gives rowCount 0.
	 */
	public static TabTypeInfo parseRowTable(String response) {
		TabTypeInfo brokerTableData = null;
		if (response != null) {
			String[] output_Y = response.split("\n");
			int count = output_Y.length;
			brokerTableData = new TabTypeInfo();
			// 資料
			brokerTableData.count = count - 1; // 有幾行資料
			// 每一行
			brokerTableData.entries = new ArrayList<TableRow2>();
			for (int i = 1; i < count; i++) {
				String[] fields = output_Y[i].split("_");
				TableRow2 collumn = new TableRow2();
				try {
					collumn.code = fields[0];
					collumn.name = fields[1];
					collumn.sellPrice = fields[2];
					collumn.canBuyCount = fields[3];
					collumn.priceDifference = fields[4];
					collumn.deal = fields[5];
					collumn.totalSellCount = fields[6];
					collumn.status = fields[7];
					collumn.date = fields[8];
					collumn.premium = fields[9];

					brokerTableData.entries.add(collumn);
				} catch (Exception e) {
					return null;
				}
			}// end for

		}
		return brokerTableData;
	}

	/**
	 * Creates one ItemDetail per "_" field. Positions 0, 1, 8, 9 and 10 are disabled with
	 * FUNCTION_ID_34. Positions 2 to 7 map to FUNCTION_ID_35 to FUNCTION_ID_40. Later positions
	 * are enabled with FUNCTION_ID_34. Any exception, such as more fields than FUNCTION_ID_LIST
	 * holds, makes the result null.
	 */
	public static FunctionGroup parseFieldSchema(String response) {
		FunctionGroup tabInfoList=null;
		int fieldCnt = 0;

		if (response != null) {
			tabInfoList = new FunctionGroup();
			String[] fields2 = response.split("_");
			int loopNum = 0;
			// 依fields個數長新的陣列
			fieldCnt = fields2.length;
			tabInfoList.fieldCount = fieldCnt;
			tabInfoList.items = new ArrayList<ItemDetail>();
			tabInfoList.checkedStates = new Bundle();
			for (loopNum = 0; loopNum < fieldCnt; loopNum++) {
				ItemDetail fieldName = new ItemDetail();
				try {
					fieldName.name = fields2[loopNum];
					if( loopNum==0 || loopNum==1
							|| loopNum==8 || loopNum==9 || loopNum==10) {
						fieldName.functionId = FunctionInfo.FUNCTION_ID_34;
						fieldName.enabled = false;
					}
					else if( loopNum==2) {
						fieldName.functionId = FunctionInfo.FUNCTION_ID_35;
						fieldName.enabled = true;
					}
					else if( loopNum==3) {
						fieldName.functionId = FunctionInfo.FUNCTION_ID_36;
						fieldName.enabled = true;
					}
					else if( loopNum==4) {
						fieldName.functionId = FunctionInfo.FUNCTION_ID_37;
						fieldName.enabled = true;
					}
					else if( loopNum==5) {
						fieldName.functionId = FunctionInfo.FUNCTION_ID_38;
						fieldName.enabled = true;
					}
					else if( loopNum==6) {
						fieldName.functionId = FunctionInfo.FUNCTION_ID_39;
						fieldName.enabled = true;
					}
					else if( loopNum==7) {
						fieldName.functionId = FunctionInfo.FUNCTION_ID_40;
						fieldName.enabled = true;
					}
					else{
						fieldName.functionId = FunctionInfo.FUNCTION_ID_34;
						fieldName.enabled = true;
					}
					tabInfoList.checkedStates.putBoolean(FunctionGroup.FUNCTION_ID_LIST[loopNum], false);
					tabInfoList.items.add(fieldName);
				} catch (Exception e) {
					return null;
				}
			}// end for

		}
		return tabInfoList;
	}

	/**
	 * Returns null only for a null response. The do/while(false) lets that check break out early.
	 */
	public static MenuGroup parseQuoteTable(String response) {
		MenuGroup sortList = null;
		do {
			if (response == null)
				break;
			sortList = new MenuGroup();
			// A response without "200" is treated as an error. The code (title) and message (subtitle) are read from
			// the first line, in the form "x=code,y=message", and no groups are built.
			if (!response.contains("200")) {
				String[] output_Z = response.split("\n");
				String[] firstLine = output_Z[0].split(",");
				sortList.title = firstLine[0].split("=")[1];
				sortList.subtitle = firstLine[1].split("=")[1];
				sortList.lineCount = 0;
			} else {
				// 收到電文轉換List
				// 切割每行
				String[] output_Z = response.split("\n");
				sortList.groups = new ArrayList<ArrayList<FunctionInfo>>();
				sortList.currentGroup = new ArrayList<FunctionInfo>();
				sortList.lineCount = output_Z.length;
				// 隔組判斷值
				String branchTitleCheck = output_Z[1].split(",")[0];
				sortList.groups.add(sortList.currentGroup);
				// index of the current group
				int hierarchy = 0;
				for (int functionCount = 0; functionCount < sortList.lineCount; functionCount++) {
					FunctionInfo function = null;
					if (functionCount == 0) {
						sortList.title = output_Z[0].split(",")[0].split("=")[1];
						sortList.subtitle = output_Z[0].split(",")[1].split("=")[1];
						continue;
					} else {
						function = new FunctionInfo();
						String[] tmp = output_Z[functionCount].split(",");
						function.groupTitle = tmp[0].trim();
						// The check uses the untrimmed first column. A row with an empty first
						// column only sets the flag and is not added to any group.
						if( tmp[0].equals("") ) {
							sortList.hasEmptyEntry = true;
						}
						else {
							function.column2 = tmp[1].trim();
							function.column3 = tmp[2].trim();
							function.column4 = tmp[3].trim();
							function.column5 = tmp[4].trim();
							// 同組
							if (branchTitleCheck.equals(function.groupTitle)) {
								sortList.groups.get(hierarchy)
										.add((function));
							} else {
								hierarchy++;
								branchTitleCheck = function.groupTitle;
								sortList.currentGroup = new ArrayList<FunctionInfo>();
								sortList.currentGroup.add(function);
								sortList.groups.add(sortList.currentGroup);
							}
						}
					}

				}
			}
		} while (false);
		return sortList;
	}

	/**
	 * Static parsers that turn raw response text into display objects. They return null when the data
	 * is missing or a header cannot be parsed.
	 */


    /**
     * The header is name,value,?,smallCount[,bigCount]. isSmallBI chooses which count limits the
     * rows read. A header with fewer than 4 fields returns null.
     */
    public static TabGroupInfo parseDataBlock(String rawData, boolean isFuture, boolean isSmallBI) {
        String[] data;
        TabGroupInfo result = null;

        if (rawData == null) {
            return null;
        }

        data = rawData.split("\n");

        try {
            result = new TabGroupInfo();

            // The third header field is not read.
            result.headerName = data[0].split(",")[0].trim();
            result.headerValue = Integer.parseInt(data[0].split(",")[1].trim());
            result.lineCount = data.length - 1; //標頭之後的行數
            result.smallItemCount = data[0].split(",")[3].trim();
            if(data[0].split(",").length == 5)
                result.bigItemCount = data[0].split(",")[4].trim();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


        result.subItems = new ArrayList<SubItemInfo>();
        SubItemInfo subTemp;
        if (isSmallBI) {
                int total = Integer.parseInt(result.smallItemCount);
                // At most min(count, lines after the header) rows are read. With count 3 and 4
                // data lines, rows 1 to 3 are used. With count 6, all 4 are.
                if(total <= result.lineCount){
                    for (int j = 1; j < total + 1; j++) {
                        subTemp = new SubItemInfo();
                        String[] items = data[j].split(",");
                        try {
                            if (items.length == 3 && isFuture && isSmallBI) {
                                subTemp.code = items[0].trim();
                                subTemp.name = items[1].trim();
                                // A 4-character value is split, its first two characters going to
                                // category and the last two to subCategory. Any other length is
                                // kept whole.
                                if(items[2].trim().length() != 4){
                                    subTemp.category = items[2].trim();
                                }else{
                                    subTemp.category = items[2].trim().substring(0,2);
                                    subTemp.subCategory = items[2].trim().substring(2,4);
                                }
                                result.subItems.add(subTemp);
                            } else if (items.length == 4) {
                                subTemp.code = items[0].trim();
                                subTemp.name = items[1].trim();
                                if(items[2].trim().length() != 4){
                                    subTemp.category = items[2].trim();
                                }else{
                                    subTemp.category = items[2].trim().substring(0,2);
                                }

                                subTemp.extraInfo = items[3].trim();
                                result.subItems.add(subTemp);
                            } else if (items.length == 3) {
                                subTemp.code = items[0].trim();
                                subTemp.name = items[1].trim();

                                subTemp.extraInfo = items[2].trim();
                                result.subItems.add(subTemp);
                            } else {
                                // A row with fewer than two fields throws inside the try, which
                                // discards the whole result. String.split drops trailing empty
                                // fields, so "A,B," counts as two fields.
                                subTemp.code = items[0].trim();
                                subTemp.name = items[1].trim();

                                result.subItems.add(subTemp);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }else{
                    for (int j = 1; j < result.lineCount + 1; j++) {
                        subTemp = new SubItemInfo();
                        String[] items = data[j].split(",");
                        try {
                            if (items.length == 3 && isFuture && isSmallBI) {
                                subTemp.code = items[0].trim();
                                subTemp.name = items[1].trim();
                                if(items[2].trim().length() != 4){
                                    subTemp.category = items[2].trim();
                                }else{
                                    subTemp.category = items[2].trim().substring(0,2);
                                }
                                result.subItems.add(subTemp);
                            } else if (items.length == 4) {
                                subTemp.code = items[0].trim();
                                subTemp.name = items[1].trim();
                                if(items[2].trim().length() != 4){
                                    subTemp.category = items[2].trim();
                                }else{
                                    subTemp.category = items[2].trim().substring(0,2);
                                }

                                subTemp.extraInfo = items[3].trim();
                                result.subItems.add(subTemp);
                            } else if (items.length == 3) {
                                subTemp.code = items[0].trim();
                                subTemp.name = items[1].trim();

                                subTemp.extraInfo = items[2].trim();
                                result.subItems.add(subTemp);
                            } else {
                                subTemp.code = items[0].trim();
                                subTemp.name = items[1].trim();

                                result.subItems.add(subTemp);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }

        } else {
            // This parseInt sits outside the try, so a missing or non-numeric big item count
            // throws to the caller instead of returning null.
            int total = Integer.parseInt(result.bigItemCount);
            if(total <= result.lineCount){
                for (int j = 1; j < total + 1; j++) {
                    subTemp = new SubItemInfo();
                    String[] items;
                    try {
                        items = data[j].split(",");
                        // Fields beyond the third are ignored.
                        if (items.length > 2) {
                            subTemp.code = items[0].trim();
                            subTemp.name = items[1].trim();
                            subTemp.extraInfo = items[2].trim();
                            result.subItems.add(subTemp);
                        } else {
                            subTemp.code = items[0].trim();
                            subTemp.name = items[1].trim();
                            result.subItems.add(subTemp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }else {
                for (int j = 1; j < result.lineCount + 1; j++) {
                    subTemp = new SubItemInfo();
                    String[] items;
                    try {
                        items = data[j].split(",");
                        if (items.length > 2) {
                            subTemp.code = items[0].trim();
                            subTemp.name = items[1].trim();
                            subTemp.extraInfo = items[2].trim();
                            result.subItems.add(subTemp);
                        } else {
                            subTemp.code = items[0].trim();
                            subTemp.name = items[1].trim();
                            result.subItems.add(subTemp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }

        return result;
    }


    /**
     * Parses a header of at least 4 fields, followed by code,name rows.
     */
    public static ExtendedInfo parseSimpleTable(String rawData, boolean isList) {
        String[] data;
        ExtendedInfo result = null;

        if (rawData != null) {
            data = rawData.split("\n");
        } else {
            return result;
        }

        result = new ExtendedInfo();


        try {
            result.headerName = data[0].split(",")[0].trim();
            result.headerValue = Integer.parseInt(data[0].split(",")[1].trim());
            result.headerTotal = Integer.parseInt(data[0].split(",")[2].trim());
            result.headerType = data[0].split(",")[3].trim();
            int dataLength = data[0].split(",").length;
            // Extra and remark are read only when the header has exactly 5 or 6 fields. With more,
            // both stay unset.
            if(dataLength == 6){
                result.headerExtra = data[0].split(",")[4].trim();
                result.headerRemark = data[0].split(",")[5].trim();
            }else if(dataLength == 5){
                result.headerExtra = data[0].split(",")[4].trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        result.subItems = new ArrayList<SubItemInfo>();
        SubItemInfo subTemp;


        int size = data.length;
        // The row count comes from the lines present, not from headerTotal.
        for (int i = 1; i < size; i++) {
            subTemp = new SubItemInfo();
            // Rows are split outside the try, so a row with fewer than two fields throws to the
            // caller. A trailing newline adds no empty row because split drops trailing empty
            // strings.
            subTemp.code = data[i].split(",")[0].trim();
            subTemp.name = data[i].split(",")[1].trim();
            result.subItems.add(subTemp);
        }

        return result;
    }


	/**
	 * Parses a header line, then rows of code,name,group into per-group code and name lists kept
	 * in title order.
	 */
	public static ExtendedInfo parseGroupedTable(String rawData) {
        String[] data;
        ExtendedInfo result = null;

        if (rawData == null) {
            return null;
        }

        data = rawData.split("\n");

        result = new ExtendedInfo();

        try {
            result.headerName = data[0].split(",")[0].trim();
            result.headerValue = Integer.parseInt(data[0].split(",")[1].trim());
            result.headerTotal = Integer.parseInt(data[0].split(",")[2].trim());
            result.headerType = data[0].split(",")[3].trim();
            int dataLength = data[0].split(",").length;
            if(dataLength == 6){
                result.headerExtra = data[0].split(",")[4].trim();
                result.headerRemark = data[0].split(",")[5].trim();
            }else if(dataLength == 5){
                result.headerExtra = data[0].split(",")[4].trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        //判斷類別名字
        int size = data.length;
        // The code reads a first data row outside the try, so header-only input throws
        // ArrayIndexOutOfBoundsException to the caller.
        String temp = data[1].split(",")[2].trim();
        result.nameBundle = new Bundle();
        result.codeBundle = new Bundle();
        result.titles = new ArrayList<String>();
        result.titles.add(temp);

        for (int i = 1; i < size; i++) {
            // A title is recorded only when the third field differs from the previous row's.
            // Groups must be contiguous to appear once: the sequence A,A,B,A yields the titles
            // A,B,A.
            if(temp.equals(data[i].split(",")[2].trim())){
            }else{
                temp = data[i].split(",")[2].trim();
                result.titles.add(temp);
            }
        }



        // 依類別分組
        int k = result.titles.size();
        for(int j=0;j<k;j++){
            ArrayList<String> mList= new ArrayList<String>();
            //股票代號
            ArrayList<String> cList= new ArrayList<String>();


            //下面是放值的地方
            for(int i = 1; i < size;i++){
                // Each list collects every row of its group wherever it appears, so a repeated
                // title maps to the same full list.
                if(result.titles.get(j).equals(data[i].split(",")[2].trim())){
                    cList.add(data[i].split(",")[0].trim());
                    mList.add(data[i].split(",")[1].trim());
                }
            }
            result.codeBundle.putStringArrayList(result.titles.get(j),cList);
            result.nameBundle.putStringArrayList(result.titles.get(j),mList);
        }
        return result;
    }

    /**
     * Builds call and put quote codes and display names for each option series line. There is no
     * try, so malformed input throws to the caller.
     */
    public static ExtendedInfo parseOptionQuotes(String rawData, String code, String codeText) {
        String[] data;
        ExtendedInfo result = null;

        if (rawData == null) {
            return null;
        }

        DecimalFormat formatter=new DecimalFormat("#.####");
        data = rawData.split("\r\n");

        result = new ExtendedInfo();


        result.nameBundle = new Bundle();
        result.codeBundle = new Bundle();
        result.titles = new ArrayList<String>();
        // 最後一行不解析
        int k = data.length-1;
        int[] number = new int[k];
        for(int i=0;i<k;i++){
            if(data[i].contains("=")){
                //標題
                String[] str = data[i].split("=");
                String title = str[0];
                boolean isMonth = true;
                if(i == 0){
                    //從後面往前取8碼
                    title = title.substring(title.length()-8, title.length());
                    if(title.contains("W")){
                        //W 為週選
                        isMonth = false;
                    }else{
                        title = title.substring(title.length()-6, title.length());
                    }
                }

                if(title.contains("W")){
                    //W 為週選
                    isMonth = false;
                }

                result.titles.add(title);
                number[i] = Integer.parseInt(str[1].split(",")[0]);
                //履約價有幾個
                int total = Integer.parseInt(str[1].split(",")[0]);

                ArrayList<String> cList = new ArrayList<String>();
                ArrayList<String> mList = new ArrayList<String>();
                String pairStockCode = "";
                String month = "";
                if(title.startsWith("*")){
                    // Field positions shift by one when the title starts with "*". For a title
                    // "ABCDEF", month is "D" and pairStockCode is "EF". A weekly title adds a
                    // two-character week right after the pair code.
                    month = title.substring(4, 5);
                    pairStockCode = title.substring(5, 7);
                }else{
                    month = title.substring(3, 4);
                    pairStockCode = title.substring(4, 6);
                }

                //若是週選，還需再切割週別
                String week = "";

                if(title.startsWith("*")){
                    if(!isMonth){
                        week = title.substring(7, 9);
                    }
                }else if(!isMonth){
                    week = title.substring(6, 8);
                }
                String tempPairCode = StockItemUtils.getColumnCode(pairStockCode,true);
                String tempPairPutCode = StockItemUtils.getColumnCode(pairStockCode,false);

                String[] pairArray = str[1].split(",");
                // The count before the first comma sets how many strike entries are read. Entries
                // past that count are ignored, and fewer entries than the count throw.
                for(int j=1;j<total+1;j++){
                    String[] strings = pairArray[j].split(":");
                    String resultNumber = "";
                    String showNumber = "";
                    if(strings[1].equals("0")){
                        resultNumber = strings[0];
                        showNumber = formatter.format(new BigDecimal(strings[0]));
                    }else{
                        // The query code keeps the raw digits without a decimal point. Only the
                        // display name uses the formatted value.
                        resultNumber = strings[0];
                        StringBuffer stringBuffer = new StringBuffer(strings[0]);
                        // A strike is digits:scale. "12345:2" shows as 123.45, and "1500:1"
                        // becomes 150.0, which the #.#### format shows as 150. A scale longer than
                        // the digits throws StringIndexOutOfBoundsException.
                        stringBuffer.insert(stringBuffer.length()-Integer.parseInt(strings[1]),".");
                        showNumber = formatter.format(new BigDecimal(stringBuffer.toString()));
                    }
                    //組合顯示名稱
                    StringBuilder builder = new StringBuilder();
                    StringBuilder titleBuilder = new StringBuilder();
                    // This tests the raw line, not the title. The first line's title was cut
                    // above, so the two can differ there.
                    if(data[i].startsWith("*")){
                        builder.append(codeText).append(pairStockCode).append(week).append("月全").append(showNumber);
                    }else{
                        builder.append(codeText).append(pairStockCode).append(week).append("月").append(showNumber);
                    }

                    //組合出可以直接查詢的代號
                    if(data[i].startsWith("*")){
                        if(isMonth){
                            titleBuilder.append("*").append(code);
                        }else{
                            titleBuilder.append("*").append(code.substring(0, code.length()-1));
                            titleBuilder.append(week.substring(1, week.length()));
                        }

                    }else{
                        if(isMonth){
                            titleBuilder.append(code);
                        }else{
                            // A weekly code drops the last character of code and appends the week
                            // without its first character, so code must be non-empty.
                            titleBuilder.append(code.substring(0, code.length()-1));
                            titleBuilder.append(week.substring(1, week.length()));
                        }
                    }
                    titleBuilder.append(resultNumber);
                    STKItem call = new STKItem();

                    StringBuilder codeBuilder = new StringBuilder(titleBuilder);
                    // Call and put are appended in turn, so cList and mList alternate call, put
                    // for each strike. A line with 3 strikes yields 6 entries.
                    call.code = codeBuilder.append(tempPairCode).append(month).append("").toString();
                    call.name = new StringBuilder(builder).append("C").toString();

                    mList.add(call.name);
                    cList.add(call.code);

                    STKItem put = new STKItem();
                    put.code = new StringBuilder(titleBuilder).append(tempPairPutCode).append(month).append("").toString();
                    put.name = new StringBuilder(builder).append("P").toString();

                    mList.add(put.name);
                    cList.add(put.code);
                }

                // Bundles are keyed by title, so a repeated title replaces the earlier lists.
                result.codeBundle.putStringArrayList(title, cList);
                result.nameBundle.putStringArrayList(title, mList);

            }
        }

        return result;
    }


    /**
     * Builds one QuoteDataSet per stks entry. Returns null when stks is absent or the JSON is
     * malformed.
     */
    public static ArrayList<QuoteDataSet> parseStockList(String rawData) {

        ArrayList<QuoteDataSet> result = null;

        try {
            JSONObject jsonObject = new JSONObject(rawData);
            JSONObject root = (JSONObject) jsonObject.get("root");

            if (!root.has("stks")) {
                Log.d("SmallNCdataParser error", "沒吐 stks");
                return result;
            } else {
                JSONArray jsonArray = (JSONArray) root.get("stks");

                result = new ArrayList<QuoteDataSet>();
                int dataCount = jsonArray.length();

                //一個代號 一個quoteDataSet
                for (int i = 0; i < dataCount; i++) {
                    QuoteDataSet quoteDataSet = new QuoteDataSet();

                    //stk
                    JSONObject data = (JSONObject) jsonArray.get(i);
                    quoteDataSet.stockCode = data.getString("stk");

                    //st
                    if (data.has("st")) {
                        // The first 8 characters are read as yyyyMMdd. A shorter value throws
                        // StringIndexOutOfBoundsException here, before the catches below. That
                        // exception is not a JSONException, so it leaves the method.
                        quoteDataSet.startDate = data.getString("st").substring(0, 8);

                        try {
                            quoteDataSet.year = Integer.parseInt(quoteDataSet.startDate.substring(0, 4));
                        } catch(StringIndexOutOfBoundsException e) {
                            quoteDataSet.year = 0;
                        }

                        try {
                            quoteDataSet.month = Integer.parseInt(quoteDataSet.startDate.substring(4, 6));
                        } catch(StringIndexOutOfBoundsException e) {
                            quoteDataSet.month = 0;
                        }

                        try {
                            quoteDataSet.day = Integer.parseInt(quoteDataSet.startDate.substring(6, 8));
                        } catch(StringIndexOutOfBoundsException e) {
                            quoteDataSet.day = 0;
                        }
                    } else {
                        quoteDataSet.year = 0;
                        quoteDataSet.month = 0;
                        quoteDataSet.month = 0;
                        quoteDataSet.day = 0;
                    }

                    // tt, 每段交易時間 8 碼
                    String ttTemp = null;
                    int ttSize = 8;

                    if (data.has("tt")) {
                        ttTemp = data.getString("tt");
                        // Only whole HHmmHHmm segments count and leftover characters are ignored,
                        // so a 20-character value gives two sessions.
                        quoteDataSet.tradeTimeCount = ttTemp.length()/ttSize;

                        for (int ttCount = quoteDataSet.tradeTimeCount, ttStart=0, ttEndPoint=8; ttCount > 0; ttCount--, ttStart += ttSize,ttEndPoint += ttSize) {
                            if (quoteDataSet.tradeTimes == null ) {
                                quoteDataSet.tradeTimes = new ArrayList<>();
                            }
                            quoteDataSet.tradeTimes.add(ttTemp.substring(ttStart, ttEndPoint));

                            //開始與結束的時、分
                            int startHour = Integer.parseInt(ttTemp.substring(ttStart, ttStart+2));
                            int startMinute = Integer.parseInt(ttTemp.substring(ttStart+2, ttStart+4));

                            int endHour = Integer.parseInt(ttTemp.substring(ttStart+4, ttStart+6));
                            int endMinute = Integer.parseInt(ttTemp.substring(ttStart+6, ttStart+8));
                            if (quoteDataSet.tradeDurations == null ) {
                                quoteDataSet.tradeDurations = new ArrayList<Integer>();
                            }
                            int partialgap=0;

                            //跨日時加 24 小時
                            if(endHour>startHour){
                                partialgap=(endHour-startHour)*60+(endMinute-startMinute);
                            }else if(endHour==startHour){
                                if(endMinute>=startMinute){
                                    partialgap=(endHour-startHour)*60+(endMinute-startMinute);
                                }else{
                                    partialgap=(endHour+24-startHour)*60+(endMinute-startMinute);
                                }
                            }else{
                                partialgap=(endHour+24-startHour)*60+(endMinute-startMinute);
                            }

                            quoteDataSet.tradeDurations.add(partialgap);
                            quoteDataSet.totalDuration+=partialgap;
                        }
                    }

                    //type
                    if (data.has("type")) {
                        quoteDataSet.type = data.getInt("type");
                    }

                    //h
                    if (data.has("h")) {
                        quoteDataSet.highPrice = data.getString("h");
                    }

                    //l
                    if (data.has("l")) {
                        quoteDataSet.lowPrice = data.getString("l");
                    }

                    //c
                    if (data.has("c")) {
                        quoteDataSet.price = data.getString("c");
                    }

                    // tick
                    if(quoteDataSet.tickTimes == null){
                        quoteDataSet.tickTimes = new ArrayList<Integer>();
                    }

                    if(quoteDataSet.tickPrices == null){
                        quoteDataSet.tickPrices = new ArrayList<Float>();
                    }

                    if (data.has("tick")) {
                        JSONArray tickData = data.getJSONArray("tick");
                        int tickDataLength = tickData.length();
                        for (int r = 0; r < tickDataLength; r++) {
                            JSONObject tmp = (JSONObject) tickData.get(r);

                            //時間處理
                            boolean partialflag = false;
                            //檢查當前時間是否有在範圍內 有交集 則過濾
                            if (quoteDataSet.tradeTimes != null && quoteDataSet.tradeTimes.size() > 1) {
                                int endTime=0;
                                // The gap between sessions is the second session's start minus the
                                // first session's end, in minutes, with no 24-hour wrap. For
                                // sessions 08451345 and 15000500 it is (15-13)*60 + (0-45) = 75.
                                endTime=(Integer.parseInt(quoteDataSet.tradeTimes.get(1).substring(0, 2))-Integer.parseInt(quoteDataSet.tradeTimes.get(0).substring(4, 6)))*60+(Integer.parseInt(quoteDataSet.tradeTimes.get(1).substring(2, 4))-Integer.parseInt(quoteDataSet.tradeTimes.get(0).substring(6, 8)));
                                // A tick is dropped when its offset t-1 lies strictly between the
                                // first session's duration and that duration plus the gap, or past
                                // the total duration plus the gap. With a 300-minute first session
                                // and a 75-minute gap, offsets 301 to 374 are dropped.
                                if((tmp.getInt("t")-1 > quoteDataSet.tradeDurations.get(0) && tmp.getInt("t")-1 < quoteDataSet.tradeDurations.get(0)+endTime) || tmp.getInt("t")-1 > quoteDataSet.totalDuration+endTime){
                                    partialflag = true;
                                }else{
                                    partialflag = false;
                                }
                            }else{
                                if(quoteDataSet.tradeDurations != null && tmp.getInt("t")-1 > quoteDataSet.tradeDurations.get(0)){
                                    partialflag = true;
                                }else{
                                    partialflag = false;
                                }
                            }

                            if(partialflag == false){
                                // 時間轉換
                                quoteDataSet.tickTimes.add(tmp.getInt("t")-1);

                                // 最新價
                                float pr = Float.parseFloat(tmp.getString("c"));
                                quoteDataSet.tickPrices.add(pr);

                                // 最高價
                                if(pr > quoteDataSet.maxTickPrice){
                                    quoteDataSet.maxTickPrice = pr;
                                }
                                // 最低價
                                if(quoteDataSet.minTickPrice == 0 || pr < quoteDataSet.minTickPrice){
                                    quoteDataSet.minTickPrice = pr;
                                }
                            }
                        }
                    }
                    result.add(quoteDataSet);
                }
                return result;

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Splits profit and loss items into a 10-column list form and a 3-column chart form. Returns
     * null on JSON errors, a rejecting rc, or a missing item array.
     */
    public static NativeProfitLoss parseProfitLoss(String rawData) {
        NativeProfitLoss result = null;

        result = new NativeProfitLoss();


        try {
            JSONObject jsonObject = new JSONObject(rawData);
            JSONObject temp1 = jsonObject.getJSONObject("root");
            boolean rcExist = true;

            // A missing rc counts as success. Only an rc other than "000" rejects the response.
            if (temp1.has("rc")) {
                String rc = temp1.getString("rc");
                if (!"000".equals(rc)) {
                    rcExist = false;
                }
            }

            if (rcExist) {
                JSONArray dataJsonArray=null;
                if (temp1.has("item")) {
                    dataJsonArray = temp1.getJSONArray("item");
                }
                // A response without "item" returns null rather than empty lists.
                if (dataJsonArray == null) {

                    return null;
                }
                result.pic_unit_q=new ArrayList<>();
                result.pic_total=new ArrayList<>();
                result.list_unit_q=new ArrayList<>();
                result.list_total=new ArrayList<>();
                for(int i=0;i<dataJsonArray.length();i++){
                    NativeProfitLossItem nativeProfitLossItem=new NativeProfitLossItem();
                    // The chart row holds only c, f and j at positions 0 to 2. Missing keys leave
                    // null there, and a missing yq leaves its quarter unset, unlike the "-" used
                    // in the list row.
                    NativeProfitLossItem nativeProfitLossItemPic=new NativeProfitLossItem();
                    // The list row holds a, b, c, e, f, g, h, i, j and k in that order. There is
                    // no d, and each missing key becomes "-".
                    nativeProfitLossItem.data=new String[10];
                    nativeProfitLossItemPic.data=new String[3];
                    if(((JSONObject)dataJsonArray.get(i)).has("yq")){
                        nativeProfitLossItem.quarter=((JSONObject)dataJsonArray.get(i)).getString("yq").trim();
                        nativeProfitLossItemPic.quarter=((JSONObject)dataJsonArray.get(i)).getString("yq").trim();
                    }else{
                        nativeProfitLossItem.quarter="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("a")){
                        nativeProfitLossItem.data[0]=((JSONObject)dataJsonArray.get(i)).getString("a").trim();
                    }else{
                        nativeProfitLossItem.data[0]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("b")){
                        nativeProfitLossItem.data[1]=((JSONObject)dataJsonArray.get(i)).getString("b").trim();
                    }else{
                        nativeProfitLossItem.data[1]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("c")){
                        nativeProfitLossItem.data[2]=((JSONObject)dataJsonArray.get(i)).getString("c").trim();
                        nativeProfitLossItemPic.data[0]=((JSONObject)dataJsonArray.get(i)).getString("c").trim();
                    }else{
                        nativeProfitLossItem.data[2]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("e")){
                        nativeProfitLossItem.data[3]=((JSONObject)dataJsonArray.get(i)).getString("e").trim();
                    }else{
                        nativeProfitLossItem.data[3]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("f")){
                        nativeProfitLossItem.data[4]=((JSONObject)dataJsonArray.get(i)).getString("f").trim();
                        nativeProfitLossItemPic.data[1]=((JSONObject)dataJsonArray.get(i)).getString("f").trim();
                    }else{
                        nativeProfitLossItem.data[4]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("g")){
                        nativeProfitLossItem.data[5]=((JSONObject)dataJsonArray.get(i)).getString("g").trim();
                    }else{
                        nativeProfitLossItem.data[5]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("h")){
                        nativeProfitLossItem.data[6]=((JSONObject)dataJsonArray.get(i)).getString("h").trim();
                    }else{
                        nativeProfitLossItem.data[6]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("i")){
                        nativeProfitLossItem.data[7]=((JSONObject)dataJsonArray.get(i)).getString("i").trim();
                    }else{
                        nativeProfitLossItem.data[7]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("j")){
                        nativeProfitLossItem.data[8]=((JSONObject)dataJsonArray.get(i)).getString("j").trim();
                        nativeProfitLossItemPic.data[2]=((JSONObject)dataJsonArray.get(i)).getString("j").trim();
                    }else{
                        nativeProfitLossItem.data[8]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("k")){
                        nativeProfitLossItem.data[9]=((JSONObject)dataJsonArray.get(i)).getString("k").trim();
                    }else{
                        nativeProfitLossItem.data[9]="-";
                    }
                    // Items without "t" are dropped. Type "A" goes to the per-quarter lists and
                    // any other value to the total lists.
                    if(((JSONObject)dataJsonArray.get(i)).has("t")){
                        String type=((JSONObject)dataJsonArray.get(i)).getString("t").trim();
                        if("A".equals(type)){
                            result.list_unit_q.add(nativeProfitLossItem);
                            result.pic_unit_q.add(nativeProfitLossItemPic);

                        }else{
                            result.list_total.add(nativeProfitLossItem);
                            result.pic_total.add(nativeProfitLossItemPic);
                        }
                    }
                }

            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return  null;
        }
        return  result ;
    }

	/**
	 * 用來解析與電文有關資料
	 *
	 */


	/**
	 * 處理月收益
	 * 
	 * @param responseString
	 *            json字串
	 * @return ArrayList<NativeMISMonthIncome>
	 */
	public static ArrayList<NativeMISMonthIncome> parseMonthIncome(
			String responseString) {

		ArrayList<NativeMISMonthIncome> rtn_items = new ArrayList<NativeMISMonthIncome>();

		try {

			JSONObject json_root = new JSONObject(responseString)
					.getJSONObject("root");

			// 錯誤訊息
			if (!json_root.has("rc") || "000".equals(json_root.getString("rc"))) {

				JSONArray items = null;

				if (json_root.has("item")) {
					items = json_root.getJSONArray("item");
				}

				if (items != null) {

					// An empty "item" array gives 0 pages and returns an empty list, not null.
					int count_a = items.length();

					// Upper bound on pages: every page holds at least one item, and a page also
					// ends at a year change, so there can be more pages than ceil(count/12).
					int totalPage = count_a;
					int remPage = count_a % 12;

					if (remPage > 0) {
						totalPage += 1;
					}

					int el_pos = 0;

					for (int i = 0; i < totalPage; i++) {

						NativeMISMonthIncome nativeout = new NativeMISMonthIncome();

						nativeout.items = new ArrayList<NativeMISMonthIncomeItem>();

						// 前一筆資料的年份, 年份不同時換頁
						String lastYear = "";

						for (int j = 0; j < 12; j++) {

							NativeMISMonthIncomeItem item = new NativeMISMonthIncomeItem();

							// An element without "a" ends the current page. The item is not added,
							// so its "-" date is never stored.
							if (!((JSONObject) items.get(el_pos)).has("a")) {
								item.date = "-";
								break;
							}

							item.date = ((JSONObject) items.get(el_pos))
									.getString("a").trim();
							// The year is the first 4 characters of "a". After trimming, "a" must
							// be at least 4 characters long. A shorter value throws
							// StringIndexOutOfBoundsException, which the JSONException handler
							// does not catch.
							String year = ((JSONObject) items.get(el_pos))
									.getString("a").trim().substring(0, 4);

							// A page also ends when the year changes. The break comes before
							// el_pos advances, so the element with the new year becomes the first
							// item of the next page.
							if (!"".equals(lastYear)) {
								if (!lastYear.equals(year)) {
									break;
								}

							}

							item.income = ((JSONObject) items.get(el_pos))
									.optString("b", "-").trim();
							item.total_income = ((JSONObject) items
									.get(el_pos)).optString("c", "-").trim();
							item.add_rate = ((JSONObject) items.get(el_pos))
									.optString("d", "-").trim();
							item.year_add_rate = ((JSONObject) items
									.get(el_pos)).optString("e", "-").trim();
							item.month_price = ((JSONObject) items.get(el_pos))
									.optString("f", "-").trim();
							item.total_year_add_rate = ((JSONObject) items
									.get(el_pos)).optString("g", "-").trim();

							nativeout.items.add(item);

							// el_pos moves past the last index once the last element is added, and
							// then both loops end.
							el_pos++;
							if (el_pos >= count_a) {
								break;
							}

							// lastYear is set only after a successful add, so the first item of
							// every page never triggers the year check.
							lastYear = year;
						}

						rtn_items.add(nativeout);

						if (el_pos >= count_a) {
							break;
						}

					}

				} else {
					rtn_items = null;
				}
			} else {
				rtn_items = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			rtn_items = null;
		}

		return rtn_items;

	}

	/**
	 * 處理公司資料
	 * 
	 * @param responseString
	 *            json字串
	 * @return ADCompany
	 */
	public static ADCompany parseCompany(String responseString) {

		ADCompany company = new ADCompany();

		try {

			JSONObject json_root = new JSONObject(responseString)
					.getJSONObject("root");

			// 錯誤訊息
			if (!json_root.has("rc") || "000".equals(json_root.getString("rc"))) {

				JSONArray items = null;

				if (json_root.has("item")) {
					items = json_root.getJSONArray("item");
				}

				if (items != null) {

					company.item_company = new ArrayList<String>();
					company.item_communication = new ArrayList<String>();
					company.item_type_quote = new ArrayList<ADCompanyTypeQuoteItem>();

					int count_a = items.length();

					// Each element always adds 6 entries (a–f) to item_company and 8 entries (g–n)
					// to item_communication. A missing key stores "--" so positions stay aligned
					// across elements.
					for (int i = 0; i < count_a; i++) {

						if( ( (JSONObject) items.get(i) ).has( "a" ) ){
							company.item_company.add( ( (JSONObject) items.get(i) ).getString( "a" ).trim() );
						}else{
							company.item_company.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "b" ) ){
							company.item_company.add( ( (JSONObject) items.get(i) ).getString( "b" ).trim() );
						}else{
							company.item_company.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "c" ) ){
							company.item_company.add( ( (JSONObject) items.get(i) ).getString( "c" ).trim() );
						}else{
							company.item_company.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "d" ) ){
							company.item_company.add( ( (JSONObject) items.get(i) ).getString( "d" ).trim() );
						}else{
							company.item_company.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "e" ) ){
							company.item_company.add( ( (JSONObject) items.get(i) ).getString( "e" ).trim() );
						}else{
							company.item_company.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "f" ) ){
							company.item_company.add( ( (JSONObject) items.get(i) ).getString( "f" ).trim() );
						}else{
							company.item_company.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "g" ) ){
							company.item_communication.add( ( (JSONObject) items.get(i) ).getString( "g" ).trim() );
						}else{
							company.item_communication.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "h" ) ){
							company.item_communication.add( ( (JSONObject) items.get(i) ).getString( "h" ).trim() );
						}else{
							company.item_communication.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "i" ) ){
							company.item_communication.add( ( (JSONObject) items.get(i) ).getString( "i" ).trim() );
						}else{
							company.item_communication.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "j" ) ){
							company.item_communication.add( ( (JSONObject) items.get(i) ).getString( "j" ).trim() );
						}else{
							company.item_communication.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "k" ) ){
							company.item_communication.add( ( (JSONObject) items.get(i) ).getString( "k" ).trim() );
						}else{
							company.item_communication.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "l" ) ){
							company.item_communication.add( ( (JSONObject) items.get(i) ).getString( "l" ).trim() );
						}else{
							company.item_communication.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "m" ) ){
							company.item_communication.add( ( (JSONObject) items.get(i) ).getString( "m" ).trim() );
						}else{
							company.item_communication.add( "--" );
						}
						if( ( (JSONObject) items.get(i) ).has( "n" ) ){
							company.item_communication.add( ( (JSONObject) items.get(i) ).getString( "n" ).trim() );
						}else{
							company.item_communication.add( "--" );
						}

						//類股
						if( ( (JSONObject) items.get(i) ).has( "o" ) ){
							// The first ";" is turned into "++" to separate the main "code,name"
							// part from the sub-entry list. For example, "A,X;1,P;2,Q;3,R" gives
							// codes A1, A2, A3 with names P, Q, R. These are packed two per item:
							// {A1,A2} with marketName X, then {A3} with marketName "".
							String typeQuoteStr = ((JSONObject) items.get(i)).getString("o").trim().replaceFirst( ";", "++" );

							if( !typeQuoteStr.contains( "++" ) ){

								if( typeQuoteStr.contains( "," ) ){
									// With no ";", only the text after the first comma is kept as
									// the item's name.
									ADCompanyTypeQuoteItem adCompanyTypeQuoteItem = new ADCompanyTypeQuoteItem( typeQuoteStr.split( "," )[1] );
									company.item_type_quote.add( adCompanyTypeQuoteItem );
								}else{
									company.item_type_quote.add( new ADCompanyTypeQuoteItem() );
								}
							}else{
								String typeQuoteMainCode = typeQuoteStr.substring( 0, typeQuoteStr.indexOf( "++" ) ).split( "," )[0];
								// The main part and every sub-entry must contain a comma.
								// Otherwise split(",")[1] throws ArrayIndexOutOfBoundsException,
								// which is not caught here.
								String typeQuoteMainName = typeQuoteStr.substring( 0, typeQuoteStr.indexOf( "++" ) ).split( "," )[1];
								String[] typeQuoteASubString = typeQuoteStr.substring( typeQuoteStr.indexOf( "++" ) + 2 ).split( ";" );
								String[] typeQuoteCode = new String[ typeQuoteASubString.length ];
								String[] typeQuoteName = new String[ typeQuoteASubString.length ];

								for( int j = 0; j < typeQuoteASubString.length; j++ ){
									typeQuoteCode[ j ] = typeQuoteMainCode + typeQuoteASubString[ j ].split( "," )[0];
									typeQuoteName[ j ] = typeQuoteASubString[ j ].split( "," )[1];
								}

								// count = ceil(sub-entries / 2), since each item holds two
								// sub-entries. For example, 3 entries give 2 items.
								int count = typeQuoteCode.length / 2;

								if( typeQuoteCode.length % 2 > 0 ){
									count++;
								}

								for( int j = 0; j < count; j++ ){
									ADCompanyTypeQuoteItem adCompanyTypeQuoteItem = new ADCompanyTypeQuoteItem();

									// Only the first item of the group carries the main name. The
									// following items get "" so they display as continuation rows.
									if( j == 0 ){
										adCompanyTypeQuoteItem.marketName = typeQuoteMainName;
									}else{
										adCompanyTypeQuoteItem.marketName = "";
									}

									adCompanyTypeQuoteItem.typeNames = new ArrayList<String>();
									adCompanyTypeQuoteItem.typeQuoteCodes = new ArrayList<String>();

									// For an odd number of sub-entries, the last item holds a
									// single entry.
									if( ( j * 2 ) + 1 >= typeQuoteCode.length ){
										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  j * 2 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) ] );
									}else{
										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  j * 2 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) ] );

										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  ( j * 2 ) + 1 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) + 1 ] );
									}

									company.item_type_quote.add( adCompanyTypeQuoteItem );
								}
							}
						}else{
							// When the key is absent, one placeholder item labelled with the
							// category is added. This way every category (o, p, q, r) always
							// contributes at least one entry, in that fixed order.
							company.item_type_quote.add( new ADCompanyTypeQuoteItem( "類股" ) );
						}

						//產業股
						if( ( (JSONObject) items.get(i) ).has( "p" ) ){
							String typeQuoteStr = ((JSONObject) items.get(i)).getString( "p" ).trim().replaceFirst( ";", "++" );

							if( !typeQuoteStr.contains( "++" ) ){

								if( typeQuoteStr.contains( "," ) ){
									ADCompanyTypeQuoteItem adCompanyTypeQuoteItem = new ADCompanyTypeQuoteItem( typeQuoteStr.split( "," )[1] );
									company.item_type_quote.add( adCompanyTypeQuoteItem );
								}else{
									company.item_type_quote.add( new ADCompanyTypeQuoteItem() );
								}
							}else{
								String typeQuoteMainCode = typeQuoteStr.substring( 0, typeQuoteStr.indexOf( "++" ) ).split( "," )[0];
								String typeQuoteMainName = typeQuoteStr.substring( 0, typeQuoteStr.indexOf( "++" ) ).split( "," )[1];
								String[] typeQuoteASubString = typeQuoteStr.substring( typeQuoteStr.indexOf( "++" ) + 2 ).split( ";" );
								String[] typeQuoteCode = new String[ typeQuoteASubString.length ];
								String[] typeQuoteName = new String[ typeQuoteASubString.length ];

								for( int j = 0; j < typeQuoteASubString.length; j++ ){
									typeQuoteCode[ j ] = typeQuoteMainCode + typeQuoteASubString[ j ].split( "," )[0];
									typeQuoteName[ j ] = typeQuoteASubString[ j ].split( "," )[1];
								}

								int count = typeQuoteCode.length / 2;

								if( typeQuoteCode.length % 2 > 0 ){
									count++;
								}

								for( int j = 0; j < count; j++ ){
									ADCompanyTypeQuoteItem adCompanyTypeQuoteItem = new ADCompanyTypeQuoteItem();

									if( j == 0 ){
										adCompanyTypeQuoteItem.marketName = typeQuoteMainName;
									}else{
										adCompanyTypeQuoteItem.marketName = "";
									}

									adCompanyTypeQuoteItem.typeNames = new ArrayList<String>();
									adCompanyTypeQuoteItem.typeQuoteCodes = new ArrayList<String>();

									if( ( j * 2 ) + 1 >= typeQuoteCode.length ){
										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  j * 2 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) ] );
									}else{
										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  j * 2 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) ] );

										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  ( j * 2 ) + 1 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) + 1 ] );
									}

									company.item_type_quote.add( adCompanyTypeQuoteItem );
								}
							}
						}else{
							company.item_type_quote.add( new ADCompanyTypeQuoteItem( "產業股" ) );
						}

						//集團股
						if( ( (JSONObject) items.get(i) ).has( "q" ) ){
							String typeQuoteStr = ((JSONObject) items.get(i)).getString( "q" ).trim().replaceFirst( ";", "++" );

							if( !typeQuoteStr.contains( "++" ) ){

								if( typeQuoteStr.contains( "," ) ){
									ADCompanyTypeQuoteItem adCompanyTypeQuoteItem = new ADCompanyTypeQuoteItem( typeQuoteStr.split( "," )[1] );
									company.item_type_quote.add( adCompanyTypeQuoteItem );
								}else{
									company.item_type_quote.add( new ADCompanyTypeQuoteItem() );
								}

							}else{
								String typeQuoteMainCode = typeQuoteStr.substring( 0, typeQuoteStr.indexOf( "++" ) ).split( "," )[0];
								String typeQuoteMainName = typeQuoteStr.substring( 0, typeQuoteStr.indexOf( "++" ) ).split( "," )[1];
								String[] typeQuoteASubString = typeQuoteStr.substring( typeQuoteStr.indexOf( "++" ) + 2 ).split( ";" );
								String[] typeQuoteCode = new String[ typeQuoteASubString.length ];
								String[] typeQuoteName = new String[ typeQuoteASubString.length ];

								for( int j = 0; j < typeQuoteASubString.length; j++ ){
									typeQuoteCode[ j ] = typeQuoteMainCode + typeQuoteASubString[ j ].split( "," )[0];
									typeQuoteName[ j ] = typeQuoteASubString[ j ].split( "," )[1];
								}

								int count = typeQuoteCode.length / 2;

								if( typeQuoteCode.length % 2 > 0 ){
									count++;
								}

								for( int j = 0; j < count; j++ ){
									ADCompanyTypeQuoteItem adCompanyTypeQuoteItem = new ADCompanyTypeQuoteItem();

									if( j == 0 ){
										adCompanyTypeQuoteItem.marketName = typeQuoteMainName;
									}else{
										adCompanyTypeQuoteItem.marketName = "";
									}

									adCompanyTypeQuoteItem.typeNames = new ArrayList<String>();
									adCompanyTypeQuoteItem.typeQuoteCodes = new ArrayList<String>();

									if( ( j * 2 ) + 1 >= typeQuoteCode.length ){
										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  j * 2 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) ] );
									}else{
										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  j * 2 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) ] );

										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  ( j * 2 ) + 1 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) + 1 ] );
									}

									company.item_type_quote.add( adCompanyTypeQuoteItem );
								}
							}
						}else{
							company.item_type_quote.add( new ADCompanyTypeQuoteItem( "集團股" ) );
						}

						//概念股
						if( ( (JSONObject) items.get(i) ).has( "r" ) ){
							String typeQuoteStr = ((JSONObject) items.get(i)).getString( "r" ).trim().replaceFirst( ";", "++" );

							if( !typeQuoteStr.contains( "++" ) ){

								if( typeQuoteStr.contains( "," ) ){
									ADCompanyTypeQuoteItem adCompanyTypeQuoteItem = new ADCompanyTypeQuoteItem( typeQuoteStr.split( "," )[1] );
									company.item_type_quote.add( adCompanyTypeQuoteItem );
								}else{
									company.item_type_quote.add( new ADCompanyTypeQuoteItem() );
								}
							}else{
								String typeQuoteMainCode = typeQuoteStr.substring( 0, typeQuoteStr.indexOf( "++" ) ).split( "," )[0];
								String typeQuoteMainName = typeQuoteStr.substring( 0, typeQuoteStr.indexOf( "++" ) ).split( "," )[1];
								String[] typeQuoteASubString = typeQuoteStr.substring( typeQuoteStr.indexOf( "++" ) + 2 ).split( ";" );
								String[] typeQuoteCode = new String[ typeQuoteASubString.length ];
								String[] typeQuoteName = new String[ typeQuoteASubString.length ];

								for( int j = 0; j < typeQuoteASubString.length; j++ ){
									typeQuoteCode[ j ] = typeQuoteMainCode + typeQuoteASubString[ j ].split( "," )[0];
									typeQuoteName[ j ] = typeQuoteASubString[ j ].split( "," )[1];
								}

								int count = typeQuoteCode.length / 2;

								if( typeQuoteCode.length % 2 > 0 ){
									count++;
								}

								for( int j = 0; j < count; j++ ){
									ADCompanyTypeQuoteItem adCompanyTypeQuoteItem = new ADCompanyTypeQuoteItem();

									if( j == 0 ){
										adCompanyTypeQuoteItem.marketName = typeQuoteMainName;
									}else{
										adCompanyTypeQuoteItem.marketName = "";
									}

									adCompanyTypeQuoteItem.typeNames = new ArrayList<String>();
									adCompanyTypeQuoteItem.typeQuoteCodes = new ArrayList<String>();

									if( ( j * 2 ) + 1 >= typeQuoteCode.length ){
										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  j * 2 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) ] );
									}else{
										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  j * 2 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) ] );

										adCompanyTypeQuoteItem.typeNames.add( typeQuoteName[  ( j * 2 ) + 1 ] );
										adCompanyTypeQuoteItem.typeQuoteCodes.add( typeQuoteCode[  ( j * 2 ) + 1 ] );
									}

									company.item_type_quote.add( adCompanyTypeQuoteItem );
								}
							}
						}else{
							company.item_type_quote.add( new ADCompanyTypeQuoteItem( "概念股" ) );
						}
					}
				}else {
					company = null;
				}
			}else {
				company = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			company = null;
		}

		return company;

	}

	/**
	 * 處理投組歷史收益
	 *
	 * @param responseString
	 */
	public static PMPortfolio parsePortfolio(String responseString) {

		PMPortfolio pmProtfolio = new PMPortfolio();

		try {

			JSONObject json_root = new JSONObject(responseString)
					.getJSONObject("root");

			// 錯誤訊息
			if (!json_root.has("rc") || "000".equals(json_root.getString("rc"))) {

				pmProtfolio.date = json_root.optString("ym", "_").trim();
				pmProtfolio.totalMoney = json_root.optString("m", "_").trim();
				pmProtfolio.totalYearMoney = json_root.optString("yearm", "_").trim();
				pmProtfolio.monthAddRate = json_root.optString("p", "_").trim();

				JSONArray item_n = null;
				String[] n = null;
				//判斷有 btype 這個 tag
				if ( json_root.has( "btype" )) {
					item_n = json_root.getJSONArray( "btype" );
				}

				// n stays null when "btype" is absent. The page loop below reads n.length, so an
				// "item" array is only handled when "btype" is present too.
				if( item_n != null ){
					n = new String[ item_n.length() ];

					for( int i = 0; i < item_n.length(); i++ ){
						n[ i ] = ( (JSONObject) item_n.get( i ) ).optString( "n", "-" ).trim();
					}
				}
				JSONArray items = null;

				if (json_root.has("item")) {
					items = json_root.getJSONArray("item");
				}

				if (items != null) {

					int count_a = items.length();

					int pageCounts = 0; //總共有多少頁
					String tempDate = "-";
					int listCounts = 0; //每頁的item為多少
					ArrayList<Integer> listCount_in_page = new ArrayList<Integer>();

					// First pass: split the items into runs of consecutive equal dates "a".
					// listCount_in_page stores the size of each run. For example, dates A, A, -, B
					// give sizes [3,1] and pageCounts 2.
					for( int i = 0; i < count_a; i++ ){

						String date = ((JSONObject) items.get(i)).optString("a","-").trim();

						if( !"-".equals( tempDate ) && !"-".equals( date ) ){

							if( !tempDate.equals( date ) ){
								listCount_in_page.add(listCounts);
								// The element that starts a new date begins the next run and
								// counts as its first item.
								listCounts = 0 + 1;
								pageCounts++;
							}else{
								listCounts++;
							}
						}else{
							listCounts++;
						}
						// The last run is stored when the final element is reached, because no
						// later date change will store it.
						if (i == count_a - 1) {
							pageCounts++;
							listCount_in_page.add(listCounts);
						}
						// A "-" date inherits the previous date, so it stays in the current run
						// instead of starting a new one.
						if (date.equals("-")) {
							date = tempDate;
						}
						tempDate = date;

					}

					// This is the element count, not the page count. It is used below as a
					// position limit for el_pos.
					int totalPage = items.length();
					int el_pos = 0;

					pmProtfolio.items = new ArrayList<PMPortfolio_List>();

					for (int i = 0; i < pageCounts; i++) {

						PMPortfolio_List nativeout = new PMPortfolio_List();

						nativeout.list = new ArrayList<PMPortfolioItem>();
						String date = "-";

						// Each page gets one entry per btype name, in btype order, whatever order
						// the items in the run have.
						for (int j = 0; j < n.length; j++) {

							// The page date comes from the run's first element. If that element
							// has no "a", or "a" is "-", the page is still added but its list is
							// empty.
							if (j == 0) {
								if (((JSONObject) items.get(el_pos)).has("a")) {
									date = ((JSONObject) items.get(el_pos))
											.optString("a", "-").trim();
								} else {
									break;
								}
								if (date.equals("-")) {
									break;
								}

							}

							PMPortfolioItem item = new PMPortfolioItem();

							boolean isFindItem = false;

							// Only the current run's elements are searched, starting at el_pos.
							// "b" is compared untrimmed against the trimmed btype name.
							for (int count = 0; count < listCount_in_page.get(i); count++) {

								if (((JSONObject) items.get(el_pos + count))
										.optString("b", "-").equals(n[j])) {

									JSONObject json_item = ((JSONObject) items
											.get(el_pos + count));

									item.date = date;
									item.itemName = n[j];
									item.money = json_item.optString("c", "-")
											.trim();
									item.rate = json_item.optString("d", "-")
											.trim();

									nativeout.list.add(item);
									isFindItem = true;
								}
							}

							// A btype name with no matching item still gets a row, with money and
							// rate set to "-".
							if (!isFindItem) {
								item.date = date;
								item.itemName = n[j];
								item.money = "-";
								item.rate = "-";

								nativeout.list.add(item);
							}
						}

						// Skip to the first element of the next date run.
						el_pos = el_pos + listCount_in_page.get(i);

						pmProtfolio.items.add(nativeout);

						if (el_pos >= totalPage) {
							break;
						}
					}

					//找出最小與最大值
					float maxValue = 0;
					float minValue = 0;

					String item = (pmProtfolio.items.isEmpty() || pmProtfolio.items.get(0).list.isEmpty()) ? null
							: pmProtfolio.items.get(0).list.get(0).money.replaceAll(",", "");

					for( int i = 0; i < pmProtfolio.items.size(); i++ ){

						for( int j = 0; j < pmProtfolio.items.get(i).list.size(); j++ ){

							// Commas are removed first, so "1,234" parses as 1234. Rows with "-"
							// are skipped. Any other non-numeric text throws
							// NumberFormatException, which is not caught here.
							String tempValue = pmProtfolio.items.get(i).list.get(j).money.replaceAll(",", "");

							if( tempValue.equals( "-" ) ){

							}else{
								// maxValue starts at 0, so it never goes below 0.
								if( maxValue < Float.parseFloat( tempValue ) ){
									maxValue = Float.parseFloat( tempValue );
								}

								// 0 doubles as "no minimum yet". A money of exactly 0 is therefore
								// replaced by the next value seen.
								if( minValue == 0f ){
									minValue = Float.parseFloat( tempValue );
								}else{
									if( minValue > Float.parseFloat( tempValue ) ){
										minValue = Float.parseFloat( tempValue );
									}
								}
							}
						}
					}

					pmProtfolio.maxMoney = maxValue;
					pmProtfolio.minMoney = minValue;
				}else{
					pmProtfolio = null;
				}
			}else{
				pmProtfolio = null;
			}
		} catch (JSONException e) {
			pmProtfolio = null;
			e.printStackTrace();
		}

		return pmProtfolio;
	}

	/**
	 * 封包 JSON 內容 parser
	 */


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
				JSONObject item = (JSONObject) itemArrays.get(i);
				// ====== 濾空值 ===
				if (item.optString("a", "-").trim().equals("-")) {
					continue;
				}
				// The key layout differs from parseDividends. Here "b" to "e" map to cash,
				// surplus, reserve and total, and both date and rentYear are read from "a".
				data.date = item.optString("a", "-").trim();// 齐息日
				data.rentYear = item.optString("a", "-").trim();// 齐息日
				// Missing amounts default to "0.00", not "-" as in parseDividends.
				data.cash = item.optString("b", "0.00").trim();// 現金股利
				data.surplus = item.optString("c", "0.00").trim();// 股票股利-盈餘配股
				data.reserve = item.optString("d", "0.00").trim();// 股票股利-公積配股
				data.total = item.optString("e", "0.00").trim();// 合計股利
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

	/**
	 * Each parser takes a telegram whose payload sits under "root". It returns null when rc is present
	 * and not "000", when the expected node is missing, or when parsing fails.
	 */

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
}
