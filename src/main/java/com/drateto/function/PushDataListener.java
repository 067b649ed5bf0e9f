/*
 * Receives pushes for the fragment. onStatus parses a status line and, in Custom mode, posts code
 * 4 to mainHandler when the key it names is in positions. onData parses a PUSH telegram and
 * forwards its first stock to refreshHandler, setting what to that stock's row index from
 * positions. Stocks missing from positions are ignored.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

/**
 * Receives push data telegrams and dispatches price updates to the UI.
 */
class PushDataListener implements DataListener {
    final FinanceListManagerFragment stockList;

    PushDataListener(FinanceListManagerFragment stockList) {
        this.stockList = stockList;
    }

    /**
     * Called when a push status telegram is received; refreshes the list when the status concerns a listed item.
     *
     * @param message the raw status message
     */
    @Override
    public void onStatus(String code, String message)
    {
        this.stockList.host.attachActivity(stockList.activity, message);

        try
        {
            // Expects at least two ';'-separated parts, the second split on '@@' with index 6 used
            // as the positions key. A shorter message throws, and the exception is only logged.
            String[] fields = message.split(";");
            fields = fields[1].split("@@");

            if ((this.stockList.config.getBoolean("Custom", false)) &&
                    (this.stockList.positions != null) && (this.stockList.positions.containsKey(fields[6]))) {
                this.stockList.mainHandler.sendEmptyMessage(4);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onData(String status, String topic, byte[] data) {
        // The data is copied before parsing, and only the first parsed stock is used.
        StockPage pageInfo = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, ConfigLoader.copyBytes(data));
        STKItem stkItem = pageInfo.stocks.get(0);

        if (this.stockList.positions != null && this.stockList.positions.containsKey(stkItem.code)) {
            Message message = new Message();
            // The row index travels in message.what, which PushUpdateHandler reads as the group
            // position.
            message.what = this.stockList.positions.getInt(stkItem.code);
            message.obj = stkItem;

            this.stockList.refreshHandler.sendMessage(message);
        }
    }
}
