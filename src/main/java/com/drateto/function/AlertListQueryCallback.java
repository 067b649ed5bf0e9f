package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

/**
 * Handles the reply for the 104 list. It fills itemGroups[3] and sends the names to messageHandler case
 * 104, which hides loading.
 */
class AlertListQueryCallback implements ResponseHandler {
    final AlertSettingFragment owner;

    AlertListQueryCallback(AlertSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.errorCode == 0 && packet.code == 0) {
            StockPage page = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));
            this.owner.historyItems = page.stocks;
            this.owner.selectedItems = this.owner.historyItems;
            // An empty reply gives an empty names array.
            String[] names = new String[this.owner.historyItems.size()];

            for (int i = 0; i < this.owner.historyItems.size(); ++i) {
                names[i] = this.owner.historyItems.get(i).name;
            }

            // New lists go in at index 0 and older ones are not removed. ListItemClickListener
            // reads index 0 for 104, so taps always hit the newest list.
            this.owner.itemGroups[3].insertItem(0, this.owner.historyItems);
            this.owner.messageHandler.sendMessage(Message.obtain(this.owner.messageHandler, 104, names));
        } else {
            // On failure loading is hidden here, because no 104 message is sent.
            ToastUtility.showToast(this.owner.activity, packet.topic);
            this.owner.host.clearData();
        }

    }

    @Override
    public void onClose() {
        this.owner.messageHandler.sendMessage(Message.obtain(this.owner.messageHandler, 104, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT", "與伺服器交換資料逾時!")));
    }
}
