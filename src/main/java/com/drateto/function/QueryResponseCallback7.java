/*
 * Handles the reply to a list query. On success it parses a page of stocks into the fragment's
 * fields, records the market as visited, and sends handler messages 0, 1 and 2. An error or a
 * closed connection shows a toast and clears the host's data.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class QueryResponseCallback7 implements ResponseHandler {

    final TvFinanceListFragment fragment;
    
    QueryResponseCallback7(TvFinanceListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onMessage(ResponsePacket responsePacket) {
        // Host data is cleared on every reply, before the result is checked.
        fragment.host.clearData();
        if (responsePacket.code != 0 || responsePacket.errorCode != 0) {
            ToastUtility.showToast(fragment.activity, responsePacket.topic);
            fragment.host.clearData();
            return;
        }
        StockPage queryResult = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(responsePacket.payload));
        fragment.totalRecords = queryResult.total;
        fragment.recordCount = queryResult.pageIndex;
        // The page count rounds up; for example, 23 records with a listCount of 10 gives ceil(2.3)
        // = 3.
        fragment.pageCount = (int) Math.ceil((double) fragment.totalRecords / (double) fragment.listCount);
        if (fragment.recordCount > 0) {
            fragment.queriedItems = queryResult.stocks;
            String[] stockCodes = new String[fragment.queriedItems.size()];
            fragment.positionBundle.clear();
            // initialCodes is sized from the first result and filled only while isFirstLoad is
            // true, so it keeps the codes of the first page loaded.
            if (fragment.initialCodes == null) {
                fragment.initialCodes = new String[fragment.queriedItems.size()];
            }
            fragment.displayedItems = new ArrayList<>();
            for (int i = 0; i < fragment.queriedItems.size(); i++) {
                fragment.displayedItems.add(fragment.queriedItems.get(i));
                stockCodes[i] = fragment.queriedItems.get(i).code;
                // Maps each code to its row in this result; PushCallback uses this map to find the
                // row to update.
                fragment.positionBundle.putInt(fragment.queriedItems.get(i).code, i);
                if (fragment.isFirstLoad) {
                    fragment.initialCodes[i] = fragment.queriedItems.get(i).code;
                }
            }
            fragment.isFirstLoad = false;
            // visitedMarkets is a comma-separated string, and the market is appended only when a
            // substring search does not find it.
            if (fragment.visitedMarkets.indexOf(fragment.marketType) == -1) {
                fragment.visitedMarkets = fragment.visitedMarkets + fragment.marketType + ",";
            }
        }
        // The three messages are sent even when the result had no records.
        fragment.handler.sendEmptyMessage(0);
        fragment.handler.sendEmptyMessage(1);
        fragment.handler.sendEmptyMessage(2);
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(fragment.activity, fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        fragment.host.clearData();
    }
}
