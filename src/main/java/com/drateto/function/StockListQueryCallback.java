/*
 * Handles the reply to a paged stock-list query. On success it stores the total and page counts
 * and rebuilds pendingStockItems, customStockItems, positionBundle and, when needed,
 * stockCodeSnapshot from the parsed page. It then subscribes those codes for pushes and posts
 * message 0 so MessageHandler2 copies the pending items into the shown list. On an error reply it
 * shows the reply's topic as a toast; a stopped fragment only has host data cleared.
 */
package com.drateto.function;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;
import java.util.HashMap;

class StockListQueryCallback implements ResponseHandler {
    final FinanceListFragment manager;

    StockListQueryCallback(final FinanceListFragment manager) {
        this.manager = manager;
    }

    @Override // com.drateto.network.ResponseHandler
    public void onMessage(ResponsePacket payload) {
        manager.host.clearData();
        if (!manager.stopped) {
            if (payload.code != 0 || payload.errorCode != 0) {
                ToastUtility.showToast(manager.activity, payload.topic);
                manager.host.clearData();
                return;
            }
            StockPage stockPage = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(payload.payload));
            manager.totalCount = stockPage.total;
            manager.itemCount = stockPage.pageIndex;
            // Pages are rounded up: 45 items with pageLength 20 give ceil(2.25) = 3. The double
            // cast stops integer division from rounding down first.
            manager.totalPages = (int) Math.ceil((double) manager.totalCount / manager.pageLength);
            // Special groups get a fresh code-to-label map built from each stock's I_A0 entry.
            if (manager.isSpecialGroup()) {
                manager.groupLabelMap = new HashMap();
                if (stockPage != null) {
                    for (int i = 0; i < stockPage.stocks.size(); i++) {
                        manager.groupLabelMap.put(stockPage.stocks.get(i).code, (String) stockPage.stocks.get(i).userBundle.get("I_A0"));
                    }
                }
            }
            // itemCount comes from pageIndex. A value of 0 or less sets pendingStockItems to null,
            // which message 0 turns into an empty list.
            if (manager.itemCount > 0) {
                manager.pendingStockItems = stockPage.stocks;
                String[] codes = new String[manager.pendingStockItems.size()];
                manager.positionBundle.clear();
                // The snapshot array is reallocated after a page button reset the view or when
                // none exists yet. The loop fills it only when isViewDestroyed is set.
                if (manager.isViewDestroyed || manager.stockCodeSnapshot == null) {
                    manager.stockCodeSnapshot = new String[manager.pendingStockItems.size()];
                    manager.listManager.getPage().setFields(manager.stockCodeSnapshot);
                }
                manager.customStockItems = new ArrayList();
                // With ascending sort or the my-stock list, every item sets dataPending false.
                // Otherwise an item passing isSpecialItemAlt sets it true and no item sets it
                // false, so it keeps its earlier value when none matches.
                boolean customSort = manager.listManager.isSortAscending();
                for (int i = 0; i < manager.pendingStockItems.size(); i++) {
                    manager.customStockItems.add(manager.pendingStockItems.get(i));
                    if (customSort || manager.listManager.isShowMyStockList()) {
                        manager.dataPending = false;
                    } else if (AppState.isSpecialItemAlt(manager.pendingStockItems.get(i))) {
                        manager.dataPending = true;
                    }
                    codes[i] = manager.pendingStockItems.get(i).code;
                    // positionBundle, cleared above, maps each code to its row on this page;
                    // PushListener sends that row as the message code.
                    manager.positionBundle.putInt(manager.pendingStockItems.get(i).code, i);
                    if (manager.isViewDestroyed) {
                        manager.stockCodeSnapshot[i] = manager.pendingStockItems.get(i).code;
                    }
                }
                // Message 16 is posted after the scan so the host sees the final dataPending
                // value.
                manager.mainHandler.sendEmptyMessage(16);
                // Clearing the flag makes later replies reuse the existing snapshot until a page
                // button sets it again.
                manager.isViewDestroyed = false;
                if (!NetworkManager.getInstance().containsPushListener(manager.v2Push)) {
                    NetworkManager.getInstance().addPushListener(manager.v2Push);
                }
                PublishTelegram publishTelegram = PublishTelegram.getInstance();
                if (manager.isOverSea) {
                    publishTelegram.subscribeList("e", codes);
                } else {
                    publishTelegram.subscribeList(publishTelegram.getSuffixMarketCode(manager.marketType, false), codes);
                }
                // This marketType is appended once, comma-terminated.
                if (!manager.extraMarkets.contains(manager.marketType)) {
                    manager.extraMarkets += manager.marketType + ",";
                }
                manager.stopPending = true;
            } else {
                manager.pendingStockItems = null;
            }
            // Message 0 is posted whether or not items arrived, so the list is redrawn either way.
            manager.mainHandler.sendEmptyMessage(0);
        }
    }

    @Override // com.drateto.network.ResponseHandler
    public void onClose() {
        manager.host.clearData();
        if (!manager.stopped) {
            ToastUtility.showToast(manager.activity, manager.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        }
    }
}
