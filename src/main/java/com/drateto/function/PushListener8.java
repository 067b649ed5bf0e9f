/*
 * Receives pushed quote data and parses it. When the first parsed stock has the controller's
 * current code, it is merged into the controller's item. The warrant flag is then recomputed, the
 * chart's current item is updated and message 100004 with the item is posted to the handler.
 */
package com.drateto.function;

import android.text.TextUtils;

import com.drateto.finance.chart.ChartDrawUtil;
import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;

class PushListener8 implements DataListener {

    final ChartController host;

    PushListener8(ChartController ref) {
        host = ref;
    }

    @Override
    public void onStatus(String s, String s1) {

    }

    @Override
    public void onData(String topic, String key, byte[] data) {

        final StockPage tele = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, data);
        final STKItem item = tele.stocks.get(0);

        if (item.code.equals(host.stkItem.code)) {
            StockItemUtils.mergeItem(host.stkItem, item);

            // An item counts as a warrant only if the config marks it so and its amount is present
            // and not "1".
            host.isWarrant = ConfigLoader.isWarrantItem(host.activity, host.stkItem)
                    && !TextUtils.isEmpty(host.stkItem.amount)
                    && !(host.stkItem.amount).equals("1");

            ChartDrawUtil.setCurrentItem(host.isWarrant, host.stkItem);
            host.handler.sendMessage(host.handler.obtainMessage(100004, host.stkItem));

        }
    }
}
