/*
 * Converts network responses for an AlertNotificationFragment into uiHandler messages. On success
 * it decodes the payload as UTF-8, parses it raw for futures or as text otherwise, and posts the
 * entry keyed by the stock code as message 0. A failed non-futures response also posts message 9.
 * Every response and every close ends with message 1.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.function.util.AppHelper;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class NetworkResponseHandler implements ResponseHandler {
	final AlertNotificationFragment owner;

	/**
	 * 建構方法
	 * @param owner 外部類別實例
	 */
	NetworkResponseHandler(final AlertNotificationFragment owner) {
		this.owner = owner;

	}
	@Override
	public void onMessage(final ResponsePacket responsePacket) {
		// Success requires both code and errorCode to be zero; a failure for a futures item sends
		// only message 1.
		if (responsePacket.code == 0 && responsePacket.errorCode == 0) {
			final Message message = new Message();
			message.what = 0;
			Bundle stringBundle = null;
			if (owner.isFutures) {
				stringBundle = ParserTelegram.parseBundleRaw(AppHelper.bytesToUtf8String(responsePacket.payload));
				message.obj = stringBundle.getSerializable(owner.stockItem.code);
			} else {
				stringBundle = ParserTelegram.parseBundleText(AppHelper.bytesToUtf8String(responsePacket.payload));
				message.obj = stringBundle.getSerializable(owner.stockItem.code);
			}
			owner.uiHandler.sendMessage(message);
		} else if (!owner.isFutures) {
			owner.uiHandler.obtainMessage(9).sendToTarget();
		}
		owner.uiHandler.sendEmptyMessage(1);
	}
	@Override
	public void onClose() {
		// A closed connection shows the timeout text from the owner's properties and then sends
		// the same message 1 as the response path.
		ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		owner.uiHandler.sendEmptyMessage(1);
	}
}
