/*
 * Handles the local-channel responses that SupportPressureFragment requests. The status is
 * ParserTelegram.parseCString of the UTF-8 decoded payload. When it equals "000" and both codes
 * are zero, the payload is parsed into supportPress, given to the adapter, and message 0 is
 * posted. On failure it clears supportPress so the view handler shows the no-data label; on a
 * timeout it leaves supportPress as it was.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class SupportPressureStringCallback implements ResponseHandler {
    final SupportPressureFragment owner;
    
    SupportPressureStringCallback(SupportPressureFragment owner) { this.owner = owner; }
    
    @Override
    public void onMessage(final ResponsePacket telegramData) {
        this.owner.host.clearData();
        // The payload is decoded once here for the status and again below for the data.
        final String errorStr = ParserTelegram.parseCString(StockItemUtils.utf8Decode(telegramData.payload));
        if (telegramData.code == 0 && telegramData.errorCode == 0 && errorStr.equals("000")) {
            if (SupportPressureFragment.DEBUG) {
                Log.d(SupportPressureFragment.TAG, "telegramData.content=" + telegramData.symbol);
            }
            this.owner.supportPress = ParserTelegram.parseSupportPress(StockItemUtils.utf8Decode(telegramData.payload));
            this.owner.adapter.setData(this.owner.supportPress);
            this.owner.handler.sendEmptyMessage(0);
        } else {
            // Clearing this is what makes SupportPressureViewHandler show the no-data label.
            this.owner.supportPress = null;
            this.owner.adapter.setData(this.owner.supportPress);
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
