/*
 * Handles the reply to the non-RDX dividend query, whose payload is decoded as UTF-8 text. A
 * return code of exactly '000', parsed from that text, means success, and the rows are parsed from
 * the same text into the fragment's dividends. Otherwise dividends is set to null so the no-data
 * label appears. Every path, including a closed connection, posts message 0 for
 * MessageHandlerCallback to redraw.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class ValidatedDividendHandler implements ResponseHandler {
    final DividendFragment owner;

    ValidatedDividendHandler(DividendFragment host) {
        this.owner = host;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Clears the host's data before the result is known, so the screen is reset even when the
        // reply fails.
        this.owner.host.clearData();
        String rtnCode = ParserTelegram.parseCString(
                StockItemUtils.utf8Decode(response.payload));

        if (response.code == 0 && response.errorCode == 0 && rtnCode.equals("000")) {
            if (DividendFragment.DEBUG) Log.d(DividendFragment.TAG, "telegramData.content=" + response.symbol);

            this.owner.dividends = ParserTelegram.parseDividendList(
                    StockItemUtils.utf8Decode(response.payload));

            this.owner.adapter.setData(this.owner.dividends);
            this.owner.handler.sendEmptyMessage(0);
        } else {
            this.owner.dividends = null;
            Message message = this.owner.handler.obtainMessage();
            message.what = 0;
            this.owner.handler.sendMessage(message);
            ToastUtility.showToast(this.owner.activity, response.topic);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(
                this.owner.activity,
                this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message message = this.owner.handler.obtainMessage();
        message.what = 0;
        this.owner.handler.sendMessage(message);
    }
}
