/*
 * Receives the reply to SotFragment's product search. On a success packet it decodes the UTF-8
 * payload into rows and posts them to the owner's messageHandler, which shows the result dialog.
 * An empty payload, an error code or onClose shows a toast instead. Every path clears the host's
 * data.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

class SearchCallback2 implements ResponseHandler {

	final SotFragment owner;

	SearchCallback2(SotFragment sotFragment) {
		super();
		this.owner = sotFragment;
	}

	@Override
	public void onMessage(ResponsePacket response) {
		if (response.code == 0 && response.errorCode == 0) {
			String data = AppHelper
					.bytesToUtf8String(response.payload);
			String[][] stocks = owner.parseProducts(data);

			if (stocks == null) {
				ToastUtility.showToast(owner.activity,
						owner.props.getProperty("NO_MATCH_PRODUCT"));

				owner.host.clearData();
			} else {
				// A free-text search has no list position, so selectedIndex becomes -1, which
				// OptionItemClickListener treats as no underlying. Clearing the flag keeps later
				// list taps from being reset.
				if (owner.searching) {
					owner.searching = false;
					owner.selectedIndex = -1;
				}

				// show result dialog
				Message msg = owner.messageHandler.obtainMessage(0, stocks);
				// Posting through the handler runs the dialog code on the handler's looper rather
				// than inside this callback.
				owner.messageHandler
						.sendMessage(msg);
				owner.host.clearData();
			}
		} else {
			ToastUtility.showToast(owner.activity,
					response.topic);

			owner.host.clearData();
		}
	}

	@Override
	public void onClose() {
		ToastUtility.showToast(owner.activity,
				owner.props.getProperty("SearchStockOptionOInfoTimeout"));

		owner.host.clearData();
	}
}
