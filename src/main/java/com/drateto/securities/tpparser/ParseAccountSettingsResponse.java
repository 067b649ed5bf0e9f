/*
 * Parses a product-settings reply into a new ProductSetting and attaches it to the TpResponse.
 * Only the second CRLF line is read. It is split on "|>", and each field's first character selects
 * the property it fills, with that character removed from the value. Tag M updates the shared
 * ACCInfo.ServerCHKCODE instead.
 */
package com.drateto.securities.tpparser;

import android.content.Context;
import android.text.TextUtils;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.ProductSetting;

public class ParseAccountSettingsResponse extends AbstractTpParser {

	@Override
	public boolean parseText(Context context, TpResponse response, String value) {
		ProductSetting productSetting = new ProductSetting();
		String[] lines = value.split("\r\n");
		// At least two lines are required, and the first is skipped. A field like "5abc" sets
		// tickSize to "abc". A repeated tag overwrites the earlier value, and fields with unlisted
		// tags such as L, or lowercase tags, are ignored.
		String[] s = lines[1].split("[|]>");
		for (int i = 0; i < s.length; i++) {

			if (s[i].startsWith("0")) {
				// replaceFirst takes a regex, but every tag here is a plain digit or letter, and
				// the field starts with it, so only the leading tag is removed.
				productSetting.productName = s[i].replaceFirst("0", "");
			} else if (s[i].startsWith("1")) {
				productSetting.productCode = s[i].replaceFirst("1", "");
			} else if (s[i].startsWith("2")) {
				productSetting.exchange = s[i].replaceFirst("2", "");
			} else if (s[i].startsWith("3")) {
				productSetting.contractMonth = s[i].replaceFirst("3", "");
			} else if (s[i].startsWith("4")) {
				productSetting.currency = s[i].replaceFirst("4", "");
			} else if (s[i].startsWith("5")) {
				productSetting.tickSize = s[i].replaceFirst("5", "");
			} else if (s[i].startsWith("6")) {
				productSetting.multiplier = s[i].replaceFirst("6", "");
			} else if (s[i].startsWith("7")) {
				productSetting.maxQty = s[i].replaceFirst("7", "");
			} else if (s[i].startsWith("8")) {
				productSetting.minQty = s[i].replaceFirst("8", "");
			} else if (s[i].startsWith("9")) {
				String priceUnit = s[i].replaceFirst("9", "");
				// A whitespace-only unit becomes an empty string. Any other value keeps its
				// surrounding spaces.
				if (priceUnit == null || priceUnit.trim().equals("")) {
					priceUnit = "";
				}
				productSetting.priceUnit = priceUnit;

			} else if (s[i].startsWith("A")) {
				productSetting.marketType = s[i].replaceFirst("A", "");
			} else if (s[i].startsWith("B")) {
				productSetting.setTickRule(s[i].replaceFirst("B", ""));
			} else if (s[i].startsWith("C")) {
				productSetting.expiry = s[i].replaceFirst("C", "");
			} else if (s[i].startsWith("D")) {
				productSetting.margin = s[i].replaceFirst("D", "");
			} else if (s[i].startsWith("E")) {
				productSetting.commission = s[i].replaceFirst("E", "");
			} else if (s[i].startsWith("F")) {
				productSetting.status = s[i].replaceFirst("F", "");
			} else if (s[i].startsWith("G")) {
				productSetting.category = s[i].replaceFirst("G", "");
			} else if (s[i].startsWith("H")) {
				productSetting.remark = s[i].replaceFirst("H", "");
			} else if (s[i].startsWith("I")) {
				// For example, "I10;20;30" gives {"10","20","30"}, and an empty payload gives a
				// one-element array holding "".
				productSetting.priceLevels = s[i].replaceFirst("I", "").split(";");
			} else if (s[i].startsWith("J")) {
				// 以 ";" 分隔的項目，每項為 "量,時段"
				String volumeLevelStr = s[i].replaceFirst("J", "");
				// An empty J field leaves volumeLevels and sessionTimes unchanged. Otherwise
				// "J100,0900;200" gives volumes {"100","200"} and sessionTimes {"0900",""}, so the
				// two arrays stay the same length and index-aligned.
				if (!TextUtils.isEmpty(volumeLevelStr)) {

					String[] volumeLevel = volumeLevelStr.split(";");
					String[] volumes = new String[volumeLevel.length];
					String[] sessionTimes = new String[volumeLevel.length];

					for (int j = 0; j < volumeLevel.length; j++) {
						String[] ss = volumeLevel[j].split(",");
						volumes[j] = ss[0];

						if (ss.length > 1) {
							sessionTimes[j] = ss[1];
						} else {
							sessionTimes[j] = "";
						}
					}

					productSetting.volumeLevels = volumes;
					productSetting.sessionTimes = sessionTimes;
				}
			} else if (s[i].startsWith("K")) {
				productSetting.extraInfo = s[i].replaceFirst("K", "");
			} else if (s[i].startsWith("M")) {
				// CHKCODE
				ACCInfo.getInstance().ServerCHKCODE = s[i].replaceFirst("M", "");
			}
		}

		response.productSetting = productSetting;
		return true;
	}
}
