/*
 * Receives replies to the view's requests. It parses successful replies into financial items and
 * posts them to the view's handler as message 1, where the table is rebuilt; failures are shown as
 * a toast with the packet's topic.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.TelegramResponseParser2;
import com.drateto.variable.object.nativeafter.StockinfoFinancialObject;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class TelegramResponseListener implements ResponseHandler{
	final FinancialBaseView owner;
	
	TelegramResponseListener(FinancialBaseView o){
		this.owner = o;
	}
	
	public void onMessage(ResponsePacket packet){
		String response = ConfigLoader.decodeUtf8(packet.payload);
		String topic = ParserTelegram.parseCString(response);
		// Success needs a zero code, a zero errorCode and a leading topic of "000".
		if (packet.code == 0 && packet.errorCode == 0 && topic.equals("000")) {
			StockinfoFinancialObject data = TelegramResponseParser2.parseStockinfoFinancial(
					ConfigLoader.decodeUtf8(packet.payload));
			Message msg = owner.handler.obtainMessage();
			msg.obj = data.item;
			msg.what = 1;
			owner.handler.sendMessage(msg);
		} else
			ToastUtility.showMessage(owner.activity, packet.topic);

	}

	@Override
	public void onClose() {
		
	}
}
