/*
 * Handles the reply to a balance-sheet request whose data arrives in the packet's symbol text. A
 * good reply is parsed into the fragment's cached balance sheet and sent to the handler as message
 * 0. A failed reply or a closed connection shows a toast and sends message 0 with no object, which
 * only reveals the content area.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.nativeafter.NativeBalanceSheet;
import com.drateto.variable.utility.ToastUtility;

/** Telegram send response listener */
class TelegramResponseListener implements ResponseHandler {

	private final OperatingCapacityFragment owner;

	TelegramResponseListener(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(ResponsePacket inPacket) {
		// Host data is cleared before the reply is examined, on success and failure alike.
		owner.host.clearData();
		// Success needs code and errorCode both 0 and "000" found at an index above 0 in symbol; a
		// symbol starting with "000" takes the failure path.
		if (inPacket.code == 0 && inPacket.errorCode == 0 && inPacket.symbol.indexOf("000") > 0) {
			if (OperatingCapacityFragment.DEBUG) Log.d(OperatingCapacityFragment.TAG, "telegramData.content=" + inPacket.symbol);
			NativeBalanceSheet bs = ParserTelegram.parseBalanceSheetAlt(inPacket.symbol);
			owner.balanceSheet = ParserTelegram.parseBalanceSheetAlt(inPacket.symbol);
			Message msg = owner.handler.obtainMessage();
			msg.what = 0;
			msg.obj = bs;
			owner.handler.sendMessage(msg);
		} else {
			// The cached balance sheet is kept on failure, so later tab switches can still redraw
			// the last good data.
			ToastUtility.showToast(owner.activity, inPacket.topic);
			Message msg = owner.handler.obtainMessage();
			msg.what = 0;
			owner.handler.sendMessage(msg);
		}
	}

	@Override
	public void onClose() {
		ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		Message msg = owner.handler.obtainMessage();
		msg.what = 0;
		owner.handler.sendMessage(msg);
	}
}
