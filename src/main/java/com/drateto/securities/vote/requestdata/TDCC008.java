package com.drateto.securities.vote.requestdata;

import com.drateto.securities.vote.tel.BaseRQTel;

import org.json.JSONArray;

/**
 * 要求資料 TDCC008: checks the names of the given shareholder accounts for one meeting. LIST holds
 * one {"ACCOUNT_NO": ...} object per account.
 */
public class TDCC008 extends BaseRQTel {

	public TDCC008() {
		telName = "TDCC008";
	}

	public void setData(String stockId, String meetingDate, JSONArray accounts) {
		setValueToData("STOCK_ID", stockId);
		setValueToData("MEETING_DATE", meetingDate);
		setValueToData("LIST", accounts);
	}
}
