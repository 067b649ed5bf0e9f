/*
 * Response handler for the tick-list request of a TransactionDetailFragment. It marks the request
 * finished and parses the payload with the parser chosen by the errorMessage tag. It then stores
 * the first index and page total and posts the tick data to the UI handler as what 6. Errors and
 * timeouts post what 5 for a dialog unless the fragment is composite, in which case only the
 * progress view is hidden.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.TickData;
import com.drateto.variable.utility.ToastUtility;

class TickResponseCallback implements ResponseHandler {
    final TransactionDetailFragment owner;

    TickResponseCallback(TransactionDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Set before any check, so a new request can be sent even when this response is dropped or
        // fails.
        this.owner.requestActive = true;
        if (this.owner.composite) {
            this.owner.uiHandler.sendEmptyMessage(2);
        }
        if (response.code == 0 && response.errorCode == 0) {
            // The response type must equal the fragment's current requestId; replies to older
            // requests are ignored.
            if (response.type != this.owner.requestId) {
                return;
            }
            TickData tmp = null;
            // A tag other than GETTICK or GETETICK leaves tmp null, and nothing is posted.
            if (response.errorMessage.equals("GETTICK")) {
                tmp = ParserTelegram.parseTick(response.payload);
            } else if (response.errorMessage.equals("GETETICK")) {
                tmp = ParserTelegram.parseTickAlt(response.payload);
            }
            if (tmp != null) {
                this.owner.firstIndex = tmp.index;
                this.owner.pageTotal = tmp.count;
                // Only a fragment not in composite mode subscribes and registers its push listener
                // here, and the listener is added only once.
                if (!this.owner.composite) {
                    PublishTelegram publisher = PublishTelegram.getInstance();
                    String topic = publisher.getSuffixMarketCode(this.owner.stockItem.code, false);
                    publisher.subscribe(topic, this.owner.stockItem.code);
                    if (!NetworkManager.getInstance().containsPushListener(this.owner.callback)) {
                        NetworkManager.getInstance().addPushListener(this.owner.callback);
                    }
                }
                Message msg = new Message();
                msg.what = 6;
                msg.obj = tmp;
                this.owner.uiHandler.sendMessage(msg);
                return;
            }
            return;
        }
        if (!this.owner.composite) {
            Message sm = new Message();
            sm.what = 5;
            sm.obj = response.topic;
            this.owner.uiHandler.sendMessage(sm);
        }
        // On error the topic is shown as a toast in both modes.
        ToastUtility.showToast(this.owner.activity, response.topic);
    }

    @Override
    public void onClose() {
        this.owner.requestActive = true;
        if (this.owner.composite) {
            this.owner.uiHandler.sendEmptyMessage(2);
            return;
        }
        Message sm = new Message();
        sm.what = 5;
        sm.obj = this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT");
        this.owner.uiHandler.sendMessage(sm);
    }
}
