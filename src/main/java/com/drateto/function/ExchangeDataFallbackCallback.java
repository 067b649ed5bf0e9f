/*
 * Handles the alert-condition reply for QuotePriceFrameFragment on both the HTTP route and the
 * plain telegram route, which requestQuoteData uses for all products except FEA, FET and FE1. On
 * success it posts message 0 with the entry under the item's code, so QuotePriceMessageHandler can
 * set alertImage and alertShown. A null entry hides the icon.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class ExchangeDataFallbackCallback implements ResponseHandler {

    final QuotePriceFrameFragment fragment;

    ExchangeDataFallbackCallback(QuotePriceFrameFragment quotePriceFragment) {
        this.fragment = quotePriceFragment;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        if(responsePacket.code == 0 && responsePacket.errorCode == 0) {
            Message exchangeDataMessage = new Message();
            exchangeDataMessage.what = 0;
            // In RDX mode the reply arrives as JSON in the symbol field, matching the HTTP query.
            // Otherwise the payload bytes are decoded as UTF-8 and parsed as text.
            if(AppState.isUseRdx()) {
                exchangeDataMessage.obj = ParserTelegram.parseBundleJson(responsePacket.symbol).getSerializable(fragment.stkItem.code);
            }
            else {
                byte[] copyBytes = ConfigLoader.copyBytes(responsePacket.payload);
                String utf8 = AppHelper.bytesToUtf8String(copyBytes);
                Bundle message = ParserTelegram.parseBundleText(utf8);
                exchangeDataMessage.obj = message.getSerializable(fragment.stkItem.code);
            }

            fragment.handler.sendMessage(exchangeDataMessage);
        }
        else {
            // Failure shows the packet topic as a toast and clears host data; success does not
            // clear it.
            ToastUtility.showToast(fragment.activity, responsePacket.topic);
            fragment.host.clearData();
        }
    }

    @Override
    public void onClose() {
        // On a timeout or closed connection, the configured timeout text is shown, then host data
        // is cleared.
        String timeout = fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT");
        ToastUtility.showToast(fragment.activity, timeout);
        fragment.host.clearData();
    }
}
