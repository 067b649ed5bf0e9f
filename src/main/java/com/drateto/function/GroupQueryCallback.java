/*
 * Receives each quote response started by requestQuotes. When both code and errorCode are zero it
 * parses the payload and records the total, the page index and the page count on the fragment.
 * When the page index is positive it also saves the returned stocks to all groups and reloads the
 * name and code arrays of the current group. In every case it posts message 2 before message 3, so
 * itemSet and paging are rebuilt before the list is refreshed; onClose shows the timeout toast.
 */
package com.drateto.function;

import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class GroupQueryCallback implements ResponseHandler {

    final ComplexChooseFragment owner;

    GroupQueryCallback(ComplexChooseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Host data is cleared on every response, before its status is inspected.
        owner.host.clearData();

        if (packet.code == 0 && packet.errorCode == 0) {
            StockPage page = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));
            owner.totalCount = page.total;
            owner.serverStatus = page.pageIndex;
            // For example a total of 25 with a pageSize of 10 gives ceil(2.5) = 3 pages.
            owner.totalPageCount = (int) Math.ceil((double) owner.totalCount / owner.pageSize);// 得到用pagesize去算可以有幾頁
            if (owner.serverStatus > 0) {
                CustomListManager.saveItemsToAllGroups(owner.activity, page.stocks);
                owner.nameArray = CustomListManager.getGroupStockCodes(owner.activity, owner.gid);
                owner.codeArray = CustomStockUtility.getGroupStocks(owner.activity, owner.gid);

            }
        }
        // rebuild the page data, then refresh the list
        owner.handler.sendEmptyMessage(2);
        owner.handler.sendEmptyMessage(3);
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }

}
