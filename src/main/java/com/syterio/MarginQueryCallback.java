/*
 * Receives the W3007 reply for queryMarginData. On success, the parsed data for topic W3007
 * becomes marginInfo and message 4 opens the HTML dialog; a failure with a non-empty error text
 * shows that text. In either case requesting is cleared and message 6 closes the progress dialog,
 * one second later after a reply and at once when the connection closes.
 */
package com.syterio;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.trade.account.ResponseParser;

import java.util.Hashtable;

class MarginQueryCallback implements ResponseHandler {
    final MarginOrderPage owner;

    MarginQueryCallback(MarginOrderPage owner) {
        this.owner = owner;
    }

    public void onMessage(ResponsePacket packet) {
        if (packet.isSuccess()) {
            TpResponse response = ResponseParser.parseResponse(owner.activity, packet);
            // A successful reply on any other topic is parsed but not stored.
            if (packet.topic.equals("W3007")) {
                owner.marginInfo = (Hashtable) response.data;
                owner.handler13.sendEmptyMessage(4);
            }
        } else if ((packet.errorMessage != null) && (packet.errorMessage.length() > 0)) {
            owner.showErrorMessage(packet.errorMessage);
        }
        owner.requesting = false;
        owner.handler13.sendEmptyMessageDelayed(6, 1000L);
    }

    public void onClose() {
        owner.requesting = false;
        owner.handler13.sendEmptyMessage(6);
    }
}
