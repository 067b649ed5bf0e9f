/*
 * Receives the server reply to the fragment's search query. On success it parses the payload into
 * a StockPage and posts message 9, so results are applied on the handler's looper; on failure it
 * shows the packet's topic text. A closed connection is reported as message 10.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class TypeQuoteResponseListener implements ResponseHandler {

	final TypeQuoteFragment2 owner;

	TypeQuoteResponseListener(TypeQuoteFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(ResponsePacket packet) {
		// Both the transport code and the error code must be 0 for a reply to count as success.
		if (packet.code == 0 && packet.errorCode == 0) {
			if (owner.resultSet == null) {
				owner.resultSet = new StockPage();
			}
			// Parses a copy of the payload and replaces resultSet entirely before code 9 reads it.
			owner.resultSet = ParserTelegram.parseStockPage(ConfigLoader.copyBytes(packet.payload));
			owner.messageHandler.sendEmptyMessage(9);
		} else {
			// On failure, the topic string is what the user sees in the toast.
			ToastUtility.showToast(owner.activity, packet.topic);
			owner.host.clearData();
		}
	}

	/**
	 * A close, even after a successful reply, posts code 10, whose handler removes any
	 * still-queued messages.
	 */
	@Override
	public void onClose() {
		owner.messageHandler.sendEmptyMessage(10);
	}
}
