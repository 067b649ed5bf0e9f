/*
 * Handles a server reply: it always clears host data, and only when code and errorCode are zero
 * and the symbol parses to "000" does it parse the symbol as a string array. On timeout it shows
 * the timeout text from props.
 */
package com.drateto.function;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

/**
 * 伺服器回應處理器
 */
class ServerResponseHandler implements ResponseHandler {
    private final FinanceListManagerFragment2 screen;

    ServerResponseHandler(FinanceListManagerFragment2 screen) {
        this.screen = screen;
    }

    @Override
    public void onMessage(ResponsePacket resp) {
        screen.host.clearData();
        
        String symbol = ParserTelegram.parseCString(resp.symbol);
        
        if (resp.code != 0 || resp.errorCode != 0 || !symbol.equals("000")) {
            return;
        }
        
        ParserTelegram.parseStringArray(resp.symbol);
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(screen.activity, 
                screen.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        screen.host.clearData();
    }
}
