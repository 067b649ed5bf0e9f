package com.drateto.function;

import android.text.TextUtils;

import com.drateto.finance.chart.ChartDrawUtil;
import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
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

        final ParserTelegram tele = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, data);
        final STKItem item = tele.items.get(0);

        if (item.code.equals(host.currentItem.code)) {
            StockItemUtils.mergeItem(host.currentItem, item);

            host.isWarrant = ConfigLoader.isWarrantItem(host.activity, host.currentItem)
                    && !TextUtils.isEmpty(host.currentItem.amount)
                    && !(host.currentItem.amount).equals("1");

            ChartDrawUtil.setCurrentItem(host.isWarrant, host.currentItem);
            host.messageHandler.sendMessage(host.messageHandler.obtainMessage(100004, host.currentItem));

        }
    }
}
