/*
 * Handles the server reply for the securities index request: it parses depth data into the owner
 * fragment and then signals the fragment's handler.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class SecuritiesDataCallback implements ResponseHandler {
    final SecuritiesIndexFragment owner;

    SecuritiesDataCallback(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }

    @Override
    public void onClose() {
        // When the exchange closes, the user sees the timeout message taken from the owner's
        // properties.
        ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    }

    @Override
    public void onMessage(ResponsePacket res) {
        // A nonzero code or error code shows the packet's topic as a toast and leaves itemInfo
        // unchanged. On success the symbol field is parsed into itemInfo before messages 3, 9 and
        // 12 are posted, so the handler sees the new data.
        if (res.code != 0 || res.errorCode != 0) {
            ToastUtility.showToast(this.owner.activity, res.topic);
        } else {
            this.owner.itemInfo = ParserTelegram.parseDepthData(res.symbol);
            this.owner.messageHandler.sendEmptyMessage(3);
            this.owner.messageHandler.sendEmptyMessage(9);
            this.owner.messageHandler.sendEmptyMessage(12);
        }
    }
}
