package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.TickData;
import com.drateto.variable.utility.ConfigLoader;

import java.util.ArrayList;

/**
 * The first page of ticks of DealVolumeFragment3 (RDX form): the rows, newest first, become
 * tickRows, from which the totals are counted; from then on pushed rows are merged in.
 */
class TickRdxCallback implements ResponseHandler {
    final DealVolumeFragment3 owner;

    TickRdxCallback(DealVolumeFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        if (response.type != owner.tickTaskId) {
            return;
        }
        if (response.code == 0 && response.errorCode == 0) {
            TickData data = parse(response);
            owner.tickRows = data != null && data.rawRows != null ? new ArrayList<String[]>(data.rawRows) : new ArrayList<String[]>();
            owner.dataLoaded = true;
            owner.calcTotalVolume();
            owner.uiHandler.sendEmptyMessage(7);
        } else {
            StockItemQueryCallback2.sendError(owner, String.format("gatewayCode=%s\npeterCode=%s", response.code, response.errorCode));
        }
    }

    TickData parse(ResponsePacket response) {
        return ParserTelegram.parseTickWithItem(ConfigLoader.bytesToString(response.payload), owner.stockItem);
    }

    @Override
    public void onClose() {
        StockItemQueryCallback2.sendError(owner, "HANDLER_CALLBACK_TIMEOUT");
    }
}
