/*
 * Receives the reply to a search query. On success it parses the payload into searchItems, records
 * the result count in spareIndex, and posts the list as message 202 to eventHandler. On an error
 * code it shows the packet's topic, and on close it shows a timeout text. Either way it clears the
 * host's waiting state.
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

class QueryResponseListener2 implements ResponseHandler {
    final AlertSettingFragment owner;

    QueryResponseListener2(AlertSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.errorCode == 0 && packet.code == 0) {
            // Success needs both errorCode and code to be 0. The payload is copied before parsing.
            StockPage page = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));
            this.owner.searchItems = page.stocks;
            // selectedItems refers to the same list object as results.
            this.owner.selectedItems = this.owner.searchItems;
            // spareIndex bounds how many names ResultHandler copies, and a value of 0 sends it
            // down the no-match path.
            this.owner.spareIndex = this.owner.searchItems.size();
            this.owner.eventHandler.sendMessage(Message.obtain(this.owner.eventHandler, 202, this.owner.searchItems));
        } else {
            ToastUtility.showToast(this.owner.activity, packet.topic);
            this.owner.host.clearData();
        }

    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.owner.host.clearData();
    }
}
