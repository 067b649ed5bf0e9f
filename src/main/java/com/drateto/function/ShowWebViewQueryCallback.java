/*
 * Handles the reply to a query made from ShowWebView. On success it takes the first parsed STKItem
 * and, when that item is complete, shows its popup through StockPopupRunnable on the UI thread.
 * Otherwise it shows a toast. Every outcome, a closed connection included, ends with
 * host.clearData.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class ShowWebViewQueryCallback implements ResponseHandler {

    final ShowWebView owner;

    ShowWebViewQueryCallback(ShowWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        STKItem ii = null;

        if (packet.code == 0 && packet.errorCode == 0) {
            // only the first item of the query result is used
            ArrayList<STKItem> array = ParserTelegram.parseBytes(
                    ParserTelegram.ParserType.QUERY, packet.payload).stocks;
            // A null or empty result leaves ii null, which leads to the ERROR_ITEM toast.
            if (array != null && array.size() != 0) {
                ii = array.get(0);
            }

            // The popup needs no category2 and both marketType and type set. A set category2
            // becomes the toast text instead.
            if (ii != null && ii.category2 == null
                    && ii.marketType != null && ii.type != null) {
                owner.activity.runOnUiThread(new StockPopupRunnable(this, ii));
            } else {
                if (ii != null && ii.category2 != null) {
                    ToastUtility.showToast(owner.activity, ii.category2);
                } else {
                    ToastUtility.showToast(owner.activity, owner.props.getProperty("ERROR_ITEM"));
                }
            }
        } else {
            // On failure the packet's topic is shown as the message.
            ToastUtility.showToast(owner.activity, packet.topic);
        }
        // This runs on every path through onMessage.
        owner.host.clearData();
    }


    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity,
                owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
