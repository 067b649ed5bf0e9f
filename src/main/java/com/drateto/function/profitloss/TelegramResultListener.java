/*
 * Handles the reply to a balance-sheet request whose data comes in the UTF-8 payload. Success
 * needs the payload's C string to read exactly "000"; the payload is then parsed into the cached
 * balance sheet and sent as message 0. On failure the cache is cleared. On failure or close, a
 * toast is shown and message 0 goes out with no object.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.nativeafter.NativeBalanceSheet;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

/** Telegram result listener (secondary) */
class TelegramResultListener implements ResponseHandler {

	private final OperatingCapacityFragment owner;

	TelegramResultListener(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(ResponsePacket inPacket) {
		// The status string is read before the code checks, so the payload is decoded even for
		// replies that fail them.
		String result = ParserTelegram.parseCString(StockItemUtils.utf8Decode(inPacket.payload));
		if (inPacket.code == 0 && inPacket.errorCode == 0 && result.equals("000")) {
			if (OperatingCapacityFragment.DEBUG) Log.d(OperatingCapacityFragment.TAG, "telegramData.content=" + inPacket.symbol);
			NativeBalanceSheet bs = ParserTelegram.parseBalanceSheetAlt(StockItemUtils.utf8Decode(inPacket.payload));
			owner.balanceSheet = ParserTelegram.parseBalanceSheetAlt(StockItemUtils.utf8Decode(inPacket.payload));
			Message msg = owner.handler.obtainMessage();
			msg.what = 0;
			msg.obj = bs;
			owner.handler.sendMessage(msg);
		} else {
			// With the cache cleared, later tab clicks request data again instead of redrawing the
			// old sheet.
			owner.balanceSheet = null;
			ToastUtility.showToast(owner.activity, inPacket.topic);
			Message msg = owner.handler.obtainMessage();
			msg.what = 0;
			owner.handler.sendMessage(msg);
		}
	}

	/**
	 * Unlike a failed reply, a closed connection leaves the cached balance sheet untouched.
	 */
	@Override
	public void onClose() {
		ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		Message msg = owner.handler.obtainMessage();
		msg.what = 0;
		owner.handler.sendMessage(msg);
	}
}
