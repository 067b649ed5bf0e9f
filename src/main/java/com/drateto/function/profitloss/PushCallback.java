/*
 * Receives pushed updates for the fragment. onStatus passes the status text to
 * host.attachActivity. If the stock code found in that text is tracked, it re-feeds featureItems
 * to featuresAdapter and posts UI message 0. onData parses a push packet and forwards its first
 * stock to priceUpdateHandler, using the index from codeIndexBundle as the message's what.
 */
package com.drateto.function.profitloss;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

class PushCallback implements DataListener {
    final NativeRelateFragment fragment;

    PushCallback(NativeRelateFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onStatus(String topic, String msg) {
        fragment.host.attachActivity(fragment.activity, msg);

        try {
            // The status is read as the part after the first ';', split on "@@", with the code in
            // the seventh field. For example, "x;a@@b@@c@@d@@e@@f@@2330" checks "2330". A missing
            // part throws and is only printed.
            String[] arrays = msg.split(";");
            String[] values = arrays[1].split("@@");
            if (fragment.codeIndexBundle != null && fragment.codeIndexBundle.containsKey(values[6])) {
                fragment.featuresAdapter.setItems(fragment.featureItems);
                fragment.uiHandler.sendEmptyMessage(0);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onData(String topic, String key, byte[] data) {
        StockPage page = ParserTelegram.parseBytes(ParserType.PUSH, ConfigLoader
                .copyBytes(data));
        STKItem stock = page.stocks.get(0);

        // Only codes mapped in codeIndexBundle are forwarded. The mapped int becomes msg.what and
        // the STKItem travels as obj.
        if (fragment.codeIndexBundle.containsKey(stock.code)) {
            Message msg = new Message();
            msg.what = fragment.codeIndexBundle.getInt(stock.code);
            msg.obj = stock;
            fragment.priceUpdateHandler.sendMessage(msg);
        }
    }
}
