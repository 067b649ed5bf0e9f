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
 * The quote of DealVolumeFragment3's stock: it becomes the page's item, pushes are subscribed
 * outside composite pages, and the deal volumes are asked for next. Errors show as message 8.
 */
class StockItemQueryCallback2 implements ResponseHandler {
    final DealVolumeFragment3 owner;

    StockItemQueryCallback2(DealVolumeFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        if (response.type != owner.minuteTaskId) {
            return;
        }
        if (response.code == 0 && response.errorCode == 0) {
            STKItem item = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY,
                    ConfigLoader.copyBytes(response.payload)).stocks.get(0);
            if (item != null) {
                owner.stockItem = item;
                if (!owner.composite) {
                    PublishTelegram telegram = PublishTelegram.getInstance();
                    telegram.subscribe(telegram.getSuffixMarketCode(item.code, false), item.code);
                    if (!NetworkManager.getInstance().containsPushListener(owner.netListener)) {
                        NetworkManager.getInstance().addPushListener(owner.netListener);
                    }
                }
                owner.prevVolume = owner.lastVolume;
                if (item.volume != null) {
                    owner.lastVolume = Long.parseLong(item.volume);
                }
                owner.parsePrices();
                owner.requestDeal();
            }
        } else {
            sendError(owner, String.format("gatewayCode=%s\npeterCode=%s", response.code, response.errorCode));
        }
    }

    @Override
    public void onClose() {
        sendError(owner, "HANDLER_CALLBACK_TIMEOUT");
    }

    static void sendError(DealVolumeFragment3 owner, String text) {
        Message message = new Message();
        message.what = 8;
        message.obj = text;
        owner.uiHandler.sendMessage(message);
    }
}
