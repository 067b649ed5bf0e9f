/*
 * Response handler for a tick query of MinutePriceStage3Fragment that parses ticks from the
 * packet's symbol field against the fragment's current STKItem. Only packets carrying the
 * fragment's tickRequestId are handled, and success needs both codes to be zero and the symbol
 * text to read "000". Parsed ticks have their volumes summed into lastTime and are posted as
 * message 7 for StateMessageHandler. An empty or failed parse, or bad codes, posts message 8, and
 * onClose posts a timeout message 8.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.TickData;

class TickDealQueryCallback implements ResponseHandler {
    final MinutePriceStage3Fragment owner;

    TickDealQueryCallback(MinutePriceStage3Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.type == owner.tickRequestId) {
            String protocol = ParserTelegram.parseCString(packet.symbol);
            if ((packet.code == 0) && (packet.errorCode == 0) && protocol.equals("000")) {
                TickData strikePriceTickData = ParserTelegram.parseTickWithItemAlt(packet.symbol, owner.stkItem2);

                // 解析tick錯誤、Tick資料為0筆
                if ((strikePriceTickData == null) || (strikePriceTickData.count <= 0)) {
                    Message msg = new Message();
                    msg.what = 8;
                    msg.obj = "QUERY_DEAL_NO_DATA";
                    owner.uiHandler.sendMessage(msg);
                } else {
                    owner.lastTime = 0;
                    // lastTime is reset, then set to the sum of the tick volumes: volumes 100, 250
                    // and 50 give 400. A non-numeric volume throws NumberFormatException.
                    for (int i = 0; i < strikePriceTickData.items.size(); i++) {
                        owner.lastTime += Long.parseLong(strikePriceTickData.items.get(i).volume);
                    }
                    // 更新tickData
                    Message msg = owner.uiHandler.obtainMessage();
                    msg.obj = strikePriceTickData;
                    msg.what = 7;
                    owner.uiHandler.sendMessage(msg);
                }
            } else {
                // 錯誤訊息
                String msgStr = String.format("gatewayCode=%s\npeterCode=%s", Integer.toString(packet.code), Integer.toString(packet.errorCode));
                Message msg = new Message();
                msg.what = 8;
                msg.obj = msgStr;
                owner.uiHandler.sendMessage(msg);
            }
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
