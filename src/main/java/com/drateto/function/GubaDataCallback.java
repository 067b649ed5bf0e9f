/*
 * Receives the forum list response, parses it into the fragment's topics and posts message 0 to
 * the fragment's handler, which pushes the topics into the adapter of the current tab.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.network.Response;
import com.drateto.network.ResultListener;
import com.drateto.telegram.parser.TelegramResponseParser;

class GubaDataCallback implements ResultListener {
	final StockGubaFragment fragment;

	GubaDataCallback(StockGubaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Response response) {
		// A null or empty body is ignored, so allTopics keeps its previous value and no message is
		// posted.
		if (response.service != null && !"".equals(response.service)) {
			Log.d("GubaFragment", " callback  httpData.data "
					+ response.service);
			fragment.allTopics = TelegramResponseParser
					.parseStockQuote(response.service);
			fragment.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		Log.d("GubaFragment", " exception code " + errorCode + " message "
				+ errorMessage);
	}
}
