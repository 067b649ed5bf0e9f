/*
 * Handles the reply to the NC query sent by the push refresh handler. Every reply or timeout
 * clears ncLoading, so the next tick may query again. Errors, replies for another request id and
 * parse failures are dropped silently. Parsed data with at least one key goes to the UI handler as
 * message 3 when no data is loaded yet, and as message 4 to be merged otherwise.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.NCData;
import com.drateto.variable.utility.ConfigLoader;

class RefreshCallback implements ResponseHandler {
    final PushRefreshHandler owner;

    RefreshCallback(PushRefreshHandler handler) {
        super();
        this.owner = handler;
    }

    @Override
    public void onClose() {
        this.owner.owner.ncLoading = false;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        this.owner.owner.ncLoading = false;
        if(packet.code != 0 || packet.errorCode != 0 || packet.type != this.owner.owner.ncRequestId) {
            return;
        }

        byte[] bytes = ConfigLoader.copyBytes(packet.payload);
        try {
            NCData data = ParserTelegram.parseNcData(this.owner.owner.stockItem, bytes).get(0);
            // Data whose keys are null or empty posts nothing.
            if(data.keys != null) {
                if(data.keys.size() == 0) {
                    return;
                }

                Message message = new Message();
                message.what = this.owner.owner.ncData == null ? 3 : 4;
                message.obj = data;
                this.owner.owner.uiHandler.sendMessage(message);
            }
        }
        catch(Exception e) {
        }
    }
}
