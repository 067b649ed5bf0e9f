/*
 * Handler that turns message 0 into an account check and message 1 into a price list request; it
 * ignores every other code.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	final FutureOrderFragment panel;

	MainHandler(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			panel.checkAccount();
			break;
		case 1:
			panel.requestPriceList();

			break;
		}
	}
}
