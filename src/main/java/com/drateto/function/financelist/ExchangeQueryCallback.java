/*
 * Handles the server reply to a single-stock query started from the first tab. On success it
 * parses the payload into a StockPage, stores its stocks as the owner's searchItems and posts the
 * first one to the callback handler as message 201. On an error code, or when the connection
 * closes, it shows a toast and sends message 10 to the UI handler.
 */
package com.drateto.function.financelist;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class ExchangeQueryCallback implements ResponseHandler {

	final TabItemClickListener clickListener;

	ExchangeQueryCallback(TabItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onMessage(ResponsePacket response) {
		// Both the transport error code and the server result code must be zero to parse;
		// otherwise the response topic becomes the toast text.
		if (response.errorCode == 0 && response.code == 0) {
			StockPage page = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(response.payload));
			clickListener.owner.searchItems = page.stocks;
			// pass the first matched item on to the callback handler
			clickListener.owner.callbackHandler.sendMessage(Message.obtain(clickListener.owner.callbackHandler, 201, clickListener.owner.searchItems.get(0)));
		} else {
			ToastUtility.showToast(clickListener.owner.activity, response.topic);
			clickListener.owner.uiHandler.sendEmptyMessage(10);
		}
	}

	@Override
	public void onClose() {
		ToastUtility.showToast(clickListener.owner.activity, clickListener.owner.stringProps.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		clickListener.owner.uiHandler.sendEmptyMessage(10);
	}

}
