package com.drateto.trade.order;

import android.os.Bundle;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;

class FoeFileCallback implements ResponseHandler {
    final FuturesOptionsBaseTrade trade;

    FoeFileCallback(FuturesOptionsBaseTrade trade) {
        this.trade = trade;
    }

    @Override
    public void onMessage(ResponsePacket r) {
        if (r.isSuccess()) {
            Bundle bundle = ParserTelegram.parseBundle(r.payload);
            if (this.trade.saveFileIfValid(bundle.getString("NAME"), bundle.getByte("STATUS"), bundle.getByteArray("VERSION"), bundle.getByteArray("DATA"))) {
                this.trade.loadCommonFoeConfig();
            }
        }
    }

    @Override
    public void onClose() {
    }
}
