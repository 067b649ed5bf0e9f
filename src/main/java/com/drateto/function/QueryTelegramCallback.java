/*
 * Handles the reply to a query for one row of the owner's itemStatus table. On success it parses a
 * stock page, sends each stock to tabHandler keyed by its position, and saves the stocks to all
 * custom groups. It then adds the push listener if absent, subscribes to the row's market and
 * code, records the market code and posts message 17. A close shows the timeout toast, and both
 * paths clear the host's data.
 */
package com.drateto.function;

import android.os.Message;

import java.util.Iterator;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.network.NetworkManager;
import com.drateto.function.util.CustomListManager;

class QueryTelegramCallback implements ResponseHandler {
    final int index;
    final FinanceListManagerFragment owner;

    QueryTelegramCallback(FinanceListManagerFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onMessage(ResponsePacket data) {
        this.owner.host.clearData();
        if (data.code == 0 && data.errorCode == 0) {
            StockPage page = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(data.payload));
            // A page index of 0 or less ends here, after the host data is cleared but before
            // anything is subscribed.
            if (page.pageIndex <= 0) {
                return;
            }

            Iterator it = page.stocks.iterator();
            while (it.hasNext()) {
                STKItem stkItem = (STKItem) it.next();
                Message message = new Message();
                message.what = this.owner.positions.getInt(stkItem.code);
                message.obj = stkItem;
                this.owner.tabHandler.sendMessage(message);

                // Column 2 is set to "YES" below, so stocks are added to soundData only on a reply
                // that finds it "NO", and only when the config is Custom.
                if (true == this.owner.itemStatus[index][2].equalsIgnoreCase("NO")) {
                    if (this.owner.config.getBoolean("Custom", false)) {
                        this.owner.soundData.add(stkItem);
                    }
                }
            }

            CustomListManager.saveItemsToAllGroups(this.owner.activity, page.stocks);

            if (true == this.owner.itemStatus[index][2].equalsIgnoreCase("NO")) {
                this.owner.itemStatus[index][2] = "YES";
                this.owner.customListHelper.setItems(this.owner.soundData);
            }

            // Checking first keeps the same listener from being added twice.
            if (!NetworkManager.getInstance().containsPushListener(this.owner.networkListener)) {
                NetworkManager.getInstance().addPushListener(this.owner.networkListener);
            }

            PublishTelegram telegram = PublishTelegram.getInstance();
            telegram.subscribe(telegram.resolveMarketCode(this.owner.itemStatus[index][0], false),
                    this.owner.itemStatus[index][1]);

            // subscribedCodes grows as a comma-terminated list; for example "A," becomes "A,B,"
            // after code B, and a code already found in the string is skipped.
            if (this.owner.subscribedCodes.indexOf(this.owner.itemStatus[index][0]) == -1) {
                this.owner.subscribedCodes += this.owner.itemStatus[index][0] + ",";
            }

            this.owner.isRequesting = true;
            this.owner.mainHandler.sendEmptyMessage(17);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.owner.host.clearData();
    }
}
