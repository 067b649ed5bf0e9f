/*
 * Receives pushed quote data and takes the first stock parsed from the PUSH payload. When its code
 * matches the selected stock, it merges the data into stkItem8 and refreshes the stock info on the
 * UI thread through UiRefreshTask. It also sets pendingFlag, which lets the next poll tick query
 * NC data.
 */
package com.drateto.function;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;

class PushListener2 implements DataListener {
    final RtDiagramFragment host;

    PushListener2(RtDiagramFragment fragment) {
        host = fragment;
    }

    @Override
    public void onStatus(String symbol, String status) {
    }

    @Override
    public void onData(String payloadType, String payloadVersion, byte[] payload) {
        STKItem response = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, payload).stocks.get(0);
        // Pushes for any other code are ignored and leave pendingFlag unchanged.
        if (response.code.equals(host.stkItem8.code)) {
            StockItemUtils.mergeItem(host.stkItem8, response);
            host.activity.runOnUiThread(new UiRefreshTask(this));
            host.pendingFlag = true;
        }
    }
}
