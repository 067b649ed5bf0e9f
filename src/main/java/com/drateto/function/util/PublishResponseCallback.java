/*
 * Handles the reply to the add-custom search. On success it parses a StockPage into
 * AddCustomDialog.config. If the page has results, it calls onFinish, stores the items in
 * CustomListManager.stockItems and passes them to onItemsLoaded. An empty page and a closed
 * connection go to AddCustomDialog.handler as messages. An error reply shows the packet topic and
 * calls onFinish.
 */
package com.drateto.function.util;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class PublishResponseCallback implements ResponseHandler {
    final PublishClickListener owner;

    PublishResponseCallback(final PublishClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code == 0 && packet.errorCode == 0) {
            AddCustomDialog.config = new StockPage();
            AddCustomDialog.config = ParserTelegram.parseStockPage(ConfigLoader.copyBytes(packet.payload));

            if (AddCustomDialog.config.pageIndex > 0) {
                // With no callback set, a non-empty result is parsed into config but neither
                // stored nor delivered.
                if(AddCustomDialog.callback != null) {
                    AddCustomDialog.callback.onFinish();
                    CustomListManager.stockItems = AddCustomDialog.config.items;
                    AddCustomDialog.callback.onItemsLoaded(AddCustomDialog.config.items);
                }
            } else {
                AddCustomDialog.handler.sendEmptyMessage(1);
            }
        } else {
            ToastUtility.showToast(owner.activity, packet.topic);
            if (AddCustomDialog.callback != null) {
                AddCustomDialog.callback.onFinish();
            }
        }
    }

    @Override
    public void onClose() {
        Message m = Message.obtain();
        m.what = 0;
        // The timeout text travels as the message object, with an empty string as the default.
        m.obj = ConfigLoader.loadMessageProperties(owner.activity).getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT", "");
        AddCustomDialog.handler.sendMessage(m);
    }
}
