/*
 * Handles the reply to a stock update request from FinanceListFragment. A reply is ignored if the
 * fragment is destroyed or either error field is nonzero. On success it updates the custom group,
 * saves the GSN and list, and rebuilds the widget watchlist when an app widget exists. It then
 * either hands the follow-up to the activity's cloud sync or posts message 102 to the fragment's
 * timer handler. onClose clears the host and, if the fragment is alive, shows a timeout dialog.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.CloudStockSync;
import com.drateto.variable.object.trade.ICloudSyncListener;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.text.DialogUtils;

public class ExchangeRequestCallback implements ResponseHandler {

    private String market;
    private String code;
    private STKItem item;
    final FinanceListFragment fragment;

    public ExchangeRequestCallback(FinanceListFragment fragment, String market, String stockCode, STKItem item) {
        this.fragment = fragment;
        this.market = market;
        this.code = stockCode;
        this.item = item;
    }

    @Override
    public void onMessage(ResponsePacket response) {

        if (fragment.destroyed) {
            return;
        }
        // Either a transport error or a nonzero server code drops the reply silently, with no
        // local update and no message.
        if (response.errorCode != 0
                || response.code != 0) {
            return;
        }
        CustomStockUtility.updateGroup(fragment.activity, market, code, null);

        AppHelper.saveGsnAndList(fragment.activity, market, code);

        if (true == AppState.hasAppWidget) {
            // The cached list name, keyed by product and user id, is removed before
            // publishWatchlist, so the widget does not reuse a stale list.
            SqliteCacheUtility.remove(fragment.activity,
                    "LIST_STK_NAME_" + AppState.prodId + "_" + AppState.userId);
            CustomListManager.publishWatchlist(fragment.activity);
        }


        // When the activity implements CloudStockSync and syncAction returns true, the sync path
        // takes over and no update message is sent here. Otherwise the message goes out directly.
        boolean hasListener = false;
        if (fragment.activity instanceof CloudStockSync) {
            hasListener = ((CloudStockSync) fragment.activity).syncAction(fragment.groupId, ICloudSyncListener.ActionType.Edit, new ExchangeSyncListener(this));
        }
        if (!hasListener) {
            sendUpdateMessage(item, market, code, fragment.groupId);
        }
    }

    private void sendUpdateMessage(STKItem item, String GSN, String stockCode, String groupID) {

        if (fragment.listManager.isCustomList()) {
            // Bundle.getInt returns 0 for a missing key, so an item code that is not in
            // positionBundle resolves to row 0.
            int lastPosition = fragment.positionBundle.getInt(item.code);
            STKItem stkItem = fragment.stockItems.get(lastPosition);
            stkItem.hasOptions = false;
            if (fragment.soundController != null) {
                fragment.soundController.setItem(fragment.positionBundle.getInt(item.code), stkItem);
            }
        }

        // The receiver gets name, group id and stock code in that array order, with the GSN passed
        // separately in the message data.
        String[] newCode = new String[]{item.name, groupID, stockCode};
        Message updateMessage = new Message();
        updateMessage.what = 102;
        updateMessage.obj = newCode;

        Bundle updateData = new Bundle();
        updateData.putString("GSN", GSN);
        updateMessage.setData(updateData);

        fragment.timerHandler.sendMessage(updateMessage);
    }

    @Override
    public void onClose() {
        // The host is cleared even when the fragment is destroyed. Only the dialog is skipped
        // then.
        fragment.host.clearData();

        if (fragment.destroyed) {
            return;
        }

        DialogUtils.createOkDialog(fragment.activity, fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"), null).show();

    }
}
