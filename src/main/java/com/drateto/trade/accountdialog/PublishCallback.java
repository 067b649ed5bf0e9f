/*
 * Bridges a publish reply back to the certificate flow. A reply is parsed with the helper's
 * activity and handed to the caller's ResultCallback. A closed connection clears the host's data
 * and posts the configured publish-timeout text as the helper's error message.
 */
package com.drateto.trade.accountdialog;

import android.app.Activity;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.securities.model.ResultCallback;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.trade.account.ResponseParser;

class PublishCallback implements ResponseHandler {
    final CertificateViewHelper helper;
    final ResultCallback request;

    PublishCallback(CertificateViewHelper helper, ResultCallback request) {
        this.helper = helper;
        this.request = request;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        // With no caller callback, the reply is not parsed at all.
        if (request != null) {
            TpResponse response = ResponseParser.parseResponse((Activity) helper.activity, responsePacket);
            request.onResult(response);
        }
    }

    @Override
    public void onClose() {
        helper.clearData();
        // 9 is the helper's error message
        helper.handler.sendMessage(helper.handler.obtainMessage(9, helper.properties.getProperty("ERROR_PUBLISH_TIMEOUT")));
    }
}
