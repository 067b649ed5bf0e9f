package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class StockQueryCallback implements ResponseHandler {
    final AlertListAdapter owner;

    StockQueryCallback(AlertListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // A non-zero code or a non-zero errorCode counts as failure and stops before parsing.
        if (!(packet.code == 0 && packet.errorCode == 0)) {
            ToastUtility.showToast(owner.owner.activity, owner.owner.props.getProperty("GetStockError"));
            owner.owner.host.clearData();
            return;
        }
        new STKItem();
        StockPage stockPage = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));
        // Only a positive pageIndex reads stocks.get(0); zero or less is treated like an error and
        // shows GetStockError.
        if (stockPage.pageIndex > 0) {
            STKItem stock = stockPage.stocks.get(0);
            Message message = new Message();
            message.what = 5;
            message.obj = stock;
            owner.owner.uiHandler.sendMessage(message);
            // The success path returns here without clearing the host data, unlike every other
            // path.
            return;
        }
        ToastUtility.showToast(owner.owner.activity, owner.owner.props.getProperty("GetStockError"));
        owner.owner.host.clearData();
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.owner.activity, owner.owner.props.getProperty("GetStockTimeout"));
        owner.owner.host.clearData();
    }
}
