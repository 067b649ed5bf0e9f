/*
 * Handles the reply to the stock query sent by PublishQueryClickListener, reaching the frame
 * through that listener. A successful reply with a non-null first parsed stock sends the list to
 * the frame's page view as a StockDetail event. A successful reply with no usable stock shows the
 * GetStockOptionInfoError text, and a non-zero code or errorCode shows the packet's topic. A
 * closed connection shows the timeout text. The progress indicator is dismissed on every path.
 */
package com.drateto.trade.order;

import android.os.Bundle;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class StockDetailTelegramCallback implements ResponseHandler {
    final PublishQueryClickListener listener;

    StockDetailTelegramCallback(PublishQueryClickListener publishQueryClickListener) {
        this.listener = publishQueryClickListener;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        this.listener.frame.accountManager.loginHelper.dismissProgress();
        // Both code and errorCode must be 0 to count as success. Any other value falls through to
        // the topic toast at the end.
        if (packet.code == 0 && packet.errorCode == 0) {
            // The payload is passed through ConfigLoader.copyBytes before
            // ParserTelegram.parseBytes reads it as a QUERY reply.
            ArrayList<STKItem> result = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(packet.payload)).stocks;
            // The list must be non-null, non-empty and have a non-null first element. Otherwise
            // the parsed result counts as an error.
            if (result != null && !result.isEmpty() && result.get(0) != null) {
                Bundle data = new Bundle();
                data.putString("FunctionType", "EventManager");
                data.putString("FunctionEvent", "StockDetail");
                Bundle config = new Bundle();
                // The whole parsed list goes in as "ItemSet" with "ItemPosition" 0, nested under
                // "Config" in the event bundle.
                config.putParcelableArrayList("ItemSet", result);
                config.putInt("ItemPosition", 0);
                data.putBundle("Config", config);
                this.listener.frame.pageView.restoreState(data);
                // Returning here keeps the error toast below from appearing after a successful
                // hand-off.
                return;
            }
            ToastUtility.showToast(this.listener.frame.activity, this.listener.frame.messageProperties
                    .getProperty("GetStockOptionInfoError"));
            return;
        }
        ToastUtility.showToast(this.listener.frame.activity, packet.topic);
    }

    @Override
    public void onClose() {
        // The timeout text is shown before the progress is dismissed.
        ToastUtility.showToast(this.listener.frame.activity,
                this.listener.frame.messageProperties.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.listener.frame.accountManager.loginHelper.dismissProgress();
    }
}
