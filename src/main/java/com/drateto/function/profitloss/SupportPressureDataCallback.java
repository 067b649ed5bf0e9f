/*
 * Handles the HTTP responses that SupportPressureFragment requests when AppState.isUseRdx() is
 * true. On success it parses symbol into supportPress, gives it to the adapter and posts message
 * 0. On a failure status or a closed connection it shows a toast and posts message 0 without
 * clearing supportPress, so SupportPressureViewHandler keeps showing any data that was loaded
 * earlier.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class SupportPressureDataCallback implements ResponseHandler {
    final SupportPressureFragment owner;
    
    SupportPressureDataCallback(SupportPressureFragment owner) { this.owner = owner; }
    
    @Override
    public void onMessage(final ResponsePacket telegramData) {
        // Runs on every response, before the status is checked.
        this.owner.host.clearData();
        // Success needs both codes to be zero and "000" to occur in symbol after index 0. A match
        // at index 0 counts as failure.
        if (telegramData.code == 0 && telegramData.errorCode == 0 && telegramData.symbol.indexOf("000") > 0) {
            if (SupportPressureFragment.DEBUG) {
                Log.d(SupportPressureFragment.TAG, "telegramData.content=" + telegramData.symbol);
            }
            this.owner.supportPress = ParserTelegram.parseSupportPress(telegramData.symbol);
            this.owner.adapter.setData(this.owner.supportPress);
            this.owner.handler.sendEmptyMessage(0);
        } else {
            ToastUtility.showToast(this.owner.activity, telegramData.topic);
            final Message msg = this.owner.handler.obtainMessage();
            msg.what = 0;
            this.owner.handler.sendMessage(msg);
        }
    }
    
    @Override
    public void onClose() {
        ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        final Message msg = this.owner.handler.obtainMessage();
        msg.what = 0;
        this.owner.handler.sendMessage(msg);
    }
}
