/*
 * Response handler for the stock item query of MinutePriceStage3Fragment. A packet matching
 * dealRequestId with both codes zero is parsed into its first STKItem, which is stored and loaded
 * into the fragment. If the fragment is not yet subscribed, the item is used to subscribe to live
 * updates and to register the fragment's push listener. Failures post message 8 with both codes,
 * every matching packet then posts 0, and a closed request posts 8 with a timeout key.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

/**
 * 電文_股票回應 callback
 *
 */
class StockItemQueryCallback implements ResponseHandler {
    final MinutePriceStage3Fragment owner;

    StockItemQueryCallback(MinutePriceStage3Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // requestID
        if (packet.type == owner.dealRequestId) {
            // gateway code、peter code
            if ((packet.errorCode == 0) && (packet.code == 0)) {
                new STKItem();
                // 解析股票
                STKItem stkItem = null;
                // Only the first parsed stock is used, parsed from a copy of the payload bytes.
                stkItem = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload)).stocks.get(0);
                if (stkItem != null) {
                    owner.stkItem2 = stkItem;
                    owner.loadItemFields();

                    // 是否訂閱source
                    if (!owner.subscribed) {
                        PublishTelegram publish = PublishTelegram.getInstance();
                        String suffixMarketCode = publish.getSuffixMarketCode(owner.stkItem2.code, false);
                        publish.subscribe(suffixMarketCode, owner.stkItem2.code);
                        NetworkManager manager = NetworkManager.getInstance();
                        // The push listener is added only when it is not already registered, so
                        // repeated queries do not add it twice.
                        if (!manager.containsPushListener(owner.networkListener)) manager.addPushListener(owner.networkListener);
                    }
                    // The old total moves to prevVolume before it is replaced: totals 1200 then
                    // 1500 leave prevVolume 1200 and totalVolume 1500, while a null volume leaves
                    // both at 1200.
                    owner.prevVolume = owner.totalVolume;
                    if (owner.stkItem2.volume != null) {
                        owner.totalVolume = Long.parseLong(owner.stkItem2.volume);
                    }
                }
            } else {
                // 錯誤訊息
                String statusStr = String.format("gatewayCode=%s\npeterCode=%s", Integer.toString(packet.code), Integer.toString(packet.errorCode));
                Message msg = new Message();
                msg.what = 8;
                msg.obj = statusStr;
                owner.uiHandler.sendMessage(msg);
            }
            // This is posted after both branches, so an error message 8 is followed by 0, which
            // shows the main layout again.
            Message msg = new Message();
            msg.what = 0;
            owner.uiHandler.sendMessage(msg);
        }
    }

    @Override
    public void onClose() {
        Message msg = new Message();
        msg.what = 8;
        msg.obj = "HANDLER_CALLBACK_TIMEOUT";
        owner.uiHandler.sendMessage(msg);
    }
}
