/*
 * Receives the server reply to an option query started by StockListView and turns it into handler
 * messages for the UI. A good reply is decoded as text and parsed against the id and title at the
 * view's selectedIndex. A non-empty result is sent as message 6 carrying the parsed info, and
 * anything else is sent as message 7. A failed reply or a closed connection also sends message 7,
 * shows a toast and hides the progress overlay.
 */
package com.drateto.function.search;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.ExtendedInfo;
import com.drateto.variable.utility.ToastUtility;

class OptionQueryCallback implements ResponseHandler {

    final StockListView stockListView;

    OptionQueryCallback(StockListView stockListView) {
        this.stockListView = stockListView;
    }


    @Override
    public void onMessage(ResponsePacket responsePacket) {
        if (responsePacket.code == 0 && responsePacket.errorCode == 0) {
            ExtendedInfo info;
            try {
                String content = new String(responsePacket.payload);
                // selectedIndex is read when the reply arrives, so a page switch made before then
                // changes which id and title are used.
                info = ParserTelegram.parseExtendedInfoWithColumns(content, stockListView.ids[stockListView.selectedIndex], stockListView.titles[stockListView.selectedIndex]);
            } catch (Exception e) {
                e.getStackTrace();
                // Any parse exception leaves info null, which routes to the message 7 branch
                // below.
                info = null;
            }

            if (info != null && info.names.size() > 0) {
                Message msg = Message.obtain();
                msg.what = 6;
                msg.obj = info;
                stockListView.handler.sendMessage(msg);
            } else {
                Message msg = Message.obtain();
                msg.what = 7;
                stockListView.handler.sendMessage(msg);
            }

            // Passing true posts the hide message with a 200 ms delay instead of at once.
            StockListView.setProgressVisible(stockListView, true);
        } else {
            Message msg = Message.obtain();
            msg.what = 7;
            stockListView.handler.sendMessage(msg);
            ToastUtility.showToast(stockListView.activity, responsePacket.topic);
            stockListView.hideProgress();
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(stockListView.activity,
                stockListView.strings.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = Message.obtain();
        msg.what = 7;
        stockListView.handler.sendMessage(msg);
        stockListView.hideProgress();
    }
}
