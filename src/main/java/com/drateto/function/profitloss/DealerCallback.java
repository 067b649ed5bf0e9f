/*
 * Handles the network reply for a dealer request. It first clears the host's data, then either
 * shows the reply's topic as a toast and posts an empty message 0, or parses symbol into the
 * cached dealer for the current mode and posts that as message 0. DealerMessageHandler treats an
 * empty message 0 as no data.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class DealerCallback implements ResponseHandler {
	final NativeBrokerageFragment owner;

	DealerCallback(NativeBrokerageFragment nativeBrokerageFragment) {
		this.owner = nativeBrokerageFragment;
	}

	@Override
	public void onMessage(ResponsePacket telegramData) {
		owner.host.clearData();
		// indexOf returns -1 when "000" is absent and 0 when symbol starts with it; both count as
		// failure, as does a non-zero code or errorCode.
		if (telegramData.code != 0 || telegramData.errorCode != 0 || telegramData.symbol.indexOf("000") <= 0) {
			ToastUtility.showToast(owner.activity, telegramData.topic);
			Message msg = owner.handler.obtainMessage();
			msg.what = 0;
			owner.handler.sendMessage(msg);
			return;
		}
		if (NativeBrokerageFragment.debugEnabled) {
			Log.d(NativeBrokerageFragment.TAG, "telegramData.content=" + telegramData.symbol);
		}
		Message msg = owner.handler.obtainMessage();
		if (owner.incomeMode) {
			owner.incomeDealer = ParserTelegram.parseSpNewDealer(telegramData.symbol);
			msg.obj = owner.incomeDealer;
		} else {
			owner.yearDealer = ParserTelegram.parseSpNewDealer(telegramData.symbol);
			msg.obj = owner.yearDealer;
		}
		msg.what = 0;
		owner.handler.sendMessage(msg);
	}

	@Override
	public void onClose() {
		// On close, the timeout text from owner.props is shown, and message 0 with no obj switches
		// the view to its no-data label.
		ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

		Message msg = owner.handler.obtainMessage();
		msg.what = 0;
		owner.handler.sendMessage(msg);
	}

}
