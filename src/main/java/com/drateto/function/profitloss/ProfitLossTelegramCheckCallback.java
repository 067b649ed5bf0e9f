/*
 * Handles the profit/loss reply carried in the payload. The payload is decoded as UTF-8, and
 * parseCString reads a status from it. On success the same decoded text is parsed into the cache
 * slot for the current percentIndex and posted as message 0 with that data. On failure that slot
 * is cleared, a toast shows the topic, and message 0 goes out without data. A timeout shows the
 * timeout toast and posts the same empty message, but keeps the caches.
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

class ProfitLossTelegramCheckCallback implements ResponseHandler {

    final ProfitLossFragment owner;

    ProfitLossTelegramCheckCallback(ProfitLossFragment profitLossFragment) {
        owner = profitLossFragment;
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = owner.messageHandler.obtainMessage();
        msg.what = 0;
        owner.messageHandler.sendMessage(msg);
    }

    @Override
    public void onMessage(ResponsePacket response) {
        String status = ParserTelegram.parseCString(StockItemUtils.utf8Decode(response.payload));
        // The status must equal "000" exactly, together with code and errorCode both 0.
        if (response.code == 0 && response.errorCode == 0 && status.equals("000")) {
            if (ProfitLossFragment.DEBUG) {
                Log.d(ProfitLossFragment.TAG, "telegramData.content=" + response.symbol);
            }
            NativeProfitLoss tempData = null;
            // The cache slot and the posted object come from two separate parses of the decoded
            // payload.
            if (owner.percentIndex == 0) {
                tempData = ParserTelegram.parseProfitLoss(StockItemUtils.utf8Decode(response.payload));
                owner.profitLossFirst = ParserTelegram.parseProfitLoss(StockItemUtils.utf8Decode(response.payload));
            } else {
                tempData = ParserTelegram.parseProfitLoss(StockItemUtils.utf8Decode(response.payload));
                owner.profitLossSecond = ParserTelegram.parseProfitLoss(StockItemUtils.utf8Decode(response.payload));
            }
            Message msg = owner.messageHandler.obtainMessage();
            msg.what = 0;
            msg.obj = tempData;
            owner.messageHandler.sendMessage(msg);
        } else {
            // Clearing the slot makes the next tab or column change find no cache for this mode
            // and start a fresh load instead of redrawing old data.
            if (owner.percentIndex == 0) {
                owner.profitLossFirst = null;
            } else {
                owner.profitLossSecond = null;
            }
            ToastUtility.showToast(owner.activity, response.topic);

            Message msg = owner.messageHandler.obtainMessage();
            msg.what = 0;
            owner.messageHandler.sendMessage(msg);
        }
    }
}
