/*
 * Handles the answer to a stock query for the chart controller. Loading is dismissed first. On
 * success, the first parsed stock is merged into the controller's item. When category2 is null,
 * push updates are subscribed and registered, the item is stored at the current index and the UI
 * refresh is posted to the main thread. Failures show the packet topic as a toast, and a closed
 * connection shows a timeout text.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class QueryResponseListener implements ResponseHandler {

	final ChartController host;

	QueryResponseListener(ChartController ref) {
		host = ref;
	}

	@Override
	public void onMessage(final ResponsePacket data) {
		host.dismissLoading();

		if(data.code == 0 && data.errorCode == 0) {
			final StockPage tele = ParserTelegram
					.parseBytes(ParserTelegram.ParserType.QUERY,
							ConfigLoader.copyBytes(data.payload));

			final STKItem item = tele.stocks.get(0);
			// 合併兩筆itemBean
			StockItemUtils.mergeItem(host.stkItem, item);

			if(host.stkItem.category2 == null) {
				// 訂閱推播
				if(!host.subscribed) {
					PublishTelegram publish = PublishTelegram.getInstance();
					publish.subscribe(
							publish.getSuffixMarketCode(
									host.stkItem.code, false),
							host.stkItem.code);
				}

				// 註冊推播
				if(!NetworkManager.getInstance()
						.containsPushListener(host.pushListener)) {
					NetworkManager.getInstance().addPushListener(
							host.pushListener);
				}

				host.items.set(host.currentIndex, host.stkItem);

				host.activity.runOnUiThread(new QueryResultUpdater(this));
			}
		} else {
			ToastUtility.showToast(host.activity, data.topic);
		}
	}

	@Override
	public void onClose() {
		ToastUtility.showToast(host.activity, host
				.getProps(host.activity).getProperty(
						"WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		host.dismissLoading();
	}
}// end of class
