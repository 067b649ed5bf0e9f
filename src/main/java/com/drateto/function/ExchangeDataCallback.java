/*
 * Network callback for an exchange request: a reply and a closed connection both clear the host's
 * data, and a close also shows the timeout toast.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class ExchangeDataCallback implements ResponseHandler {
    final FinanceListManagerFragment owner;

    ExchangeDataCallback(FinanceListManagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket data) {
        this.owner.host.clearData();
        String result = ParserTelegram.parseCString(data.symbol);
        // Only a zero code, a zero error code and a "000" result from the symbol field count as
        // success.
        if (data.code == 0 && data.errorCode == 0 && result.equals("000")) {
            ParserTelegram.parseStringArray(data.symbol);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.owner.host.clearData();
    }
}
