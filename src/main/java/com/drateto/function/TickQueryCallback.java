/*
 * Response handler for the tick detail query of MinutePriceStage3Fragment that parses ticks from a
 * copy of the packet payload. Packets with another request id are ignored. Non-zero codes post
 * message 8 with both codes, as does a null parse or a negative count. Otherwise the volumes are
 * summed into lastTime and the TickData is posted as message 7, and onClose posts a timeout
 * message 8.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.TickData;
import com.drateto.variable.utility.ConfigLoader;

/**
 * 電文_tick(明細)回應 callback
 *
 */
class TickQueryCallback implements ResponseHandler {
    final MinutePriceStage3Fragment owner;

    TickQueryCallback(MinutePriceStage3Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // requestID
        if (packet.type == owner.tickRequestId) {
            // gateway code、peter code
            if ((packet.code == 0) && (packet.errorCode == 0)) {
                TickData tickData = ParserTelegram.parseTickRaw(ConfigLoader.copyBytes(packet.payload));

                // 解析tick錯誤、Tick資料筆數小於0
                if ((tickData == null) || (tickData.count < 0)) {
                    Message msg = new Message();
                    msg.what = 8;
                    msg.obj = "QUERY_DEAL_NO_DATA";
                    owner.uiHandler.sendMessage(msg);
                } else {
                    owner.lastTime = 0;
                    // The volumes are summed; for example, 30 and 70 set lastTime to 100.
                    for (int i = 0; i < tickData.items.size(); i++) {
                        owner.lastTime += Long.parseLong(tickData.items.get(i).volume);
                    }
                    // 更新tickData
                    Message msg = owner.uiHandler.obtainMessage();
                    msg.obj = tickData;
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
