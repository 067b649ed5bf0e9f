/*
 * Handles the reply to a stock query and uses it to save the custom lists. On success it parses
 * the payload into a page and maps each returned stock code to its name. It then writes one
 * ConfigRecord for every stock of every custom group to the finance database in a single batch. A
 * non-zero code or errorCode shows the packet topic as a toast, and a closed connection shows the
 * timeout message. Nothing is saved when the parsed page's pageIndex is zero or less.
 */
package com.drateto.function.util;

import android.content.Context;
import android.os.Bundle;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.record.ConfigRecord;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

final class CustomListLoadCallback implements ResponseHandler {
    final Context context;

    CustomListLoadCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code == 0 && packet.errorCode == 0) {
            FinanceDatabaseHelper db = new FinanceDatabaseHelper(context);
            StockPage page = ParserTelegram.parseBytes(
                    ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));

            if (page.pageIndex > 0) {
                // 用Bundle存代碼和名稱
                Bundle preset = new Bundle();
                // If a code appears twice, the later name overwrites the earlier one in the
                // bundle.
                for (STKItem item : page.stocks) {
                    preset.putString(item.code, item.name);
                }

                ArrayList<String> groupKeys = CustomListManager.getListCodes(context, EnumSet.CustomListType.ALL);
                ArrayList<Encryptable> records = new ArrayList<>();
                for (final String group : groupKeys) {
                    String[] stocks = CustomStockUtility.getGroupStocks(context, group);
                    if (stocks == null) continue;//防呆

                    for (String stock : stocks) {
                        // 把自選股內容存到db
                        ConfigRecord record = new ConfigRecord();
                        // Each record is keyed by product id, unique id, group and stock code.
                        // Region ends up holding the name when the reply gave one, and the code
                        // otherwise.
                        record.setTitle(AppState.prodId);
                        record.setCode(AppState.uniqueId);
                        record.setDetail(group);
                        record.setCategory(stock);

                        // 電文有回傳名稱時就存名稱, 否則存代碼
                        if (null != preset.getString(stock) && !preset.getString(stock).equals(""))
                            stock = preset.getString(stock);
                        record.setRegion(stock);
                        records.add(record);
                    }
                }
                // All records from all groups are written in one call after the loops. An empty
                // list is passed when no group holds stocks.
                db.addCustomList(records);
            }
        } else {
            ToastUtility.showToast(context, packet.topic);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(context,
                               ConfigLoader.loadMessageProperties(context).getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    }
}
