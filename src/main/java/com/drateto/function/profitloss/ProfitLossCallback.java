/*
 * Handles the reply to a profit-loss request. A reply is accepted only when code and errorCode are
 * 0 and the C string parsed from the payload equals "000". The payload is then parsed into the
 * plain or percent slot chosen by changeSubjectPercent, and a code 0 repaint carrying the parsed
 * object is sent. Any other reply clears that slot, shows the reply's topic as a toast, and sends
 * the repaint with a null object. A closed connection shows a timeout text and also sends a
 * repaint with a null object.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class ProfitLossCallback implements ResponseHandler {

	final StockCashFlowFragment screen;

	ProfitLossCallback(StockCashFlowFragment cashFlowFragment) {
		screen = cashFlowFragment;
	}

	@Override
	public void onMessage(ResponsePacket telegram)
	{
		String status = ParserTelegram.parseCString(StockItemUtils.utf8Decode(telegram.payload));

		// A status such as "001", or a nonzero code, takes the error path below.
		if ((0 == telegram.code) && (0 == telegram.errorCode) && (status.equals("000"))) {
			if (StockCashFlowFragment.DEBUG) {
				Log.d(StockCashFlowFragment.TAG, "telegramData.content=" + telegram.symbol);
			}

			NativeProfitLoss profitLoss;
			
			// changeSubjectPercent is read when the reply arrives, so switching mode while the
			// request is pending stores the result in the other slot.
			if (screen.changeSubjectPercent == 0) {
				profitLoss = ParserTelegram.parseProfitLossAlt(StockItemUtils.utf8Decode(telegram.payload));
				screen.profitLoss = ParserTelegram.parseProfitLossAlt(StockItemUtils.utf8Decode(telegram.payload));
			} else {
				profitLoss = ParserTelegram.parseProfitLossAlt(StockItemUtils.utf8Decode(telegram.payload));
				screen.profitLossAlt = ParserTelegram.parseProfitLossAlt(StockItemUtils.utf8Decode(telegram.payload));
			}

			Message msg = screen.handler.obtainMessage();
			msg.what = 0;
			// The message carries its own parsed object, separate from the one stored on the
			// fragment.
			msg.obj = profitLoss;
			screen.handler.sendMessage(msg);
		} else {
			
			if (screen.changeSubjectPercent == 0) {
				screen.profitLoss = null;
			} else {
				screen.profitLossAlt = null;
			}

			// The failure shows the reply's topic as a toast.
			ToastUtility.showToast(screen.activity, telegram.topic);

			Message msg = screen.handler.obtainMessage();
			msg.what = 0;
			screen.handler.sendMessage(msg);
		}
	}

	@Override
	public void onClose()
	{
		// The timeout text comes from props. Neither slot is cleared here, so the repaint uses
		// whatever data is already loaded.
		ToastUtility.showToast(screen.activity, screen.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

		Message msg = screen.handler.obtainMessage();
		msg.what = 0;
		screen.handler.sendMessage(msg);
	}
}
