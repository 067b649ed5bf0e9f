/*
 * Handles the server reply to a save made from the list-edit screen. On success it updates the
 * local group and its saved content, removes a cached entry, reloads the custom lists, re-reads
 * the group's codes and names into the fragment and publishes the watchlist. Unlike
 * StockListLoadCallback2, it leaves paging and the adapters alone. On failure or a closed
 * connection it shows a toast and clears the host's data.
 */
package com.drateto.function;

import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

class StockNameSaveCallback implements ResponseHandler
{
    final String code;
    final String name;
    final FinanceListEditFragment owner;

    StockNameSaveCallback(FinanceListEditFragment fragment , String code, String name)
    {
        this.owner = fragment;
        this.code = code;
        this.name = name;
    }

    @Override
    public void onMessage(ResponsePacket packet)
    {
        if (packet.code == 0 && packet.errorCode == 0)
        {
            // name and code go to updateGroup in this order, and code, not name, goes to
            // saveGroupContent.
            CustomStockUtility.updateGroup(owner.activity, name, code, null);
            CustomListManager.saveGroupContent(owner.activity, AppState.prodId, AppState.uniqueId, code, null);
            // The same product and unique-id cache entry as in StockListLoadCallback2 is removed
            // before the reload.
            SqliteCacheUtility.remove(owner.activity, (new StringBuilder()).append("LIST_STK_NAME_").append(AppState.prodId).append("_").append(AppState.uniqueId).toString());
            CustomListManager.loadCustomLists(owner.activity);
            owner.nameArray = CustomListManager.getGroupStockCodes(owner.activity, owner.gid);
            owner.currentNames = CustomStockUtility.getGroupStocks(owner.activity, owner.gid);
            CustomListManager.publishWatchlist(this.owner.activity);
        }
        else
        {
            // On failure the user sees the reply's topic text before the host's data is cleared.
            ToastUtility.showToast(owner.activity, packet.topic);
            owner.host.clearData();
        }
    }

    @Override
    public void onClose()
    {
        // A closed connection shows the timeout text from the fragment's properties.
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
