/*
 * Receives replies to the polling query that PublishRequestHandler sends. When code and error code
 * are zero and the type matches the fragment's requestId, it posts the first parsed NCData to the
 * fragment's UI handler. It clears ncRequested on every reply and on close, so the next poll tick
 * can send a new query.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.NCData;
import com.drateto.variable.utility.ConfigLoader;

class PublishCallback implements ResponseHandler {
    final PublishRequestHandler host;

    PublishCallback(PublishRequestHandler requestHandler) {
        host = requestHandler;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        host.host.ncRequested = false;
        if (packet.code == 0 && packet.errorCode == 0 && packet.type == host.host.requestId) {
            byte[] payload = ConfigLoader.copyBytes(packet.payload);
            // Any exception from parsing, or from get(0) on an empty list, is swallowed and leaves
            // the current NC data unchanged.
            try {
                NCData ncData = ParserTelegram.parseNcData(host.host.stkItem8, payload).get(0);
                // Entries without keys are dropped. Others go to the UI as message 3 when the
                // fragment has no ncData yet, and as message 4, a merge, otherwise.
                if (ncData.keys != null && ncData.keys.size() != 0) {
                    Message message = new Message();
                    message.what = host.host.ncData == null ? 3 : 4;
                    message.obj = ncData;
                    host.host.uiHandler.sendMessage(message);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClose() {
        host.host.ncRequested = false;
    }
}
