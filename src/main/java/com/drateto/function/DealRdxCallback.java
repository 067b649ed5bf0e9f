package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;

/** The deal volume by price of DealVolumeFragment3 in its RDX (JSON "dv") form; see DealQueryCallback. */
class DealRdxCallback implements ResponseHandler {
    final DealVolumeFragment3 owner;

    DealRdxCallback(DealVolumeFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        if (response.type != owner.dealTaskId) {
            return;
        }
        if (response.code == 0 && response.errorCode == 0) {
            DealQueryCallback.load(owner, ParserTelegram.parseTickWithItemAlt(
                    ConfigLoader.bytesToString(response.payload), owner.stockItem));
        } else {
            StockItemQueryCallback2.sendError(owner, String.format("gatewayCode=%s\npeterCode=%s", response.code, response.errorCode));
        }
    }

    @Override
    public void onClose() {
        StockItemQueryCallback2.sendError(owner, "HANDLER_CALLBACK_TIMEOUT");
    }
}
