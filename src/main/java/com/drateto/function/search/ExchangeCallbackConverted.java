/*
 * Handles the server reply to a list query made by CustomItemView. A successful reply is decoded
 * and parsed into a StockPage, which the owner filters when its listType is 1. The result is
 * posted to the owner's handler as message 6, and then a dismiss is posted. An error reply shows
 * the server's topic text, a closed connection shows the configured timeout message, and both hide
 * the loading indicator.
 */
package com.drateto.function.search;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class ExchangeCallbackConverted implements ResponseHandler {

	final CustomItemView owner;

	ExchangeCallbackConverted(CustomItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(ResponsePacket response) {
		// The reply counts as a success only when both the transport error code and the response
		// code are zero.
		if (response.errorCode == 0 && response.code == 0) {
			String data = ConfigLoader.decodeBytes(response.payload);
			StockPage stockPage = ParserTelegram.parseString(ParserTelegram.ParserType.QUERY, data);
			StockPage results = stockPage;
			if (this.owner.listType == 1) {
				results = CustomItemView.filterResults(this.owner, stockPage);
			}

			Message msg = Message.obtain();
			msg.obj = results;
			msg.what = 6;
			this.owner.handler.sendMessage(msg);
			CustomItemView.postDismiss(this.owner, true);
		} else {
			ToastUtility.showToast(this.owner.activity, response.topic);
			this.owner.hideLoading();
		}
	}

	@Override
	public void onClose() {
		ToastUtility.showToast(this.owner.activity, this.owner.appProperties.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		this.owner.hideLoading();
	}
}
