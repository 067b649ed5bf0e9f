/*
 * Handles the futures condition-list reply that QuotePriceFrameFragment.requestQuoteData requests
 * for products FEA, FET and FE1. A successful packet's payload is copied, decoded as UTF-8 and run
 * through the raw bundle parser. The entry under the frame item's code is then posted as message
 * 0, where QuotePriceMessageHandler shows or hides the alert icon and sets alertShown.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class ExchangeDataCallback2 implements ResponseHandler {

    final QuotePriceFrameFragment fragment;

    ExchangeDataCallback2(QuotePriceFrameFragment quotePriceFragment) {
        this.fragment = quotePriceFragment;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        if(responsePacket.code == 0 && responsePacket.errorCode == 0) {
            byte[] copyBytes = ConfigLoader.copyBytes(responsePacket.payload);
            String utf8 = AppHelper.bytesToUtf8String(copyBytes);
            Bundle message = ParserTelegram.parseBundleRaw(utf8);
            Message pageChangeMessage = new Message();
            pageChangeMessage.what = 0;
            pageChangeMessage.obj = message.getSerializable(fragment.stkItem.code);
            fragment.handler.sendMessage(pageChangeMessage);
        } else {
            ToastUtility.showToast(fragment.activity, responsePacket.topic);
            fragment.host.clearData();
        }
    }

    @Override
    public void onClose() {
        // A closed connection shows the configured timeout text as a toast, then clears host data.
        String timeout = fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT");
        ToastUtility.showToast(fragment.activity, timeout);
        fragment.host.clearData();
    }
}
