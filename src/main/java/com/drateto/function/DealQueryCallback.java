package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.TickData;
import com.drateto.variable.utility.ConfigLoader;

/**
 * The deal volume by price of DealVolumeFragment3 from the quote server: the price levels are
 * loaded and the ticks asked for next. No rows show "QUERY_DEAL_NO_DATA".
 */
class DealQueryCallback implements ResponseHandler {
    final DealVolumeFragment3 owner;

    DealQueryCallback(DealVolumeFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        if (response.type != owner.dealTaskId) {
            return;
        }
        if (response.code == 0 && response.errorCode == 0) {
            load(owner, ParserTelegram.parseTickRaw(ConfigLoader.copyBytes(response.payload)));
        } else {
            StockItemQueryCallback2.sendError(owner, String.format("gatewayCode=%s\npeterCode=%s", response.code, response.errorCode));
        }
    }

    @Override
    public void onClose() {
        StockItemQueryCallback2.sendError(owner, "HANDLER_CALLBACK_TIMEOUT");
    }

    static void load(DealVolumeFragment3 owner, TickData data) {
        if (data != null && data.items != null && data.items.size() > 0) {
            owner.tickData = data;
            owner.loadTickItems();
            owner.requestTicks();
        } else {
            StockItemQueryCallback2.sendError(owner, "QUERY_DEAL_NO_DATA");
        }
    }
}
