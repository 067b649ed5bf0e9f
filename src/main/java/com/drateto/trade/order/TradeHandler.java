/*
 * Routes trade message codes to panel work on the handler's thread. Code 2 builds the item list, 3
 * looks up a stock by the code carried in msg.obj, and 4 requests data for the selected code.
 * Codes 5 and 7 refresh the item detail or the best-five prices and then the price detail view.
 * Code 6 registers the current item's quote, and 8 resets the flags after an optional form reset.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

class TradeHandler extends Handler {
	final FutureOrderFragment panel;

	TradeHandler(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			panel.setupItemList();
			break;
		case 3:
			// msg.obj must not be null for code 3, since toString is called on it.
			String dealer = msg.obj.toString();
			panel.queryStockByCode(dealer);
			break;
		case 4:
			if (!panel.selectedIdCode.equals("")) {
				panel.priceEdited = false;
				panel.requestStockData(panel.selectedIdCode);
			}
			break;
		case 5:
			panel.applyItemDetail();

			if (panel.priceDetailView != null) {
				panel.updateOrderPrices();
				panel.priceDetailView.setItemInfo(panel.stkItem,
						null);
			}
			break;
		case 6:
			if (panel.stkItem != null) {
				panel.registerQuote(panel.stkItem.code);
			}
			break;
		case 7:
			panel.updateBestFive();
			if (panel.priceDetailView != null) {
				panel.updateOrderPrices();
				panel.priceDetailView.setItemInfo(panel.stkItem,
						null);
			}
			break;
		case 8:
			if (panel.orderSetup.isAllowReplace()) {
				panel.resetForm(true);
			}
			panel.resetFlags();
			break;
		}
	}
};
