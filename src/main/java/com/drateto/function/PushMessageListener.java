/*
 * Receives push traffic for the list screen. A status string is passed to the host and, in custom
 * mode, may cause a redraw; binary push data is parsed into a stock item and sent to
 * cleanupHandler when the screen shows its code.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ByteUtility;

/**
 * 即時推播訊息監聽器
 */
class PushMessageListener implements DataListener {
    private final FinanceListManagerFragment2 screen;

    PushMessageListener(FinanceListManagerFragment2 screen) {
        this.screen = screen;
    }

    @Override
    public void onStatus(String sender, String message) {
        // The host gets every status message before any parsing, including ones that later fail to
        // parse.
        screen.host.attachActivity(screen.activity, message);
        
        // 解析訊息格式
        try {
            String[] segments = message.split(";");
            // The message is read as ";"-separated segments, where the second holds "@@"-separated
            // fields and the seventh field is a code. Any failure to split or index is caught and
            // only logged.
            String[] fields = segments[1].split("@@");
            
            // 檢查是否為當前關注的商品
            if (screen.config.getBoolean("Custom", false)) {
                if (screen.position != null) {
                    if (screen.position.containsKey(fields[6])) {
                        screen.refreshHandler.sendEmptyMessage(4);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onData(String sender, String message, byte[] data) {
        // 解析即時推播資料
        StockPage result = ParserTelegram.parseBytes(
                ParserType.PUSH, ByteUtility.copyBytes(data));
        // Only the first parsed stock is used. Its row index from position becomes msg.what and
        // the item goes in obj, so the receiver can tell which row to update.
        STKItem item = result.stocks.get(0);
        
        // 檢查是否為當前關注的商品
        if (screen.position != null && screen.position.containsKey(item.code)) {
            Message msg = new Message();
            msg.what = screen.position.getInt(item.code);
            msg.obj = item;
            screen.cleanupHandler.sendMessage(msg);
        }
    }
}
