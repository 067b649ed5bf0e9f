/*
 * Handles the reply to TradeWebView's redirect query. On success it parses the response as an
 * AccountsObject and returns its PWCENTER value to the page callback inside a sendto envelope. On
 * failure it returns an "errorCode.code:topic" description, and on timeout a timeout message. The
 * host's pending data is cleared after every onMessage reply but not on timeout.
 */
package com.drateto.trade.view;

import com.drateto.securities.object.AccountsObject;
import com.drateto.trade.account.ResponseParser;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;

class SendToCallback implements ResponseHandler {

    final TradeWebView host;
    final String callbackId;

    SendToCallback(TradeWebView h, String cid) {
        host = h;
        callbackId = cid;
    }

    @Override
    public void onMessage(ResponsePacket rp) {
        if (rp.isSuccess()) {
            AccountsObject accounts = (AccountsObject) ResponseParser.parseResponse(host.activity, rp).result;
            // PWCENTER is spliced in unquoted, so it enters the envelope as raw JSON text.
            String data = "{" + "\"cmd\":\"sendto\"," + "\"code\":\"0\","
                    + "\"desc\":\"成功\"," + "\"data\":" + accounts.PWCENTER + "}";
            host.setFilterOption(callbackId, data);

        } else {
            String code = "";
            code = String.valueOf(rp.errorCode) + "."
                    + String.valueOf(rp.code);
            host.sendToJs("", code + ":" + rp.topic, callbackId);
        }
        host.host.clearData();

    }

    @Override
    public void onClose() {
        host.sendToJs("", "電文傳送逾時", callbackId);
    }
}
