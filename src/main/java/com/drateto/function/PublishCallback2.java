/*
 * Receives the reply to the single-stock query that a search-page tap sends. On success the
 * payload is parsed as a query page, stored in searchItems, and its first stock is posted as
 * message 201 to the owner's eventHandler. A failure code or a closed connection shows a toast and
 * clears the host's waiting state.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class PublishCallback2 implements ResponseHandler {
    final ListItemClickListener owner;

    PublishCallback2(ListItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.errorCode == 0 && packet.code == 0) {
            StockPage page = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));
            this.owner.owner.searchItems = page.stocks;
            // get(0) needs the parsed page to hold at least one stock.
            this.owner.owner.eventHandler.sendMessage(Message.obtain(this.owner.owner.eventHandler, 201, this.owner.owner.searchItems.get(0)));
        } else {
            ToastUtility.showToast(this.owner.owner.activity, packet.topic);
            this.owner.owner.host.clearData();
        }

    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.owner.owner.activity, this.owner.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.owner.owner.host.clearData();
    }
}
