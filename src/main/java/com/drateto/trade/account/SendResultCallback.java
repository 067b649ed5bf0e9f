/*
 * Carries one page request's callback id and bridge through to the network response. On success it
 * parses the packet and returns the PWCENTER field as data with code "0". On a failed packet or a
 * close, it replies through the bridge's sendCommand with an error description.
 */
package com.drateto.trade.account;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.tpparser.TpResponse;

class SendResultCallback implements ResponseHandler {
    final String callbackId;
    final AccountsDetailBridge bridge;

    SendResultCallback(AccountsDetailBridge bridge, String id) {
        this.bridge = bridge;
        this.callbackId = id;

    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        if (responsePacket.isSuccess()) {
            TpResponse pw = ResponseParser.parseResponse(bridge.accountsDetail.activity, responsePacket);
            // If pw.data is not an AccountsObject, this cast throws ClassCastException.
            String desc = ((AccountsObject)pw.data).PWCENTER;
            StringBuffer sData = new StringBuffer();
            // desc is appended without quotes, so it must already be valid JSON text or the page
            // gets unparseable output.
            sData.append("{\"cmd\":\"sendto\",\"code\":")
                    .append("\"0\"").append(",\"desc\":")
                    .append("\"成功\"").append(",\"data\":").append(desc)
                    .append("}");

            bridge.invokeJs(callbackId, sData.toString());
        } else {
            // For example, errorCode 5, code 12 and topic "timeout" give "5.12:timeout".
            String code = String.valueOf(responsePacket.errorCode) + "."
                    + String.valueOf(responsePacket.code);
            String desc = code + ":" + responsePacket.topic;

            bridge.sendCommand("", desc, callbackId);
        }
        // Runs after either branch, closing the dialog that dispatchSendTo showed.
        bridge.accountsDetail.progressDialog.dismiss();
    }

    @Override
    public void onClose() {
        bridge.sendCommand("", "電文傳送逾時", callbackId);
    }
};
