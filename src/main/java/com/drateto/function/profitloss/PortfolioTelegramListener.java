/*
 * Receives the single HTTP response from requestMonthRevenue. Unlike the streamed listener, it
 * reads symbol as the body. A bad status disables the fragment and toasts the topic; a good one
 * parses symbol into portfolio, binds it to the adapter and posts a redraw.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class PortfolioTelegramListener implements ResponseHandler {
    final PortfolioMonthFragment fragment;

    PortfolioTelegramListener(PortfolioMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket telegramData) {
        this.fragment.host.clearData();

        // "000" must appear in symbol after its first character, so an indexOf of -1 or 0 both
        // fail. This failure path leaves the previous portfolio in place.
        if (telegramData.code != 0 || telegramData.errorCode != 0 || telegramData.symbol.indexOf("000") <= 0) {
            this.fragment.enabled = false;
            ToastUtility.showToast(this.fragment.activity, telegramData.topic);

            Message msg = this.fragment.uiHandler.obtainMessage();
            msg.what = 0;
            this.fragment.uiHandler.sendMessage(msg);

            return;
        }

        if (PortfolioMonthFragment.debug) {
            Log.d(PortfolioMonthFragment.TAG, "telegramData.content=" + telegramData.symbol);
        }

        this.fragment.portfolio = ParserTelegram.parsePmPortfolio(telegramData.symbol);
        this.fragment.dataAdapter.setPortfolio(this.fragment.portfolio);
        this.fragment.uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void onClose() {
        // Same timeout handling as the streamed listener.
        this.fragment.enabled = false;
        ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = this.fragment.uiHandler.obtainMessage();
        msg.what = 0;
        this.fragment.uiHandler.sendMessage(msg);
    }
}
