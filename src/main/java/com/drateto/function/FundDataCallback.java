/*
 * Handles replies to the fund request. A successful reply is parsed into a NamedGroup and stored
 * in the data field and adapter of whichever tab is selected when the reply arrives. Message 1
 * then asks the fragment's uiHandler to redraw that list. A failed reply shows its topic, and a
 * closed connection shows the configured timeout text.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.AnalysisItem;
import com.drateto.variable.object.NamedGroup;
import com.drateto.variable.utility.ToastUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class FundDataCallback implements ResponseHandler {
	final FundFragment fragment;

	FundDataCallback(FundFragment f) {this.fragment = f;}

	@Override
	public void onMessage(ResponsePacket data) {
		if (data.code == 0 && data.errorCode == 0) {
			// selectedTab is read on arrival, and any value other than 0 or 1 fills the type tab.
			if (fragment.selectedTab == 0) {
				fragment.analysisData = parseFund(data.symbol);
				fragment.analysisAdapter.setData(fragment.analysisData);
			} else if (fragment.selectedTab == 1) {
				fragment.moneyData = parseFund(data.symbol);
				fragment.moneyAdapter.setData(fragment.moneyData);
			} else {
				fragment.typeData = parseFund(data.symbol);
				fragment.typeAdapter.setData(fragment.typeData);
			}
			// The adapters only receive new data here; message 1 makes FundMessageCallback call
			// notifyDataSetChanged through the handler.
			fragment.uiHandler.sendEmptyMessage(1);
		} else {
			// Both code and errorCode must be zero. Otherwise the reply's topic is shown as the
			// message and no list changes.
			ToastUtility.showToast(fragment.activity, data.topic);
		}
	}

	/**
	 * The RDX reply {"root":{"rc":..,"list":[{"name":..,"weight":..,"amount":..,"ratio":..},..]}}:
	 * each row of list becomes a child with the fields the lists read. A reply that is not of this
	 * form gives null, an empty list.
	 */
	private static NamedGroup parseFund(String reply) {
		NamedGroup fund = new NamedGroup();
		fund.children = new ArrayList<AnalysisItem>();
		try {
			JSONArray list = new JSONObject(reply).getJSONObject("root").getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				JSONObject row = list.getJSONObject(i);
				AnalysisItem item = new AnalysisItem();
				// optString with a null fallback leaves a field null when its key is absent from
				// the row.
				item.name = row.optString("name", null);
				item.weight = row.optString("weight", null);
				item.amount = row.optString("amount", null);
				item.ratio = row.optString("ratio", null);
				fund.children.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return fund;
	}

	@Override
	public void onClose() {
		ToastUtility.showToast(fragment.activity, fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
	}
}
