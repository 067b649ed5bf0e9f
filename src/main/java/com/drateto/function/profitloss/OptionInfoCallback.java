/*
 * Handles the response to the single-stock query that RelateWarrantClickListener sends when RDX is
 * off. On a clean response with a non-null first parsed stock, it reports the back-navigation
 * positions to the parent fragment and opens StockDetail on that stock; otherwise it shows an
 * error toast. A closed connection shows the timeout message and posts message 0 to the fragment's
 * uiHandler.
 */
package com.drateto.function.profitloss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class OptionInfoCallback implements ResponseHandler {

    final RelateWarrantClickListener parent;

    OptionInfoCallback(RelateWarrantClickListener adapter) {
        parent = adapter;
    }

    @Override
    public void onMessage(ResponsePacket telegramData) {
        // Host data is cleared before any check, so this happens on success and on failure alike.
        parent.holder.fragment.host.clearData();
        if (telegramData.code == 0 && telegramData.errorCode == 0) {
            ArrayList<STKItem> result = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, telegramData.payload).stocks;
            if (result != null && !result.isEmpty() && result.get(0) != null) {
                Intent intent = new Intent();
                intent.putExtra("NativeBackGroup", parent.holder.fragment.nativeGroupPos);
                intent.putExtra("NativeBackIndex", parent.holder.fragment.pagePos);
                // Uses the same result code and intent as the RDX path in
                // RelateWarrantClickListener; ItemPosition is 0 because the list holds only the
                // parsed stocks.
                parent.holder.fragment.getParentFragment().onActivityResult(1031, 0, intent);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("ItemSet", result);
                bundle.putInt("ItemPosition", 0);
                parent.holder.fragment.sendManagerEvent("StockDetail", bundle);
            } else {
                ToastUtility.showToast(parent.holder.fragment.activity, parent.holder.fragment.props.getProperty("GetStockOptionInfoError"));
            }
        } else {
            ToastUtility.showToast(parent.holder.fragment.activity, telegramData.topic);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(parent.holder.fragment.activity, parent.holder.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = parent.holder.fragment.uiHandler.obtainMessage();
        msg.what = 0;
        parent.holder.fragment.uiHandler.sendMessage(msg);
    }
}
