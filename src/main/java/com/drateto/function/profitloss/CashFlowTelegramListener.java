/*
 * Handles the reply to the cash-flow HTTP query for its fragment: it checks the reply, parses its
 * payload into a NativeProfitLoss and posts message 0 to the fragment's Handler. A rejected reply
 * and a closed connection also post message 0, but with no obj, so the receiver gets null.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.utility.ToastUtility;

class CashFlowTelegramListener implements ResponseHandler {
	final StockCashFlowFragment owner;

	CashFlowTelegramListener(StockCashFlowFragment stockCashFlowScreen ) {
		this.owner = stockCashFlowScreen ;
	}

	@Override
	public void onMessage(ResponsePacket telegramData) {
		
		
		NativeProfitLoss temp = null;
		
		// Runs before any check, so host data is cleared even when the reply is rejected.
		owner. host.clearData();
		// An indexOf of -1 or 0 rejects, so a payload without "000", or one starting with it,
		// counts as failed.
		if(telegramData.code != 0 || telegramData.errorCode != 0
				|| telegramData.symbol.indexOf("000") <= 0) {
			ToastUtility. showToast(owner. activity, telegramData.topic);
			
			Message msg = owner. handler.obtainMessage();
			msg.what = 0;
			owner.handler.sendMessage(msg);
			
			return;
		}
		
		if(StockCashFlowFragment.DEBUG) Log.d(StockCashFlowFragment.TAG, "telegramData.content="+telegramData.symbol);
			
		// A flag of 0 stores into profitLoss and anything else into profitLossAlt; the obj sent is
		// temp, which comes from its own parse call.
		if(owner.changeSubjectPercent == 0) {
			temp = ParserTelegram.parseProfitLoss(telegramData.symbol);
			
			owner. profitLoss = ParserTelegram.parseProfitLoss(telegramData.symbol);
		} else {
			temp = ParserTelegram.parseProfitLoss(telegramData.symbol);
			
			owner. profitLossAlt = ParserTelegram.parseProfitLoss(telegramData.symbol);
		}

		Message msg = owner. handler.obtainMessage();
		msg.what = 0;
		msg.obj = temp;
		owner. handler.sendMessage(msg);
			
	}

	@Override
	public void onClose() {

		ToastUtility. showToast(owner. activity, owner. props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		
		Message msg = owner. handler.obtainMessage();
		msg.what = 0;
		owner. handler.sendMessage(msg);
	}
}
