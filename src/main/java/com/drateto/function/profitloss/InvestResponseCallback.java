/*
 * Handles the reply to the RDX HTTP query. Success needs code 0, errorCode 0 and "000" found at
 * index 1 or later in symbol; text that starts with "000" does not count. On success the symbol
 * text is parsed and shown through message 0. On failure only a toast is shown: investInfo keeps
 * its earlier value, so the redraw shows the old rows. onClose shows a timeout toast and redraws.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class InvestResponseCallback implements ResponseHandler{
	final NativeInvestFragment owner;
	
	InvestResponseCallback(NativeInvestFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onMessage(ResponsePacket responsePacket) {
		owner.host.clearData();

		if (responsePacket.code == 0 && responsePacket.errorCode == 0 && responsePacket.symbol.indexOf("000") > 0) {
			if(NativeInvestFragment.debugEnabled) Log.d(NativeInvestFragment.logTag, "telegramData.content=" + responsePacket.symbol);

			owner.investInfo = ParserTelegram.parseInvestInfo(responsePacket.symbol);
			owner.investAdapter.setInvestInfo(owner.investInfo);
			
			owner.uiHandler.sendEmptyMessage(0);
			
		} else {

			ToastUtility.showToast(owner.activity, responsePacket.errorMessage);

			Message msg = owner.uiHandler.obtainMessage();
			msg.what = 0;
			owner.uiHandler.sendMessage(msg);
		}
	}

	@Override
	public void onClose() {
		ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

		Message msg = owner.uiHandler.obtainMessage();
		msg.what = 0;
		owner.uiHandler.sendMessage(msg);
	}
}
