/*
 * Receives the streamed response requested by requestMonthRevenueStreamed. It decodes the payload
 * and checks the status codes and the leading sub-command. On failure it disables the fragment and
 * clears portfolio; on success it parses the payload into portfolio and binds it to the list
 * adapter. Both paths end with a handler message so the view redraws.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class PortfolioRawTelegramListener implements ResponseHandler {
    final PortfolioMonthFragment fragment;

    PortfolioRawTelegramListener(PortfolioMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket telegramData) {
        // Host data is cleared before either path runs.
        this.fragment.host.clearData();
        String content = StockItemUtils.utf8Decode(telegramData.payload);
        String subCmd = ParserTelegram.parseCString(content);

        // Any non-zero code or errorCode, or a sub-command other than "000", counts as failure,
        // and the topic text is shown as the toast.
        if (telegramData.code != 0 || telegramData.errorCode != 0 || !subCmd.equals("000")) {
            this.fragment.enabled = false;
            this.fragment.portfolio = null;

            ToastUtility.showToast(this.fragment.activity, telegramData.topic);

            Message msg = this.fragment.uiHandler.obtainMessage();
            msg.what = 0;
            this.fragment.uiHandler.sendMessage(msg);

            return;
        }

        if (PortfolioMonthFragment.debug) {
            Log.d(PortfolioMonthFragment.TAG, "telegramData.content=" + telegramData.symbol);
        }

        this.fragment.portfolio = ParserTelegram.parsePmPortfolio(StockItemUtils.utf8Decode(telegramData.payload));
        this.fragment.dataAdapter.setPortfolio(this.fragment.portfolio);
        this.fragment.uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void onClose() {
        // A closed connection is treated as a timeout: the fragment is disabled, the timeout text
        // is toasted and a redraw is still posted.
        this.fragment.enabled = false;
        ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = this.fragment.uiHandler.obtainMessage();
        msg.what = 0;
        this.fragment.uiHandler.sendMessage(msg);
    }
}
