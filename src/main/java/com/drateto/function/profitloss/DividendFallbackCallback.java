/*
 * Handles the reply to the history dividend query, whose payload is decoded from UTF-8 before use.
 * On success the whole decoded payload is parsed into the owner's dividend list. On an error the
 * list is set to null, so the no-data label appears. Each path, including a closed connection,
 * posts message 0 to the owner's handler.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class DividendFallbackCallback implements ResponseHandler {

    final DividendFragment2 owner;

    DividendFallbackCallback(DividendFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(final ResponsePacket telegramData) {
        // parseCString reads the status text from the decoded payload. Only an exact "000",
        // together with zero code and errorCode, counts as success.
        String content = ParserTelegram.parseCString(StockItemUtils.utf8Decode(telegramData.payload));
        if (telegramData.code == 0 && telegramData.errorCode == 0
                && content.equals("000")) {
            if (DividendFragment2.DEBUG)
                Log.d(DividendFragment2.TAG, "telegramData.content=" + telegramData.symbol);
            owner.dividends = ParserTelegram.parseDividendListAlt(StockItemUtils.utf8Decode(telegramData.payload));
            owner.adapter.setDividends(owner.dividends);
            owner.handler.sendEmptyMessage(0);
        } else {
            owner.dividends = null;
            owner.adapter.setDividends(owner.dividends);
            ToastUtility.showToast(owner.activity, telegramData.topic);
            Message msg = owner.handler.obtainMessage();
            msg.what = 0;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = owner.handler.obtainMessage();
        msg.what = 0;
        owner.handler.sendMessage(msg);
    }
}
