/*
 * Handles a dealer reply whose payload is UTF-8 text. ParserTelegram.parseCString reads the return
 * code from the decoded payload, and parsing happens only when code and errorCode are 0 and that
 * code equals "000". On success, the whole decoded payload is parsed into incomeDealer or
 * yearDealer, chosen by the mode at reply time, and posted as message 0. On failure that cache is
 * cleared and an empty message 0 shows the no-data label.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class DealerResponseCallback implements ResponseHandler {
	final NativeBrokerageFragment owner;

	DealerResponseCallback(NativeBrokerageFragment nativeBrokerageFragment) {
		this.owner = nativeBrokerageFragment;
	}

	@Override
	public void onMessage(ResponsePacket telegramData) {
		String retCode = ParserTelegram.parseCString(StockItemUtils.utf8Decode(telegramData.payload));
		if (telegramData.code != 0 || telegramData.errorCode != 0 || !retCode.equals("000")) {
			if (owner.incomeMode) {
				// Clearing the cache makes IncomeTabClick or YearTabClick request fresh data
				// instead of reusing a result that failed.
				owner.incomeDealer = null;
			} else {
				owner.yearDealer = null;
			}
			ToastUtility.showToast(owner.activity, telegramData.topic);

			Message msg = owner.handler.obtainMessage();
			msg.what = 0;
			owner.handler.sendMessage(msg);
			return;
		}

		if (NativeBrokerageFragment.debugEnabled) {
			Log.d(NativeBrokerageFragment.TAG, "telegramData.content=" + StockItemUtils.utf8Decode(telegramData.payload));
		}
		Message msg = owner.handler.obtainMessage();
		// The mode is read when the reply arrives, so switching tabs while a request is pending
		// stores the result under the newly chosen mode.
		if (owner.incomeMode) {
			owner.incomeDealer = ParserTelegram.parseSpNewDealer(StockItemUtils.utf8Decode(telegramData.payload));
			msg.obj = owner.incomeDealer;
		} else {
			owner.yearDealer = ParserTelegram.parseSpNewDealer(StockItemUtils.utf8Decode(telegramData.payload));
			msg.obj = owner.yearDealer;
		}
		msg.what = 0;
		owner.handler.sendMessage(msg);
	}

	@Override
	public void onClose() {
		ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

		Message msg = owner.handler.obtainMessage();
		msg.what = 0;
		owner.handler.sendMessage(msg);
	}

}
