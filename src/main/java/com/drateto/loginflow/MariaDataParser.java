/*
 * Parses a JSON reply, keeping the raw text and splitting quote_server.ip into quoteIps; parseData
 * reports success as a boolean.
 */
package com.drateto.loginflow;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class MariaDataParser {

	private Hashtable<String, ArrayList<String>> quoteIps;

	private String rawData;

	private Bundle bundle;

	public boolean parseData(FlowSettings settings, String json) {

		boolean succeed = false;

		// Null or empty input returns false before any field is reset, so earlier parse results
		// remain.
		if (json != null && json.length() > 0) {
			Logger.log("MariaBackData.parseData=" + json);
		} else {
			return succeed;
		}

		rawData = json;
		bundle = new Bundle();

		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject quoteServerObject;
			JSONArray ipArray;

			succeed = false;
			quoteIps = new Hashtable<String, ArrayList<String>>();

			// A missing quote_server object or ip array throws and ends in false.
			quoteServerObject = jsonObject.getJSONObject("quote_server");
			ipArray = quoteServerObject.getJSONArray("ip");
			if (ipArray != null && ipArray.length() > 0) {
				int i = 0;
				String key, value;
				ArrayList<String> tmpList;
				for (i = 0; i < ipArray.length(); i++) {
					// Each address gets its own key by position, so ["a","b"] gives rdx0=[a] and
					// rdx1=[b].
					key = "rdx" + i;
					value = ipArray.getString(i);
					if (!quoteIps.containsKey(key)) {
						quoteIps.put(key, new ArrayList<String>());
					}
					tmpList = quoteIps.get(key);
					tmpList.add(value);
				}
			}

			succeed = true;
		} catch (Exception ex) {
			succeed = false;
		}

		return succeed;
	}
}
