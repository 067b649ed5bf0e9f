/*
 * Handles the answer to a stock query: a successful response is parsed and its first stock passed
 * to frame.updateItem, and a failed one becomes a dialog message. In both cases the host data is
 * cleared and message 8 is queued. A closed connection shows a timeout toast instead.
 */
package com.drateto.function;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class StockDetailQueryCallback implements ResponseHandler {
    final StockDetailDoubleFrame frame;

    StockDetailQueryCallback(StockDetailDoubleFrame frame) {
        this.frame = frame;
    }

    @Override // ResponseHandler
    public void onMessage(ResponsePacket packet) {
        if (StockDetailDoubleFrame.debugEnabled) {
            Log.d("StockDetailFrameDouble", "query isExit=" + frame.destroyed);
        }
        // The flags are reset before the destroyed check, so they are cleared whether or not the
        // frame still exists.
        frame.isQuerying = false;
        frame.isFrameReady = true;
        if (!frame.destroyed) {
            // Success needs both code and errorCode to be 0; otherwise the packet topic is shown
            // as the dialog text through message 4.
            if (packet.code == 0 && packet.errorCode == 0) {
                byte[] bytes = ConfigLoader.copyBytes(packet.payload);
                StockPage telegramParser = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, bytes);
                STKItem stkItem = telegramParser.stocks.get(0);
                frame.updateItem(stkItem);
            } else {
                Message message = new Message();
                message.what = 4;
                message.obj = packet.topic;
                frame.messageHandler.sendMessage(message);
            }
            frame.host.clearData();
            frame.messageHandler.sendEmptyMessageDelayed(8, 0L);
        }
    }

    @Override // ResponseHandler
    public void onClose() {
        frame.isQuerying = false;
        frame.isFrameReady = true;
        ToastUtility.showToast(frame.activity, frame.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        frame.host.clearData();
    }
}
