/*
 * Receives raw push frames from NetworkManager, parses each into a stock page and forwards its
 * first stock to StockPushWebView's handler as message 3. It forwards only when that stock's code
 * is in the subscribed stockCodes and it carries a deal or extraA value.
 */
package com.drateto.trade.view;

import android.os.Message;
import android.text.TextUtils;

import com.drateto.network.DataListener;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.variable.object.STKItem;

class PushListener implements DataListener {
    final StockPushWebView host;

    PushListener(StockPushWebView wv){
        host = wv;
    }

    @Override
    public void onData(String msgType, String nid, byte[] body) {
        // The body is decoded to text only for logging, and only when the log level is above zero.
        if (DratetoLog.getLogLevel() > 0)
            DratetoLog.debug(com.drateto.finance.sqlite.util.FileStore.bytesToString(body));
        com.drateto.telegram.parser.StockPage parser = ParserTelegram
                .parseBytes(ParserType.PUSH, body);
        // Only the first parsed stock of each frame is considered.
        STKItem stock = parser.stocks
                .get(0);
        // stockCodes must already be set, which holds because subscribePush registers this
        // listener only after the codes are assigned; a code listed twice posts the same item
        // twice.
        for (int i = 0; i < host.stockCodes.length; i++) {
            if (host.stockCodes[i] != null
                    && stock != null
                    && host.stockCodes[i].equals(stock.code)) {
                // An item is forwarded when either deal or extraA is non-empty; an update with
                // neither is dropped.
                if (!TextUtils.isEmpty(stock.deal)
                        && !TextUtils.equals(stock.deal, "")
                        || (!TextUtils.isEmpty(stock.extraA) && !TextUtils
                        .equals(stock.extraA, ""))) {
                    // Posting through the handler moves the page update onto the handler's thread
                    // instead of the network callback's thread.
                    Message msg = Message.obtain();
                    msg.obj = stock;
                    msg.what = 3;
                    host.handler.sendMessage(msg);
                }
            }
        }
    }

    @Override
    public void onStatus(String topic, String status) {

    }
}
