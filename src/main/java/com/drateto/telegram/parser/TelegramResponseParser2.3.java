package com.drateto.telegram.parser;

import android.os.Bundle;
import com.drateto.variable.object.Chart2Data;
import com.drateto.variable.object.FunctionGroup;
import com.drateto.variable.object.FunctionInfo;
import com.drateto.variable.object.ItemDetail;
import com.drateto.variable.object.MenuGroup;
import com.drateto.variable.object.NCData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.TabTypeInfo;
import com.drateto.variable.object.TableRow2;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;
import java.util.ArrayList;

/**
 * 回應電文解析器。
 */
public class TelegramResponseParser2 {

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
							curNCData.stockCode = value;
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
							curNCData.sessionCount = n;
							curNCData.totalMinutes = 0;
							for (int i = 0; i < n; i++) {
								if (curNCData.sessionTimes == null) {
									curNCData.sessionTimes = new ArrayList<String>();
								}
								// each session is HHMMHHMM (start and end time)
								String currT = value.substring(i * 8 + 1, (i + 1) * 8 + 1);
								curNCData.sessionTimes.add(currT);
								int sHH = Integer.parseInt(currT.substring(0, 2));
								int sMM = Integer.parseInt(currT.substring(2, 4));
								int eHH = Integer.parseInt(currT.substring(4, 6));
								int eMM = Integer.parseInt(currT.substring(6, 8));
								int minute;
								if (curNCData.sessionMinutes == null) {
									curNCData.sessionMinutes = new ArrayList<Integer>();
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
								curNCData.sessionMinutes.add(minute);
								curNCData.totalMinutes += minute;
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
								curNCData.oFlag = true;
							} else if (value.equals("Y")) {
								curNCData.oFlag = true;
							}
						} else if (key.equals("C")) {
							sub_V = value;
						} else if (key.equals("H")) {
							try{
								curNCData.hValue = Integer.parseInt(value);
							}catch(NumberFormatException e){
								curNCData.hValue = 0;
							}

						} else if (key.equals("T")) {
							curNCData.tFlag = value.equals("1") ? true:false;
						}
					}

					// Without an O key the flag is forced to true. With an O key it is set only
					// for "Y".
					if(curNCData.hasOFlag!=true){
						curNCData.oFlag = true;
					}
					// These lists are always created, so a record with no C data gives empty
					// lists, not null.
					curNCData.times = new ArrayList<Integer>();
					curNCData.openPrices = new ArrayList<Float>();
					curNCData.highPrices = new ArrayList<Float>();
					curNCData.lowPrices = new ArrayList<Float>();
					curNCData.closePrices = new ArrayList<Float>();
					curNCData.closePriceTexts = new ArrayList<String>();
					curNCData.volumes = new ArrayList<Float>();
					curNCData.volumeTexts = new ArrayList<String>();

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
							curNCData.times.add(Integer.parseInt(fields[0]));
							// open
							if( fields.length==6 ) {
								curNCData.openPrices.add(Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[1]) : fields[1]));
							}else{
								curNCData.openPrices.add(null);
							}
							// high
							if( fields.length==6 ) {
								float fv_High = Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[2]) : fields[2]);
								curNCData.highPrices.add(fv_High);
								// The first record seeds the high. Later records replace it only
								// when strictly greater, so on a tie the earliest time is kept.
								if (isHighFirst == true) {
									isHighFirst = false;
									curNCData.highPrice = fv_High;
									curNCData.highTime = Integer.parseInt(fields[0]);
									curNCData.highPriceText = isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[2]) : fields[2];
								} else {
									if (fv_High > curNCData.highPrice) {
										curNCData.highPrice = fv_High;
										curNCData.highTime = Integer.parseInt(fields[0]);
										curNCData.highPriceText = isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[2]) : fields[2];
									}
								}
							}else{
								float fv_High = Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[1]) : fields[1]);
								curNCData.highPrices.add(fv_High);
								if (isHighFirst == true) {
									isHighFirst = false;
									curNCData.highPrice = fv_High;
									curNCData.highTime = Integer.parseInt(fields[0]);
								} else {
									if (fv_High > curNCData.highPrice) {
										curNCData.highPrice = fv_High;
										curNCData.highTime = Integer.parseInt(fields[0]);
									}
								}
							}
							// low
							if( fields.length==6 ) {
								float fv_Low = Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[3]) : fields[3]);
								curNCData.lowPrices.add(fv_Low);
								if (isLowFirst == true) {
									isLowFirst = false;
									curNCData.lowPrice = fv_Low;
									curNCData.lowTime = Integer.parseInt(fields[0]);
									curNCData.lowPriceText = isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[3]) : fields[3];
								} else {
									if (fv_Low < curNCData.lowPrice) {
										curNCData.lowPrice = fv_Low;
										curNCData.lowTime = Integer.parseInt(fields[0]);
										curNCData.lowPriceText = isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[3]) : fields[3];
									}
								}
							}else{
								float fv_Low = Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[1]) : fields[1]);
								curNCData.lowPrices.add(fv_Low);
								if (isLowFirst == true) {
									isLowFirst = false;
									curNCData.lowPrice = fv_Low;
									curNCData.lowTime = Integer.parseInt(fields[0]);
								} else {
									if (fv_Low < curNCData.lowPrice) {
										curNCData.lowPrice = fv_Low;
										curNCData.lowTime = Integer.parseInt(fields[0]);
									}
								}
							}
							// close
							float closePrice;
							if( fields.length==6 ) {
								String p = isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[4]) : fields[4];
								closePrice = Float.parseFloat(p);
								curNCData.closePriceTexts.add(p);
							}else{
								String p = isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[1]) : fields[1];
								closePrice = Float.parseFloat(p);
								curNCData.closePriceTexts.add(p);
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
							if (volume > curNCData.maxVolume) {
								curNCData.maxVolume = volume;
								curNCData.maxVolumeText = s_volume;
							}
							curNCData.volumes.add(volume);
							curNCData.volumeTexts.add(s_volume);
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
					if( fields.length > 6 ) {
						responseData.openPrices.add(Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[1]) : fields[1]));
						responseData.highPrices.add(Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[2]) : fields[2]));
						responseData.lowPrices.add(Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[3]) : fields[3]));
						fc = Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[4]) : fields[4]);
						openstr = isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[1]) : fields[4];
						try {
							volume = Long.parseLong(fields[5]);
						} catch (NumberFormatException e) {
							volume = (long) Float.parseFloat(fields[5]);
						}
					}else{
						// A record whose price does not parse adds no price or volume, but its
						// date parts and counts above were already added.
						try {
							fc = Float.parseFloat(isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[1]) : fields[1]);
						} catch (NumberFormatException e) {
							cnt++;
							continue;
						}
						openstr = isWarrant1 ? StockItemUtils.formatByBundle(item.priceFormat, fields[1]) : fields[1];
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
			brokerTableData.rowCount = count - 1; // 有幾行資料
			// 每一行
			brokerTableData.rows = new ArrayList<TableRow2>();
			for (int i = 1; i < count; i++) {
				String[] fields = output_Y[i].split("_");
				TableRow2 collumn = new TableRow2();
				try {
					collumn.column1 = fields[0];
					collumn.column2 = fields[1];
					collumn.column3 = fields[2];
					collumn.column4 = fields[3];
					collumn.column5 = fields[4];
					collumn.column6 = fields[5];
					collumn.column7 = fields[6];
					collumn.column8 = fields[7];
					collumn.column9 = fields[8];
					collumn.column10 = fields[9];

					brokerTableData.rows.add(collumn);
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
			// A response without "200" is treated as an error. The code and message are read from
			// the first line, in the form "x=code,y=message", and no groups are built.
			if (!response.contains("200")) {
				String[] output_Z = response.split("\n");
				String[] firstLine = output_Z[0].split(",");
				sortList.code = firstLine[0].split("=")[1];
				sortList.message = firstLine[1].split("=")[1];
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
						sortList.code = output_Z[0].split(",")[0].split("=")[1];
						sortList.message = output_Z[0].split(",")[1].split("=")[1];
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
}
