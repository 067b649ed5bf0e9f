/*
 * Receives pushed quote data and passes on updates for the fragment's current stock only. Each
 * push is parsed from a copy of its bytes and only the first parsed stock is used. A match is sent
 * as a what=8 message to the fragment's handler, so the update is applied on the handler's thread
 * and not in the network callback. Status callbacks are ignored.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

class AlertPushReceiver implements DataListener {

	final AlertNotificationFragment2 fragment;

	AlertPushReceiver(AlertNotificationFragment2 fragment) {
		this.fragment = fragment;
	}

	public void onStatus(String type, String code) {
	}

	public void onData(String type, String code, byte[] data) {
		STKItem stkItem = ParserTelegram.parseBytes(ParserType.PUSH, ConfigLoader.copyBytes(data)).stocks.get(0);
		
		if (stkItem.code.equals(fragment.stkItem22.code)) {
			Message msg = new Message();
			msg.what = 8;
			msg.obj = stkItem;
			fragment.handler.sendMessage(msg);
		}
	}
}
