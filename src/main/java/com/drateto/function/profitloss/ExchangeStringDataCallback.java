/*
 * Handles StockDistributionFragment responses whose content is the UTF-8 decoded payload. The
 * status string comes from ParserTelegram.parseCString on that text. When it equals "000" and both
 * codes are zero, the parsed table goes to the statistics view and the adapter, and message 0 is
 * posted. On failure it also clears dataRows in both consumers, so together with enabled set to
 * false, ExchangeViewHandler shows the no-data label.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class ExchangeStringDataCallback implements ResponseHandler {
    final StockDistributionFragment owner;
    
    ExchangeStringDataCallback(StockDistributionFragment owner) { this.owner = owner; }
    
    @Override
    public void onMessage(final ResponsePacket telegramData) {
        this.owner.host.clearData();
        // The payload is decoded once here for the status and again below for the table.
        final String errorStr = ParserTelegram.parseCString(StockItemUtils.utf8Decode(telegramData.payload));
        if (telegramData.code == 0 && telegramData.errorCode == 0 && errorStr.equals("000")) {
            if (StockDistributionFragment.debug) {
                Log.d(StockDistributionFragment.TAG, "telegramData.content=" + telegramData.payload);
            }
            this.owner.dataRows = ParserTelegram.parseStringTable(StockItemUtils.utf8Decode(telegramData.payload));
            this.owner.statisticsView.setdata(this.owner.dataRows);
            this.owner.statisticsView.setSelectItem(this.owner.selectedIndex);
            this.owner.adapter.setData(this.owner.dataRows);
            this.owner.handler.sendEmptyMessage(0);
        } else {
            this.owner.enabled = false;
            // Clearing dataRows together with enabled is what makes ExchangeViewHandler take its
            // no-data branch. With enabled still true, that handler would leave the screen
            // unchanged.
            this.owner.dataRows = null;
            this.owner.statisticsView.setdata(this.owner.dataRows);
            this.owner.statisticsView.setSelectItem(this.owner.selectedIndex);
            this.owner.adapter.setData(this.owner.dataRows);
            ToastUtility.showToast(this.owner.activity, telegramData.topic);
            final Message msg = this.owner.handler.obtainMessage();
            msg.what = 0;
            this.owner.handler.sendMessage(msg);
        }
    }
    
    /**
     * A timeout keeps any earlier dataRows, so the view handler goes on showing the old rows
     * rather than the no-data label.
     */
    @Override
    public void onClose() {
        this.owner.enabled = false;
        ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        final Message msg = this.owner.handler.obtainMessage();
        msg.what = 0;
        this.owner.handler.sendMessage(msg);
    }
}
