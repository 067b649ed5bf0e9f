/*
 * Handles the reply to one market's quote query; index selects that market's row in
 * marketRequests. A reply is used only if the fragment is running, has no trade stocks, reports no
 * errors and its type matches one of requestIds. The parsed page is then sent to stockHandler as
 * message 0 and saved to groups unless the my-stock list is shown, and the market is subscribed
 * for pushes. Each row holds the market code at [0], the subscription key at [1] and a NO/YES flag
 * at [2].
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.CustomListManager;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class QueryResultCallback implements ResponseHandler {
    final FinanceListFragment manager;

    final int index;

    QueryResultCallback(final FinanceListFragment manager, final int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Host data is cleared before any check, so ignored replies clear it too.
        this.manager.host.clearData();
        if (!this.manager.stopped && !this.manager.hasTradeStocks()) {
            if (response.errorCode == 0 && response.code == 0) {
                boolean flag = false;

                // A linear search; the reply counts only if its type equals one of the listed
                // request ids.
                for (int i = 0; i < this.manager.requestIds.size(); ++i) {
                    if (this.manager.requestIds.get(i).intValue() == response.type) {
                        flag = true;
                        break;
                    }
                }

                if (flag) {
                    StockPage stockPage = ParserTelegram.parseBytes(ParserType.QUERY,
                            ConfigLoader.copyBytes(response.payload));
                    // pageIndex is treated as a count here, so 0 means nothing further happens.
                    if (stockPage.pageIndex > 0) {
                        // Only a custom list whose flag is still NO seeds soundDataList. Each
                        // stock replaces the slot positionBundle gives for its code, so a code at
                        // position 2 overwrites element 2. The list must already have that many
                        // slots, since set does not grow it. Setting the flag to YES makes later
                        // replies skip this step.
                        if (this.manager.marketRequests[this.index][2].equalsIgnoreCase("NO")
                                && this.manager.listManager.isCustomList()) {
                            if (stockPage.stocks != null) {
                                for (int i = 0; i < stockPage.stocks.size(); ++i) {
                                    STKItem item = stockPage.stocks.get(i);
                                    this.manager.soundDataList.set(this.manager.positionBundle.getInt(item.code), item);
                                }

                                this.manager.soundController.setItems(this.manager.soundDataList);
                            }

                            this.manager.marketRequests[this.index][2] = "YES";
                        }

                        Message message = new Message();
                        message.what = 0;
                        message.obj = stockPage;
                        this.manager.stockHandler.sendMessage(message);
                        if (!this.manager.listManager.isShowMyStockList()) {
                            // Failures while saving to groups are ignored, so the push
                            // subscription still happens.
                            try {
                                CustomListManager.saveItemsToGroups(this.manager.activity, this.manager.groupIds,
                                        stockPage.stocks);
                            } catch (Exception e) {
                            }
                        }

                        // The push listener is registered once; the check stops repeated replies
                        // from adding it again.
                        if (!NetworkManager.getInstance().containsPushListener(this.manager.v2Push)) {
                            NetworkManager.getInstance().addPushListener(this.manager.v2Push);
                        }

                        PublishTelegram telegram = PublishTelegram.getInstance();
                        // Overseas lists subscribe under e; the others use the suffix code derived
                        // from the market code at [0].
                        if (this.manager.isOverSea) {
                            telegram.subscribe("e", this.manager.marketRequests[this.index][1]);
                        } else {
                            telegram.subscribe(telegram.getSuffixMarketCode(this.manager.marketRequests[this.index][0], false),
                                    this.manager.marketRequests[this.index][1]);
                        }

                        // extraMarkets is a comma-terminated list, so one market A gives A, and a
                        // market is appended only if the string does not already contain it.
                        if (!this.manager.extraMarkets.contains(this.manager.marketRequests[this.index][0]))
                            this.manager.extraMarkets = this.manager.extraMarkets
                                    + this.manager.marketRequests[this.index][0] + ",";

                        this.manager.stopPending = true;
                    }
                }

            } else
                return;
        }

    }

    @Override
    public void onClose() {
        this.manager.host.clearData();
        if (!this.manager.stopped)
            ToastUtility.showToast(this.manager.activity,
                    this.manager.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

    }
}
