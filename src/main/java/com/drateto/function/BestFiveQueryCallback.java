/*
 * Receives the reply to the item query sent by BestFiveFragment.refreshBestFive. On success it
 * parses a copy of the payload with the QUERY parser and hands the first stock to the fragment's
 * handler as message 0, whose callback stores the stock and redraws. An error code or a closed
 * request shows a toast from the fragment's message properties and clears the host's data.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class BestFiveQueryCallback implements ResponseHandler
{
	final BestFiveFragment owner;

	BestFiveQueryCallback(BestFiveFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
    public void onMessage(final ResponsePacket response)
    {
        // Both the gateway code and the error code must be 0 for the payload to be parsed.
        if (response.code == 0
                && response.errorCode == 0)
        {
        	byte[] payloadByteArray = ConfigLoader.copyBytes(response.payload);

            StockPage parser = ParserTelegram.parseBytes(ParserType.QUERY, payloadByteArray);
            STKItem itemQueried = parser.stocks.get(0);

            // Posting through the handler moves the view update onto the handler's looper thread
            // instead of running it in this callback.
            Message message = new Message();
            message.what = 0;
            message.obj = itemQueried;

            owner.handler.sendMessage(message);
        }
        else
        {
            ToastUtility.showToast(owner.activity, owner.props.getProperty("GetStockError"));

            owner.host.clearData();
        }
    }

	@Override
    public void onClose()
    {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("GetStockTimeout"));

        owner.host.clearData();
    }
}
