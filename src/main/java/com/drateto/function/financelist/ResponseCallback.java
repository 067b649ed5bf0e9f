/*
 * Receives the query response and turns it into handler messages for InterrelatedView. A
 * successful response with content posts message 4 carrying the parsed result. An empty or
 * unparsable success posts 7, and a failed response or a closed connection posts 7, shows a toast
 * and hides the overlay immediately. The parser and the emptiness test depend on currentTab when
 * the response arrives, not when the request was sent.
 */
package com.drateto.function.financelist;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.ExtendedInfo;
import com.drateto.variable.utility.ToastUtility;

class ResponseCallback implements ResponseHandler {
    final InterrelatedView owner;

    ResponseCallback(InterrelatedView view) {
        this.owner = view;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Success requires both code and errorCode to be zero.
        if (response.code == 0 && response.errorCode == 0) {
            ExtendedInfo extendedInfo = null;
            // An exception from parsing leaves extendedInfo null, which then goes down the no-data
            // path.
            try {
                // The option tab uses the plain parser and tests names. All other tabs use the
                // flagged parser and test items.
                if (owner.currentTab == 1) {
                    extendedInfo = ParserTelegram.parseExtendedInfo(new String(response.payload));
                } else {
                    extendedInfo = ParserTelegram.parseExtendedInfoFlagged(new String(response.payload), true);
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
            Message uiMessage;
            if (owner.currentTab == 1) {
                // A size of zero is treated the same as a null result and posts 7.
                if (extendedInfo == null || extendedInfo.names.size() <= 0) {
                    uiMessage = Message.obtain();
                    uiMessage.what = 7;
                    owner.handler.sendMessage(uiMessage);
                } else {
                    uiMessage = Message.obtain();
                    uiMessage.what = 4;
                    uiMessage.obj = extendedInfo;
                    owner.handler.sendMessage(uiMessage);
                }
            } else if (extendedInfo == null || extendedInfo.items.size() <= 0) {
                uiMessage = Message.obtain();
                uiMessage.what = 7;
                owner.handler.sendMessage(uiMessage);
            } else {
                uiMessage = Message.obtain();
                uiMessage.what = 4;
                uiMessage.obj = extendedInfo;
                owner.handler.sendMessage(uiMessage);
            }
            // Queued after the result message, so the overlay hides 200ms after the data is
            // applied.
            owner.hideProgress(true);
            return;
        }
        Message msg = Message.obtain();
        msg.what = 7;
        owner.handler.sendMessage(msg);
        // The failure toast shows the response topic.
        ToastUtility.showToast(owner.activity, response.topic);
        owner.dismissProgress();
    }

    @Override
    public void onClose() {
        // Connection closed: shows the timeout label, then takes the same no-data path as a failed
        // response.
        ToastUtility.showToast(owner.activity, owner.labels.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = Message.obtain();
        msg.what = 7;
        owner.handler.sendMessage(msg);
        owner.dismissProgress();
    }
}
