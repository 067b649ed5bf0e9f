/*
 * Handles the reply to the non-RDX snapshot query. The status text comes from the decoded payload;
 * on success the same payload is parsed into the fragment's stock list, and on failure the
 * fragment is disabled and its list cleared. Each outcome, including a closed connection, ends by
 * sending message 0 to the fragment's handler, which redraws the list or the no-data label from
 * stockList and enabled.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class TreasuryStockDecodedCallback implements ResponseHandler
{
    final TreasuryStockFragment fragment;

    TreasuryStockDecodedCallback(TreasuryStockFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket)
    {
        // Host data is cleared before any branch, so every reply, good or bad, resets it.
        fragment.host.clearData();

        String statusCode = StockItemUtils.utf8Decode(responsePacket.payload);
        // The status is taken from the start of the decoded payload as a C-style string, and must
        // equal "000" for success.
        statusCode = ParserTelegram.parseCString(statusCode);
        if (responsePacket.code == 0 && responsePacket.errorCode == 0
                && statusCode.equals("000"))
        {
            if (TreasuryStockFragment.debug)
                Log.d(TreasuryStockFragment.TAG, "telegramData.content=" + responsePacket.symbol);
            // The full payload is decoded again and parsed as the whole list, not just the status
            // part.
            fragment.stockList = ParserTelegram
                    .parseTreasuryStockList(StockItemUtils.utf8Decode(responsePacket.payload));
            fragment.handler.sendEmptyMessage(0);
        }
        else
        {
            // Disabled with a null list, the handler shows the no-data label instead of waiting
            // for data.
            fragment.enabled = false;
            fragment.stockList = null;

            // The reply's topic is used as the toast text.
            ToastUtility.showToast(fragment.activity, responsePacket.topic);
            Message m = fragment.handler.obtainMessage();
            m.what = 0;
            fragment.handler.sendMessage(m);
        }
    }

    @Override
    public void onClose()
    {
        // stockList is left as it was, so the handler shows the no-data label only if it was
        // already null.
        fragment.enabled = false;
        ToastUtility.showToast(fragment.activity,
                fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message m = fragment.handler.obtainMessage();
        m.what = 0;
        fragment.handler.sendMessage(m);
    }
}
