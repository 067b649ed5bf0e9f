/*
 * Handles the socket-based holdings reply for requestHoldingsOffline. The payload bytes are
 * decoded as UTF-8 and checked through ParserTelegram.parseCString. On success the same decoded
 * text is parsed into fragment.holdingsData and posted as a what=0 message to the uiHandler. On
 * failure it clears holdingsData, shows the reply's topic and posts an empty what=0 message; a
 * closed connection posts the same empty message but leaves holdingsData unchanged.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class HoldingsStringResponseCallback implements ResponseHandler {
    final StockProfitFragment fragment;

    HoldingsStringResponseCallback(StockProfitFragment stockProfitFragment) {
        this.fragment = stockProfitFragment;
    }

    @Override // com.drateto.network.ResponseHandler
    public void onMessage(ResponsePacket packet) {
        String stkId = ParserTelegram.parseCString(StockItemUtils.utf8Decode(packet.payload));
        // Here the string from parseCString must be exactly "000", while the HTTP path only
        // searches symbol for it.
        if (packet.code == 0 && packet.errorCode == 0 && stkId.equals("000")) {
            if (StockProfitFragment.debugLogEnabled) {
                Log.d(StockProfitFragment.logTag, "telegramData.content=" + packet.symbol);
            }
            this.fragment.holdingsData = ParserTelegram.parseSpNewPHold(StockItemUtils.utf8Decode(packet.payload));
            Message message = this.fragment.uiHandler.obtainMessage();
            message.what = 0;
            message.obj = this.fragment.holdingsData;
            this.fragment.uiHandler.sendMessage(message);
            return;
        }
        // With the cache cleared, the next sell-tab tap sends a fresh request instead of
        // re-posting old data.
        this.fragment.holdingsData = null;
        ToastUtility.showToast(this.fragment.activity, packet.topic);
        Message failureMessage = this.fragment.uiHandler.obtainMessage();
        failureMessage.what = 0;
        this.fragment.uiHandler.sendMessage(failureMessage);
    }

    @Override // com.drateto.network.ResponseHandler
    public void onClose() {
        // The timeout path shows the toast and sends an empty refresh message.
        ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message message = this.fragment.uiHandler.obtainMessage();
        message.what = 0;
        this.fragment.uiHandler.sendMessage(message);
    }
}
