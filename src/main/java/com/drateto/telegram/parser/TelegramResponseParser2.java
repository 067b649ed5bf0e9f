package com.drateto.telegram.parser;

import android.content.Context;
import android.os.Bundle;
import com.drateto.finance.sqlite.util.Logger;
import com.drateto.network.PacketUtil;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.ItemSection;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.SectionEntry;
import com.drateto.variable.object.StockList;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;
import java.math.BigDecimal;
import java.util.ArrayList;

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

			page.totalCount = tmpCount;
			page.pageIndex = tmpPage;
			page.items = new ArrayList<STKItem>();

			STKItem item = new STKItem();
			item.fieldFlags = new Bundle();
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
						page.items.add(item);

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
							item.fieldFlags = new Bundle();
						}
					}
				}
			}

			for (int idx = 0; idx < page.items.size(); idx++) {
				STKItem stkitem = (STKItem) page.items.get(idx);
				if (ConfigLoader.isWarrantItem(null, stkitem)) {
					StockItemUtils.applyDigitFormat(stkitem.extraInfo, stkitem);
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
			item.fieldFlags.putBoolean("CODE", true);
		} else if (tag.equals("1")) {
			item.marketType = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("MARKET_TYPE", true);
		} else if (tag.equals("2")) {
			item.type = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("TYPE", true);
		} else if (tag.equals("3")) {
			item.name = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("NAME", true);
			// splitStockName reads marketType, so the display name depends on tag 1 appearing
			// before tag 3 within the same item.
			item.displayName = ConfigLoader.splitStockName(item.name, item.marketType, item);
		} else if (tag.equals("4")) {
			item.dateTime = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("DATE", true);
			// Positions follow a 14-character layout. Each part falls back to zeros when the
			// string is too short, so an 8-character value gives year, month and day, while hour,
			// minute and second are "00".
			try {
				item.year = item.dateTime.substring(0, 4);
			} catch (StringIndexOutOfBoundsException e) {
				item.year = "0000";
			}
			try {
				item.month = item.dateTime.substring(4, 6);
			} catch (StringIndexOutOfBoundsException e) {
				item.month = "00";
			}
			try {
				item.day = item.dateTime.substring(6, 8);
			} catch (StringIndexOutOfBoundsException e) {
				item.day = "00";
			}
			try {
				item.hour = item.dateTime.substring(8, 10);
			} catch (StringIndexOutOfBoundsException e) {
				item.hour = "00";
			}
			try {
				item.minute = item.dateTime.substring(10, 12);
			} catch (StringIndexOutOfBoundsException e) {
				item.minute = "00";
			}
			try {
				item.second = item.dateTime.substring(12, 14);
			} catch (StringIndexOutOfBoundsException e) {
				item.second = "00";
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
			item.fieldFlags.putBoolean("SELL", true);
		} else if (tag.equals("b")) {
			item.buy = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("BUY", true);
		} else if (tag.equals("c")) {
			item.deal = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("DEAL", true);
		} else if (tag.equals("d")) {
			item.hi = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("HI", true);
		} else if (tag.equals("e")) {
			item.low = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("LOW", true);
		} else if (tag.equals("f")) {
			item.volume = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("VOLUME", true);
		} else if (tag.equals("g")) {
			item.yClose = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("YCLOSE", true);
		} else if (tag.equals("h")) {
			item.upPrice = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("UP_PRICE", true);
		} else if (tag.equals("i")) {
			item.downPrice = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("DOWN_PRICE", true);
		} else if (tag.equals("j")) {
			item.open = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("OPEN", true);
		} else if (tag.equals("k")) {
			item.cBuy = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("C_BUY", true);
		} else if (tag.equals("l")) {
			item.cSell = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("C_SELL", true);
		} else if (tag.equals("m")) {
			item.cbVolume = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("CB_VOLUME", true);
		} else if (tag.equals("n")) {
			item.csVolume = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("CS_VOLUME", true);
		} else if (tag.equals("o")) {
			item.classType = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("CLASS", true);
		} else if (tag.equals("p")) {
			item.startDay = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("STARTDAY", true);
		} else if (tag.equals("q")) {
			item.capital = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("CAPITAL", true);
		} else if (tag.equals("r")) {
			String temStr = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			String[] temStrArr = temStr.split(",");

			// The value is price,volume pairs, and integer division drops an odd trailing element.
			// For example, "10,5,9.9,3" gives two levels with a total of 8. Non-numeric volumes
			// add 0, the total is truncated by intValue(), and "--" means no pairs.
			item.buyPrices = new String[temStrArr.length / 2];
			item.fieldFlags.putBoolean("BUY_FIVE", true);
			item.buyVolumes = new String[temStrArr.length / 2];

			BigDecimal total = new BigDecimal(0);
			for (int s = 0; s < temStrArr.length / 2; s++) {
				item.buyPrices[s] = temStrArr[s * 2];
				item.buyVolumes[s] = temStrArr[s * 2 + 1];

				try {
					total = total.add(new BigDecimal(item.buyVolumes[s]));
				} catch (Exception e1) {
					total = total.add(new BigDecimal(0));
				}
			}

			if (item.buyVolumes.length == 0)
				item.buyVolumeTotal = "--";
			else
				item.buyVolumeTotal = String.valueOf(total.intValue());
		} else if (tag.equals("s")) {
			String temStr = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			String[] temStrArr = temStr.split(",");

			// Same pair layout and totals as the buy side under tag r.
			item.sellPrices = new String[temStrArr.length / 2];
			item.fieldFlags.putBoolean("SELL_FIVE", true);
			item.sellVolumes = new String[temStrArr.length / 2];

			BigDecimal total = new BigDecimal(0);
			for (int s = 0; s < temStrArr.length / 2; s++) {
				item.sellPrices[s] = temStrArr[s * 2];
				item.sellVolumes[s] = temStrArr[s * 2 + 1];
				try {
					total = total.add(new BigDecimal(item.sellVolumes[s]));
				} catch (Exception e1) {
					total = total.add(new BigDecimal(0));
				}
			}

			if (item.sellVolumes.length == 0)
				item.sellVolumeTotal = "--";
			else
				item.sellVolumeTotal = String.valueOf(total.intValue());
		} else if (tag.equals("t")) {
			item.tagTValue = PacketUtil.decodeUtf8(src, 1, src.length - 1);
		} else if (tag.equals("u")) {
			item.reckon = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("RECKON", true);
		} else if (tag.equals("v")) {
			item.status = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("STATUS", true);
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
			item.ticks = arrlTem;
			item.fieldFlags.putBoolean("TICK", true);
		} else if (tag.equals("y")) {
			item.bestFive = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("BESTFIVE", true);
		} else if (tag.equals("z")) {
			item.last = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("LAST", true);
		} else if (tag.equals("B")) {
			item.error = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("ERROR", true);
		} else if (tag.equals("C")) {
			String[] temStrArr = null;
			try {
				String temStr = PacketUtil.decodeUtf8(src, 1, src.length - 1);
				temStrArr = temStr.split(",", 4);
			} catch (Exception e) {
				temStrArr = new String[] { "0", "0", "0", "0" };
			}
			item.fictitious = temStrArr;
			item.fieldFlags.putBoolean("FICTITIOUS", true);
		} else if (tag.equals("D")) {
			item.futureDv = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("FUTURE_DV", true);
		} else if (tag.equals("E")) {
			item.ioDishFlag = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("IO_DISH_FLAG", true);
		} else if (tag.equals("F")) {
			item.tagFValue = PacketUtil.decodeUtf8(src, 1, src.length - 1);
		} else if (tag.equals("G")) {
			item.inside = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("INSIDE", true);
		} else if (tag.equals("H")) {
			String tempStr = null;
			String[] temStrArr = null;
			tempStr = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			// An empty value leaves extendTicks and its flag unchanged.
			if (tempStr != null && tempStr.length() > 0) {
				temStrArr = tempStr.split(";");
				item.extendTicks = temStrArr;
				item.fieldFlags.putBoolean("EXTEND_TICK", true);
			}
		} else if (tag.equals("I")) {
			Bundle b = new Bundle();
			item.extraInfo = b;
			String[] pairs = PacketUtil.decodeUtf8(src, 1, src.length - 1).split("\r\n");

			for (String curString : pairs) {
				String[] tokens = curString.split("=");
				if (tokens.length == 2) {
					// keys are stored with the tag as prefix
					if (tokens[0].charAt(0) == '_') {
						item.extraInfo.putString(tag + tokens[0], tokens[1]);
					} else {
						item.extraInfo.putString(tag + "_" + tokens[0], tokens[1]);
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
			item.fieldFlags.putBoolean("UNIT", true);
		} else if (tag.equals("L")) {
			item.digitFormat = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("DIGIT_FORMAT", true);
		} else if (tag.equals("M")) {
			String[] temandData1 = PacketUtil.decodeUtf8(src, 1, src.length - 1).split(",");
			if (temandData1.length > 0) {
				item.warrantCode = temandData1[0];
				item.fieldFlags.putBoolean("WARRANT_CODE", true);
			}
			if (temandData1.length > 1) {
				item.warrantName = temandData1[1];
				item.fieldFlags.putBoolean("WARRANT_NAME", true);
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
			item.fieldFlags.putBoolean("PRODUCT_STATUS", true);
		} else if (tag.equals("S")) {
			item.productMessage = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("PRODUCT_MESSAGE", true);
		} else if (tag.equals("T")) {
			// Tag T writes the same field and flag as tag S, so whichever comes later in the item
			// wins.
			item.productMessage = PacketUtil.decodeUtf8(src, 1, src.length - 1);
			item.fieldFlags.putBoolean("PRODUCT_MESSAGE", true);
		} else if (tag.equals("U")) {
			String[] strExplains = PacketUtil.decodeUtf8(src, 1, src.length - 1).split("\\|>");
			// The value is split on "|>". At least seven parts are needed and parts 4 and 6 must
			// be non-empty. The first character of each is dropped.
			if (strExplains.length > 6 && strExplains[4].length() > 0 && strExplains[6].length() > 0) {
				item.productExplain = strExplains[4].substring(1) + "\n" + strExplains[6].substring(1);
				item.fieldFlags.putBoolean("PRODUCT_EXPLAIN", true);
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
			item.ticks = arrlTem;
			item.fieldFlags.putBoolean("TICK", true);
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
	 * Parses a paged item list. Short input or page index 0 yields a new empty StockList,
	 * discarding any counts already read.
	 */
	public static StockList parseItemList(byte[] data) {
		StockList page = new StockList();

		if (data == null || data.length < 8) {
			page = new StockList();
		} else {
			page.totalCount = PacketUtil.readInt(data, 0);
			page.pageIndex = PacketUtil.readInt(data, 4);

			if (page.pageIndex == 0) {
				page = new StockList();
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
								item.error = itemValue;
							} else if (itemKey.equals("I")) {
								item.extraInfo = new Bundle();
								String[] posIValue = itemValue.split("\r\n");

								for (String curString : posIValue) {
									String[] tokens = curString.split("=");
									if (tokens.length == 2) {
										// Keys are stored without the "I" prefix here, unlike in
										// parseField, so the two parsers fill extraInfo with
										// different key names.
										item.extraInfo.putString(tokens[0], tokens[1]);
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
}
