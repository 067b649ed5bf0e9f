package com.drateto.function;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

/**
 * Handles the one-off quote query. On success only the first parsed item is merged into the stock
 * on screen.
 */
class StockInfoRequestCallback implements ResponseHandler {
    final RtDiagramFragment2 owner;

    StockInfoRequestCallback(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onClose() {
        // A closed connection is reported as a timeout, and the loading indicator is hidden either
        // way.
        ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        if(this.owner.composite) {
            this.owner.uiHandler.sendEmptyMessage(6);
        }
        else {
            this.owner.host.clearData();
        }
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if(this.owner.composite) {
            this.owner.uiHandler.sendEmptyMessage(6);
        }
        else {
            this.owner.host.clearData();
        }

        // Both codes must be zero, otherwise the packet topic is shown as the error text.
        if(packet.code == 0 && packet.errorCode == 0) {
            STKItem item = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload)).stocks.get(0);
            StockItemUtils.mergeItem(this.owner.stockItem, item);
            // Push subscription and range loading start only when category2 is null.
            if(this.owner.stockItem.category2 == null) {
                if(!this.owner.composite) {
                    PublishTelegram telegram = PublishTelegram.getInstance();
                    telegram.subscribe(telegram.getSuffixMarketCode(this.owner.stockItem.code, false), this.owner.stockItem.code);
                }

                // This guard keeps the data callback registered once, however often the query
                // succeeds.
                if(!NetworkManager.getInstance().containsPushListener(this.owner.dataCallback)) {
                    NetworkManager.getInstance().addPushListener(this.owner.dataCallback);
                }

                this.owner.requestRangeData();
            }
        }
        else {
            ToastUtility.showToast(this.owner.activity, packet.topic);
        }
    }
}
