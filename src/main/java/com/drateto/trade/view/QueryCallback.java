/*
 * Handles the snapshot query sent by queryStockList. When errorCode and code are both zero, it
 * runs the shared response parser, parses the payload as a stock page and posts each stock to the
 * view's handler as message 3, so snapshots reach the page the same way live pushes do. Other
 * replies are ignored, and a timeout shows a toast.
 */
package com.drateto.trade.view;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.trade.account.ResponseParser;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class QueryCallback implements ResponseHandler {
	final StockPushWebView host;

	QueryCallback(StockPushWebView wv) {
		host = wv;
	}

	@Override
	public void onMessage(ResponsePacket rp) {
		if (rp.errorCode == 0 && rp.code == 0) {
			ResponseParser.parseResponse(host.activity, rp);
			StockPage page = ParserTelegram.parseBytes(ParserType.QUERY,
					ConfigLoader.copyBytes(rp.payload));
			// Stocks are posted in page order, one message each.
			for (int i = 0; i < page.stocks.size(); i++) {
				Message msg = Message.obtain();
				msg.obj = page.stocks.get(i);
				msg.what = 3;
				host.handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void onClose() {
		ToastUtility
				.showToast(host.activity, "伺服器回應逾時。");

	}
}
