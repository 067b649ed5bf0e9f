/*
 * Network response handler for the cooperation detail page's item query. A successful reply is
 * parsed as a QUERY telegram, and its first stock item is posted to the detail's handler as
 * message 1. An error reply or a closed connection shows a toast and clears the host's data.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class CooperationAreaCallback implements ResponseHandler {
	
	final CooperationAreaDetail detail;
	
	CooperationAreaCallback(CooperationAreaDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void onMessage(ResponsePacket content) {
		
		if(content.code == 0 && content.errorCode == 0)
		{
			ArrayList<STKItem> items = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(content.payload)).stocks;
			STKItem item = null;
			
			// A null item list is posted as a null message object, which the receiving handler
			// reports as an error item.
			if(items == null)
				item = null;
			else
				item = items.get(0);
			
			Message m = detail.handler.obtainMessage(1, item);
			m.sendToTarget();
		}
		else
		{
			// On failure the packet's topic text is the toast message.
			ToastUtility.showToast(detail.activity, content.topic);
			detail.host.clearData();
		}
	}

	@Override
	public void onClose() {
		// A closed connection is reported with the timeout message property.
		ToastUtility.showToast(detail.activity, detail.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		detail.host.clearData();
	}
}
