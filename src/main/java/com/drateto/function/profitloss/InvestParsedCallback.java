/*
 * Handles the reply to the query sent through query("S", ...). The payload is decoded as UTF-8 and
 * its leading status read as a C string. Success needs code 0, errorCode 0 and status "000"; the
 * payload is then parsed, given to the fragment and its adapter, and message 0 redraws the screen.
 * On failure investInfo is cleared, so the no-data label appears with a toast of the server error.
 * onClose shows a timeout toast and redraws.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.EncodingUtility;
import com.drateto.variable.utility.ToastUtility;

class InvestParsedCallback implements ResponseHandler{
	final NativeInvestFragment owner;
	
	InvestParsedCallback(NativeInvestFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onMessage(ResponsePacket responsePacket) {
		// Runs on every reply before the result is examined, whether the query succeeded or not.
		owner.host.clearData();
		
		String status=ParserTelegram.parseCString(EncodingUtility.utf8Decode(responsePacket.payload));
		if (responsePacket.code == 0 && responsePacket.errorCode == 0 && status.equals("000")) {
			if(NativeInvestFragment.debugEnabled) Log.d(NativeInvestFragment.logTag, "telegramData.content=" + responsePacket.symbol);

			owner.investInfo = ParserTelegram.parseInvestInfo(EncodingUtility.utf8Decode(responsePacket.payload));
			owner.investAdapter.setInvestInfo(owner.investInfo);
			
			owner.uiHandler.sendEmptyMessage(0);
			
		} else {
			owner.investInfo=null;
			owner.investAdapter.setInvestInfo(owner.investInfo);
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
