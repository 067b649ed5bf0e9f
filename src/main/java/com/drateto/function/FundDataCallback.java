package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

/**
 * Parses into the tab selected when the reply arrives, and any value other than 0 or 1 goes to the
 * type tab. Message 1 then refreshes the list on the handler's thread.
 */
class FundDataCallback implements ResponseHandler {
	final FundFragment fragment;

	FundDataCallback(FundFragment f) {this.fragment = f;}

	@Override
	public void onMessage(ResponsePacket data) {
		if (data.code == 0 && data.errorCode == 0) {
			if (fragment.selectedTab == 0) {
				fragment.analysisData = ParserTelegram.parseNamedGroup(data.symbol);
				fragment.analysisAdapter.setData(fragment.analysisData);
			} else if (fragment.selectedTab == 1) {
				fragment.moneyData = ParserTelegram.parseNamedGroup(data.symbol);
				fragment.moneyAdapter.setData(fragment.moneyData);
			} else {
				fragment.typeData = ParserTelegram.parseNamedGroup(data.symbol);
				fragment.typeAdapter.setData(fragment.typeData);
			}
			fragment.uiHandler.sendEmptyMessage(1);
		} else {
			// On error the packet topic is shown as a toast, and the existing data is kept.
			ToastUtility.showToast(fragment.activity, data.topic);
		}
	}

	@Override
	public void onClose() {
		// A closed connection is reported with the data-exchange timeout message.
		ToastUtility.showToast(fragment.activity, fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
	}
}
