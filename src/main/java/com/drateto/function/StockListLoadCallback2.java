/*
 * Handles the server reply to a group change made from the list-edit screen. On success it updates
 * the local group and its saved content, removes a cached entry and reloads the custom lists. It
 * then re-reads the group's codes and names into the fragment, fits the page numbers to the new
 * length and refreshes all three adapters before sending message 2 to the UI handler. On failure
 * or a closed connection it shows a toast and clears the host's data.
 */
package com.drateto.function;

import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

class StockListLoadCallback2 implements ResponseHandler
{
    final String code;
    final String name;
    final FinanceListEditFragment owner;
    StockListLoadCallback2(FinanceListEditFragment fragment, String code, String name)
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
            // code and name go to updateGroup in this order, and name goes to saveGroupContent;
            // StockNameSaveCallback passes them the other way round.
            CustomStockUtility.updateGroup(owner.activity, code, name, null);
            CustomListManager.saveGroupContent(owner.activity, AppState.prodId, AppState.uniqueId, name, null);
            // The cache entry keyed by product id and unique id is removed before the custom lists
            // are reloaded below.
            SqliteCacheUtility.remove(owner.activity, (new StringBuilder()).append("LIST_STK_NAME_").append(AppState.prodId).append("_").append(AppState.uniqueId).toString());
            CustomListManager.loadCustomLists(owner.activity);
            owner.nameArray = CustomListManager.getGroupStockCodes(owner.activity, owner.gid);
            owner.currentNames = CustomStockUtility.getGroupStocks(owner.activity, owner.gid);
            if(owner.nameArray != null)
            {
                // Page count is ceil(length / 10). If the last page was shown and the list lost a
                // page, the view steps back: 21 items on page 3 of 3 dropping to 20 gives
                // ceil(2.0) = 2, so currentPage becomes 2.
                if (owner.currentPage == owner.totalPage && (int)Math.ceil((double)owner.nameArray.length / 10D) < owner.totalPage)
                {
                    owner.currentPage--;
                    owner.totalPage = (int)Math.ceil((double)owner.nameArray.length / 10D);
                }
                else if (owner.currentPage == owner.totalPage && (int)Math.ceil((double)owner.nameArray.length / 10D) > owner.totalPage)
                {
                    owner.totalPage = (int)Math.ceil((double)owner.nameArray.length / 10D);
                }
                else if (owner.currentPage < owner.totalPage && (int)Math.ceil((double)owner.nameArray.length / 10D) < owner.totalPage)
                {
                    owner.totalPage = (int)Math.ceil((double)owner.nameArray.length / 10D);
                }
            }
            else
            {
                // A null code list resets paging to a single page 1.
                owner.currentPage = 1;
                owner.totalPage = 1;
            }

            // The three adapters page together, so each gets the same page, page count and items.
            owner.leftAdapter.setCurrentPage(owner.currentPage);
            owner.centerAdapter.setCurrentPage(owner.currentPage);
            owner.rightAdapter.setCurrentPage(owner.currentPage);
            owner.leftAdapter.setPageCount(owner.totalPage);
            owner.centerAdapter.setPageCount(owner.totalPage);
            owner.rightAdapter.setPageCount(owner.totalPage);
            if (owner.nameArray != null)
            {
                owner.leftAdapter.setItems(owner.nameArray);
                owner.centerAdapter.setItems(owner.nameArray);
                owner.rightAdapter.setItems(owner.nameArray);
            }
            else
            {
                owner.leftAdapter.setItems(null);
                owner.centerAdapter.setItems(null);
                owner.rightAdapter.setItems(null);
                // With nothing left to delete, delete mode ends and FocusNextRunnable gives focus
                // to the delete button on the UI thread.
                owner.isDeleteClicked = false;
                owner.activity.runOnUiThread(new FocusNextRunnable(this));
            }
            owner.uiHandler.sendEmptyMessage(2);
        }
        else
        {
            ToastUtility.showToast(owner.activity, packet.topic);
            owner.host.clearData();
        }
    }

    @Override
    public void onClose()
    {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
