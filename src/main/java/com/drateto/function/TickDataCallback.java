package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.TickData;
import com.drateto.variable.utility.ToastUtility;

/**
 * Handles the reply to TransactionDetailFragment3's tick request: the payload parser is chosen by
 * the request code echoed in errorMessage, as in the other transaction detail pages. The parsed
 * ticks replace the fragment's data, the list (7) and page bar (8) are refreshed and the request
 * ends (1).
 */
class TickDataCallback implements ResponseHandler {
    final TransactionDetailFragment3 owner;

    TickDataCallback(TransactionDetailFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        if (response.code == 0 && response.errorCode == 0) {
            TickData data = null;
            if ("GETTICK".equals(response.errorMessage)) {
                data = ParserTelegram.parseTick(response.payload);
            } else if ("GETETICK".equals(response.errorMessage)) {
                data = ParserTelegram.parseTickAlt(response.payload);
            }
            if (data != null) {
                owner.lastIndex = data.index;
                owner.pageTotal = data.count;
                owner.tickData = data;
                owner.dataEnabled = true;
                owner.handler.sendEmptyMessage(7);
                // Only the today view has the page bar.
                if (owner.todayMode) {
                    owner.handler.sendEmptyMessage(8);
                }
            }
        } else {
            ToastUtility.showToast(owner.activity, response.topic);
        }
        owner.handler.sendEmptyMessage(1);
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.handler.sendEmptyMessage(1);
    }
}
