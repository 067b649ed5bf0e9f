/*
 * Handles the profit/loss reply read from the symbol text. On success the text is parsed into the
 * cache slot for the current percentIndex, and message 0 is posted with that data. On a timeout or
 * a failed reply a toast is shown and message 0 goes out without data, leaving both caches as they
 * were.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.utility.ToastUtility;

class ProfitLossTelegramCallback implements ResponseHandler {

    final ProfitLossFragment owner;

    ProfitLossTelegramCallback(ProfitLossFragment profitLossFragment) {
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
        // Host data is cleared on every reply, success or not, before the result is examined.
        owner.host.clearData();
        // Success needs code and errorCode both 0 and "000" somewhere after the first character of
        // the symbol; "000" at index 0 gives 0 and fails, while at index 3 it passes.
        if (response.code == 0 && response.errorCode == 0 && response.symbol.indexOf("000") > 0) {
            if (ProfitLossFragment.DEBUG) {
                Log.d(ProfitLossFragment.TAG, "telegramData.content=" + response.symbol);
            }
            NativeProfitLoss tempData = null;
            // The cache slot and the posted object come from two separate parses of the same text.
            if (owner.percentIndex == 0) {
                tempData = ParserTelegram.parseProfitLoss(response.symbol);
                owner.profitLossFirst = ParserTelegram.parseProfitLoss(response.symbol);
            } else {
                tempData = ParserTelegram.parseProfitLoss(response.symbol);
                owner.profitLossSecond = ParserTelegram.parseProfitLoss(response.symbol);
            }
            Message msg = owner.messageHandler.obtainMessage();
            msg.what = 0;
            msg.obj = tempData;
            owner.messageHandler.sendMessage(msg);
        } else {
            ToastUtility.showToast(owner.activity, response.topic);

            Message msg = owner.messageHandler.obtainMessage();
            msg.what = 0;
            owner.messageHandler.sendMessage(msg);
        }
    }
}
