/*
 * Handles the realtime dividend reply. It first clears the host's data, then on success parses the
 * reply's symbol text into the owner's dividend list for the adapter. Every outcome, including a
 * closed connection, posts message 0 so the handler shows the list or the no-data label.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class DividendCallback implements ResponseHandler {

    final DividendFragment2 owner;

    DividendCallback(DividendFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(final ResponsePacket telegramData) {
        owner.host.clearData();
        // Success needs zero code and errorCode plus "000" found past the first character. For
        // example, indexOf gives 1 for "X000", which passes, but 0 for "000X", which fails.
        if (telegramData.code == 0 && telegramData.errorCode == 0
                && telegramData.symbol.indexOf("000") > 0) {
            if (DividendFragment2.DEBUG)
                Log.d(DividendFragment2.TAG, "telegramData.content=" + telegramData.symbol);

            owner.dividends = ParserTelegram.parseDividendListAlt(telegramData.symbol);
            owner.adapter.setDividends(owner.dividends);
            owner.handler.sendEmptyMessage(0);
        } else {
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
