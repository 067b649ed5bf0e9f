package com.drateto.securities.vote.requestdata;

import com.drateto.securities.vote.tel.BaseRQTel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 送出表決 (TDCC004): casts the votes of one account at one meeting. The vote object (STOCK_ID, MEETING_DATE, ACCOUNT_NO,
 * MATTER, DIRECTOR, SUPERVISOR) goes into the data as it is, beside the signature type, the
 * signature and the SHA-1 hash of the vote object.
 */
public class TDCC004 extends BaseRQTel {

	public TDCC004() {
		telName = "TDCC004";
	}

	public void setData(String caType, String signature, JSONObject vote, String hash) {
		setValueToData("CA_TYPE", caType);
		setValueToData("SIGNATURE", signature);
		Iterator<String> keys = vote.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			try {
				data.put(key, vote.get(key));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		setValueToData("HASH", hash);
	}
}
