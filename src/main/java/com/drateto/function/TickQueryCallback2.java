/*
 * Handles tick query replies for a DealVolumeFragment and ignores any reply whose type is not
 * owner.priceRequestId. A successful, non-empty tick set is stored and cached. If the owner's
 * stock or its extraRows are missing, message 1 is posted and tick data is requested again;
 * otherwise extraRows become the tick buffer's rows and the list is updated. Empty data, error
 * codes and a closed request each post message 8 with a text.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.TickData;
import com.drateto.variable.utility.ConfigLoader;

class TickQueryCallback2 implements ResponseHandler
{
	final DealVolumeFragment owner;

	TickQueryCallback2(DealVolumeFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	public void onMessage(final ResponsePacket response) {
		if (response.type == owner.priceRequestId) {
			if (response.code == 0
					&& response.errorCode == 0) {
				TickData tickData = new TickData();
				tickData = ParserTelegram.parseTickRaw(ConfigLoader
						.copyBytes(response.payload));
				// A null result or a size of 0 both count as no data and post
				// "QUERY_DEAL_NO_DATA".
				if (tickData != null && tickData.size > 0) {
					owner.tickData = tickData;
					owner.loadTickCache();
					if (owner.stock == null || owner.stock.extraRows == null) {
						Message msg = new Message();
						msg.what = 1;
						owner.handler.sendMessage(msg);
						owner.requestTickData();
					} else {
						owner.tickBuffer.rawRows = owner.stock.extraRows;
						owner.updateTickList();
					}
				} else {
					Message message = new Message();
					message.what = 8;
					message.obj = "QUERY_DEAL_NO_DATA";
					owner.handler.sendMessage(message);
				}
			} else {
				// For example, code 3 with errorCode 0 gives "gatewayCode=3\npeterCode=0".
				String errorStr = String.format("gatewayCode=%s\npeterCode=%s",
						Integer.toString(response.code),
						Integer.toString(response.errorCode));
				Message message = new Message();
				message.what = 8;
				message.obj = errorStr;
				owner.handler.sendMessage(message);
			}
		}
	}

	@Override
    public void onClose()
    {
        Message message = new Message();
        message.what = 8;
        message.obj = "HANDLER_CALLBACK_TIMEOUT";
        owner.handler.sendMessage(message);
    }
}
