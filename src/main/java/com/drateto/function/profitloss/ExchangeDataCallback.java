/*
 * Receives StockDistributionFragment responses whose table is carried in the packet's symbol. On
 * success it parses the rows, hands them to both the statistics view and the table adapter, and
 * posts message 0. On a failure status or a closed connection it sets enabled to false, shows a
 * toast and still posts message 0, so ExchangeViewHandler can show the no-data state.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class ExchangeDataCallback implements ResponseHandler {
    final StockDistributionFragment owner;
    
    ExchangeDataCallback(StockDistributionFragment owner) { this.owner = owner; }
    
    @Override
    public void onMessage(final ResponsePacket telegramData) {
        // Runs on every response, before the status is checked.
        this.owner.host.clearData();
        // Success needs both codes to be zero and "000" to occur in symbol after index 0. A match
        // at index 0 counts as failure.
        if (telegramData.code == 0 && telegramData.errorCode == 0 && telegramData.symbol.indexOf("000") > 0) {
            if (StockDistributionFragment.debug) {
                Log.d(StockDistributionFragment.TAG, "telegramData.content=" + telegramData.payload);
            }
            // The same array is stored on the owner and given to both consumers, so they always
            // show the same rows.
            this.owner.dataRows = ParserTelegram.parseStringTable(telegramData.symbol);
            this.owner.statisticsView.setdata(this.owner.dataRows);
            this.owner.statisticsView.setSelectItem(this.owner.selectedIndex);
            this.owner.adapter.setData(this.owner.dataRows);
            this.owner.handler.sendEmptyMessage(0);
        } else {
            // dataRows is left as it was. With enabled false, ExchangeViewHandler shows the
            // no-data label only if there were no rows yet.
            this.owner.enabled = false;
            ToastUtility.showToast(this.owner.activity, telegramData.topic);
            final Message msg = this.owner.handler.obtainMessage();
            msg.what = 0;
            this.owner.handler.sendMessage(msg);
        }
    }
    
    @Override
    public void onClose() {
        this.owner.enabled = false;
        ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        final Message msg = this.owner.handler.obtainMessage();
        msg.what = 0;
        this.owner.handler.sendMessage(msg);
    }
}
