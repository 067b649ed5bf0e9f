/*
 * Handles the reply to the HTTP company-data request made by
 * StockBaseDataFragment.requestCompanyData. On failure it disables the fragment and shows the
 * reply's topic as a toast. On success it parses the symbol text into an ADCompany and hands it to
 * the adapter. Both paths post message 0 to uiHandler, where UiMessageCallback decides whether the
 * list or the no-data label is shown.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class CompanyTelegramCallback implements ResponseHandler {
    final StockBaseDataFragment owner;

    CompanyTelegramCallback(StockBaseDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket telegramData) {
        // The host's data is cleared on every reply, whether it succeeds or fails.
        owner.host.clearData();
        // Counts as failure when either status field is nonzero, or when "000" does not occur in
        // symbol after its first character (indexOf gives -1 or 0).
        if (telegramData.code != 0 || telegramData.errorCode != 0
                || telegramData.symbol.indexOf("000") <= 0) {
            owner.enabled = false;
            ToastUtility.showToast(owner.activity, telegramData.topic);
            Message msg = owner.uiHandler.obtainMessage();
            msg.what = 0;
            owner.uiHandler.sendMessage(msg);
            return;
        }

        if (StockBaseDataFragment.debug) {
            Log.d(StockBaseDataFragment.logTag, "telegramData.content=" + telegramData.symbol);
        }
        owner.companyData = ParserTelegram.parseAdCompany(telegramData.symbol);
        owner.listAdapter.setData(owner.companyData);
        owner.uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void onClose() {
        // No data arrives here. Setting enabled to false lets UiMessageCallback show the no-data
        // label if nothing was loaded earlier.
        owner.enabled = false;
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = owner.uiHandler.obtainMessage();
        msg.what = 0;
        owner.uiHandler.sendMessage(msg);
    }
}
