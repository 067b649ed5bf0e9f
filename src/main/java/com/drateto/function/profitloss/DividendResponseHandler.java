/*
 * Handles the reply to the RDX dividend query. On success it parses response.symbol into the
 * fragment's dividends and hands them to the adapter. In every case it clears the host's data
 * first and posts message 0 so MessageHandlerCallback redraws. A closed connection shows the
 * timeout text and also posts message 0.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class DividendResponseHandler implements ResponseHandler {
    final DividendFragment owner;

    DividendResponseHandler(DividendFragment host) {
        this.owner = host;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        this.owner.host.clearData();

        // Success needs a zero code, a zero errorCode and '000' somewhere after the first
        // character of symbol. On failure the previously loaded dividends are kept.
        if (response.code == 0 && response.errorCode == 0 && response.symbol.indexOf("000") > 0) {
            if (DividendFragment.DEBUG) Log.d(DividendFragment.TAG, "telegramData.content=" + response.symbol);

            this.owner.dividends = ParserTelegram.parseDividendList(response.symbol);
            this.owner.adapter.setData(this.owner.dividends);
            this.owner.handler.sendEmptyMessage(0);
        } else {
            ToastUtility.showToast(this.owner.activity, response.topic);
            Message message = this.owner.handler.obtainMessage();
            message.what = 0;
            this.owner.handler.sendMessage(message);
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
