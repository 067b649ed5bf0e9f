/*
 * Handles the reply to the legacy query made by StockBaseDataFragment.requestLegacyCompanyData.
 * The payload is decoded as UTF-8, and a result code is read from it. On failure the data is
 * dropped, the fragment is disabled and the topic is shown as a toast. On success the decoded
 * payload is parsed into an ADCompany. Both paths post message 0 so UiMessageCallback can update
 * the views.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class LegacyCompanyCallback implements ResponseHandler {
    final StockBaseDataFragment owner;

    LegacyCompanyCallback(StockBaseDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket telegramData) {
        owner.host.clearData();
        String resCode = ParserTelegram.parseCString(StockItemUtils.utf8Decode(telegramData.payload));

        // "000" marks a successful reply
        if (telegramData.code != 0 || telegramData.errorCode != 0
                || !resCode.equals("000")) {
            owner.enabled = false;
            // With companyData cleared and enabled false, UiMessageCallback hides the list and
            // shows the no-data label.
            owner.companyData = null;
            ToastUtility.showToast(owner.activity, telegramData.topic);
            Message msg = owner.uiHandler.obtainMessage();
            msg.what = 0;
            owner.uiHandler.sendMessage(msg);
            return;
        }

        if (StockBaseDataFragment.debug) {
            Log.d(StockBaseDataFragment.logTag, "telegramData.content=" + telegramData.symbol);
        }

        // The full decoded payload is parsed here, not the symbol field that the HTTP callback
        // uses.
        owner.companyData = ParserTelegram.parseAdCompany(StockItemUtils.utf8Decode(telegramData.payload));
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
