/*
 * Handles a list-query reply for CustomItemView without filtering. A successful reply is decoded,
 * parsed as a QUERY StockPage and posted unchanged to the owner's handler as message 6, and then a
 * dismiss is posted. An error reply shows the server's topic text and a closed connection shows
 * the configured timeout message; both hide the loading indicator.
 */
package com.drateto.function.search;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class ExchangeCallbackPlain implements ResponseHandler {

	final CustomItemView owner;

	ExchangeCallbackPlain(CustomItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(ResponsePacket response) {
		if (response.errorCode == 0 && response.code == 0) {
			String data = ConfigLoader.decodeBytes(response.payload);
			StockPage stockPage = ParserTelegram.parseString(ParserTelegram.ParserType.QUERY, data);
			Message msg = Message.obtain();
			msg.obj = stockPage;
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
