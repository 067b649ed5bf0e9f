/*
 * Handles the reply to one market group's query from requestQuotes. On success with rows, it
 * replaces queryItems and pagedItems, rebuilds positionBundle and records the group's market in
 * pendingCodes. It then saves the stocks to all custom groups and posts messages 3, 2 and 1 in
 * that order. Every reply clears the host, and a closed connection shows the timeout text.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class QueryResponseCallback6 implements ResponseHandler {
    final FinanceListFragment3 owner;
    /**
     * Index of the pendingQueries row this callback answers.
     */
    final int queryIndex;

    QueryResponseCallback6(FinanceListFragment3 host, int index) {
        owner = host;
        queryIndex = index;
    }

    public void onMessage(ResponsePacket packet) {
        owner.host.clearData();

        if (packet.code == 0 && packet.errorCode == 0) {

            StockPage stockPageTable = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));
            owner.totalRecords = stockPageTable.total;
            owner.resultCount = stockPageTable.pageIndex;
            // Rounds up: 23 records with a page size of 10 give 3 pages.
            owner.totalPages = (int) Math.ceil((double) owner.totalRecords / owner.pageSize);

            if (owner.resultCount > 0) {
                owner.queryItems = stockPageTable.stocks;

                String[] pushItems = new String[owner.queryItems.size()];
                // Positions restart at 0 for each reply, so the last reply's stocks decide
                // positionBundle.
                owner.positionBundle.clear();
                int index = queryIndex;
                // savedItemCodes can be the same array as itemCodes, so the first-load writes
                // below can also change itemCodes.
                if (owner.savedItemCodes == null) {
                    owner.savedItemCodes = new String[owner.queryItems.size()];
                }


                owner.pagedItems = new ArrayList<>();

                for (int i = 0; i < owner.queryItems.size(); ++i) {
                    owner.pagedItems.add(owner.queryItems.get(i));
                    pushItems[i] = owner.queryItems.get(i).code;
                    owner.positionBundle.putInt(owner.queryItems.get(i).code, i);
                    if (owner.firstLoad) {
                        owner.savedItemCodes[i] = owner.queryItems.get(i).code;
                    }
                }

                owner.firstLoad = false;

                // Appends the market with a trailing comma unless its text already occurs
                // somewhere in pendingCodes.
                if (owner.pendingCodes.indexOf(owner.pendingQueries[index][0]) == -1) {
                    owner.pendingCodes += owner.pendingQueries[index][0] + ",";
                }

                com.drateto.function.util.CustomListManager.saveItemsToAllGroups(owner.activity, stockPageTable.stocks);
                owner.uiHandler.sendEmptyMessage(3);
                owner.uiHandler.sendEmptyMessage(2);
                owner.uiHandler.sendEmptyMessage(1);

            }

        }// end (code == 0)
    }

    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
