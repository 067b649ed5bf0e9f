/*
 * Receives the RDX financial-ratio response for FinancialRatioFragment, clears the host's data,
 * parses the symbol text into the fragment's profitLoss and profitLossCopy, and posts message 0
 * carrying the parsed object to the fragment's handler. Error responses and closed connections
 * show a toast and post message 0 with no object, so the handler receives message 0 on every
 * outcome.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.utility.ToastUtility;

class ProfitLossCallback2 implements ResponseHandler {

    final FinancialRatioFragment fragment;

    ProfitLossCallback2(FinancialRatioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket telegramData) {

        this.fragment.host.clearData();
        // Success needs both codes to be 0 and "000" at index 1 or later; "000" at index 0 gives 0
        // and a missing "000" gives -1, and both take the error branch.
        if (telegramData.code != 0 || telegramData.errorCode != 0 ||
                telegramData.symbol.indexOf("000") <= 0) {
                ToastUtility.showToast(this.fragment.activity, telegramData.topic);
                Message msg = this.fragment.handler.obtainMessage();
                msg.what = 0;
                this.fragment.handler.sendMessage(msg);
                return;
            }
            if (FinancialRatioFragment.DEBUG)
                Log.d(FinancialRatioFragment.TAG, "telegramData.content=" + telegramData.symbol);
            NativeProfitLoss profitLoss = ParserTelegram.parseProfitLossC(telegramData.symbol);
            this.fragment.profitLoss = ParserTelegram.parseProfitLossC(telegramData.symbol);
            this.fragment.profitLossCopy = ParserTelegram.parseProfitLossC(telegramData.symbol);
            Message msg = this.fragment.handler.obtainMessage();
            msg.what = 0;
            msg.obj = profitLoss;
            this.fragment.handler.sendMessage(msg);
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = this.fragment.handler.obtainMessage();
        msg.what = 0;
        this.fragment.handler.sendMessage(msg);
    }
}
