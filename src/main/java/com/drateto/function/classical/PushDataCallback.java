/*
 * Handles a pushed StockPage by redrawing each of its stocks on the current page and on the
 * neighbouring pages. Before that it may do a one-time reset of adapters and scroll positions, and
 * afterwards it refreshes the action bar state.
 */
package com.drateto.function.classical;

import android.os.Handler;
import android.os.Message;

import com.drateto.function.ViewIds;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.FinanceListExpanableListView;

class PushDataCallback implements Handler.Callback {
    PushDataCallback(ClassicalFinanceListFragment host) {
        this.host = host;
    }

    final ClassicalFinanceListFragment host;

    @Override
    public boolean handleMessage(Message msg) {
        // After a reset request, the adapters are rebound once and every page scrolls back to the
        // saved position and offset before any row is redrawn.
        if (host.resetFlag) {
            host.resetFlag = false;
            host.bindListAdapters();
            for (int pageIdx = 0; pageIdx < host.pageViews.size(); pageIdx++) {
                ((FinanceListExpanableListView) host.pageViews.get(pageIdx).findViewById(ViewIds
                        .expanablelistview)).setSelectionFromTop(host.scrollYPos, host.scrollYTop);
            }
        }
        StockPage stockPage = (StockPage) msg.obj;
        for (STKItem stockItem : stockPage.stocks) {
            // The row index is looked up by stock code in positionBundle. Bundle.getInt returns 0
            // for a code that is not present.
            int itemIndex = host.positionBundle.getInt(stockItem.code);
            // Page 0 refreshes pages 0 and 1, and the last page refreshes its left neighbour and
            // itself. Any middle page refreshes three pages, so page 2 of 5 refreshes pages 1, 2
            // and 3.
            if (host.currentPage == 0) {
                host.refreshItemRow(itemIndex, stockItem, host.currentPage);
                host.refreshItemRow(itemIndex, stockItem, host.currentPage + 1);
            } else if (host.currentPage == host.pageViews.size() - 1) {
                host.refreshItemRow(itemIndex, stockItem, host.currentPage - 1);
                host.refreshItemRow(itemIndex, stockItem, host.currentPage);
            } else {
                host.refreshItemRow(itemIndex, stockItem, host.currentPage - 1);
                host.refreshItemRow(itemIndex, stockItem, host.currentPage);
                host.refreshItemRow(itemIndex, stockItem, host.currentPage + 1);
            }
        }

        host.updateActionBarState();
        return true;
    }
}
