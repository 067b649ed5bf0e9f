/*
 * Handles the reply to the financial-ratio request. A reply is accepted only when packet.code and
 * packet.errorCode are both 0 and the status string parsed from the decoded payload is "000". An
 * accepted payload is parsed three times: once for the message, once for profitLoss and once for
 * profitLossCopy. A rejected reply or a closed connection shows a toast and posts message 0 with
 * no data, which the handler answers by showing the content area.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class TelegramResponseListener2 implements ResponseHandler {
    final FinancialRatioFragment page;

    TelegramResponseListener2(FinancialRatioFragment page) {
        this.page = page;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        byte[] data = packet.payload;
        String content = StockItemUtils.utf8Decode(data);
        // The status string is read from the decoded text before the codes are checked, so it must
        // be non-null for the comparison below.
        String errorCode = ParserTelegram.parseCString(content);
        if ((packet.code != 0) || (packet.errorCode != 0) || !errorCode.equals("000")) {
            // Both data sets are cleared, so a later column change in IndexSelectionListener finds
            // null and sends a new request instead of redrawing old data.
            page.profitLossCopy = page.profitLoss = null;
            ToastUtility.showToast(page.activity, packet.topic);
            Message msg = page.handler.obtainMessage();
            msg.what = 0;
            page.handler.sendMessage(msg);
            return;
        }
        if (FinancialRatioFragment.DEBUG) {
            Log.d(FinancialRatioFragment.TAG, "telegramData.content=" + packet.symbol);
        }
        // Each target gets its own parse call on the same payload; the message carries the first
        // result.
        NativeProfitLoss profitLoss = ParserTelegram.parseProfitLossC(StockItemUtils.utf8Decode(packet.payload));
        page.profitLoss = ParserTelegram.parseProfitLossC(StockItemUtils.utf8Decode(packet.payload));
        page.profitLossCopy = ParserTelegram.parseProfitLossC(StockItemUtils.utf8Decode(packet.payload));
        Message msg = page.handler.obtainMessage();
        msg.what = 0;
        msg.obj = profitLoss;
        page.handler.sendMessage(msg);
    }

    @Override
    public void onClose() {
        // A closed connection shows the WITH_SERVER_EXCHANGE_DATA_TIMEOUT property as a toast and
        // posts message 0 without data; unlike a rejected reply, the stored data sets are left
        // untouched.
        ToastUtility.showToast(page.activity, page.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message message = page.handler.obtainMessage();
        message.what = 0;
        page.handler.sendMessage(message);
    }
}
