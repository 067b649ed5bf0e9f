/*
 * Handles the reply to the RDX HTTP query. A successful reply's symbol text is parsed into the
 * fragment's stock list; a failure or closed connection disables the fragment and shows a toast.
 * Each path sends message 0 to the fragment's handler, which redraws from stockList and enabled.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class TreasuryStockPlainCallback implements ResponseHandler
{
    final TreasuryStockFragment fragment;
    
    TreasuryStockPlainCallback(TreasuryStockFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onMessage(ResponsePacket responsePacket)
    {
        // Host data is cleared for every reply before it is checked.
        fragment.host.clearData();
        if (responsePacket.code == 0 && responsePacket.errorCode == 0
                && responsePacket.symbol.indexOf("000") > 0)
        {
            if (TreasuryStockFragment.debug)
                Log.d(TreasuryStockFragment.TAG, "telegramData.content=" + responsePacket.symbol);
            // The whole symbol text, status included, is handed to the list parser.
            fragment.stockList = ParserTelegram
                    .parseTreasuryStockList(responsePacket.symbol);
            fragment.handler.sendEmptyMessage(0);
        }
        else
        {
            // stockList is not cleared here, so the handler shows the no-data label only if it was
            // already null, for example after onItemSelected.
            fragment.enabled = false;
            ToastUtility.showToast(fragment.activity, responsePacket.topic);
            Message m = fragment.handler.obtainMessage();
            m.what = 0;
            fragment.handler.sendMessage(m);
        }
    }
    
    @Override
    public void onClose()
    {
        // Same outcome as a failed reply, with the timeout message from props as the toast.
        fragment.enabled = false;
        ToastUtility.showToast(fragment.activity,
                fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message m = fragment.handler.obtainMessage();
        m.what = 0;
        fragment.handler.sendMessage(m);
    }
}
