/*
 * Receives the HTTP holdings reply for StockProfitFragment.requestHoldingsOnline and turns it into
 * a what=0 message on the fragment's uiHandler. A good reply is parsed into fragment.holdingsData
 * and sent as the message object. An error reply or a closed connection shows a toast and sends
 * the message with no object, which UiUpdateCallback takes as a reason to show the content view
 * again.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class HoldingsResponseCallback implements ResponseHandler {
    final StockProfitFragment fragment;

    HoldingsResponseCallback(StockProfitFragment stockProfitFragment) {
        this.fragment = stockProfitFragment;
    }

    @Override // com.drateto.network.ResponseHandler
    public void onMessage(ResponsePacket packet) {
        // The host's data is cleared on every reply, before success or failure is known.
        this.fragment.host.clearData();
        // Success needs a zero code and errorCode and a positive indexOf, so "000" must occur
        // after the first character of symbol; "000" at position 0 alone does not count.
        if (packet.code == 0 && packet.errorCode == 0 && packet.symbol.indexOf("000") > 0) {
            if (StockProfitFragment.debugLogEnabled) {
                Log.d(StockProfitFragment.logTag, "telegramData.content=" + packet.symbol);
            }
            // The parsed result is stored on the fragment so the tab listeners can re-post it
            // later without a new request.
            this.fragment.holdingsData = ParserTelegram.parseSpNewPHold(packet.symbol);
            Message message = this.fragment.uiHandler.obtainMessage();
            message.what = 0;
            message.obj = this.fragment.holdingsData;
            this.fragment.uiHandler.sendMessage(message);
            return;
        }
        // The reply's topic string becomes the toast text.
        ToastUtility.showToast(this.fragment.activity, packet.topic);
        Message failureMessage = this.fragment.uiHandler.obtainMessage();
        failureMessage.what = 0;
        this.fragment.uiHandler.sendMessage(failureMessage);
    }

    @Override // com.drateto.network.ResponseHandler
    public void onClose() {
        // The timeout text comes from the message properties loaded in onCreateView, so props must
        // be set before a request can close.
        ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message message = this.fragment.uiHandler.obtainMessage();
        message.what = 0;
        this.fragment.uiHandler.sendMessage(message);
    }
}
