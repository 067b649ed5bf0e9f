/*
 * Handles replies to quote telegrams for BaseTypeQuoteFragment3. On success it parses a copy of
 * the payload into a StockPage and posts it to the fragment's uiHandler as message 2. A failure
 * shows the response topic and clears the host. A closed connection posts message 3.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class TelegramResponseHandler implements ResponseHandler
{
    final BaseTypeQuoteFragment3 owner;

    TelegramResponseHandler(BaseTypeQuoteFragment3 owner)
    {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response)
    {
        if ((response.code == 0) && (response.errorCode == 0))
        {
            final byte[] payload = response.payload;
            // Parsing uses a copy made with ConfigLoader.copyBytes, not response.payload itself.
            final StockPage list = ParserTelegram.parseStockPage(ConfigLoader.copyBytes(payload));

            Message msg = owner.uiHandler.obtainMessage();
            msg.obj = list;
            // Code 2 carries the parsed page in obj, and the UI thread receives it through
            // uiHandler.
            msg.what = 2;
            owner.uiHandler.sendMessage(msg);
        }
        else
        {
            // The toast text is response.topic.
            ToastUtility.showToast(owner.activity, response.topic);

            owner.host.clearData();
        }
    }

    @Override
    public void onClose()
    {
        // Only sends code 3. This handler shows no message and does not call clearData.
        owner.uiHandler.sendEmptyMessage(3);
    }
}
