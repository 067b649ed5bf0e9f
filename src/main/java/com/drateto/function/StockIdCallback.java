/*
 * Receives the stock codes for the current group and rebuilds the fragment's code state from them.
 * The payload is decoded into a TextLayout whose lines are taken as the codes and whose lineHeight
 * becomes pageCount. The codes become stockCodes, each one recorded with its index in
 * positionBundle. soundDataList is then refilled with copies of customStockItems, and when
 * stockCodes is set, mainHandler is asked to hide the footer (14) and query the stocks (25).
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.MessagePackParser;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.TextLayout;
import com.drateto.variable.utility.StockItemUtils;

import java.util.ArrayList;

class StockIdCallback implements ResponseHandler {
    final FinanceListFragment manager;

    StockIdCallback(FinanceListFragment manager) {
        this.manager = manager;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        TextLayout result = MessagePackParser.decodeRecordWithStrings(response.payload);
        int i = 0;
        StringBuffer buffer = new StringBuffer();
        if(result.lines != null) {
            this.manager.pageCount = result.lineHeight;
            String[] lines = result.lines;
            int count = lines.length;

            for(int j = 0; j < count; ++j) {
                String line = lines[j];
                // Each code gets a trailing comma that is trimmed below: lines A and B give A,B,
                // then A,B, which splits into {A, B}. An empty lines array leaves the buffer
                // empty, and split then gives one empty string.
                buffer.append(line).append(",");
            }

            if(FinanceListFragment.debugLog) {
                Log.d("FinanceListManagerV2", " stockId " + buffer.toString());
            }

            if(buffer != null) {
                if(buffer.toString().endsWith(",")) {
                    this.manager.stockCodes = buffer.toString().substring(0, buffer.toString().length() - 1).split(",");
                } else {
                    this.manager.stockCodes = buffer.toString().split(",");
                }

                if(this.manager.stockCodes != null) {
                    for(int position = 0; position < this.manager.stockCodes.length; ++position) {
                        // positionBundle maps each code to its index, so a repeated code keeps its
                        // later index.
                        if(this.manager.positionBundle != null) {
                            this.manager.positionBundle.putInt(this.manager.stockCodes[position], position);
                        }
                    }
                }
            }
        } else {
            // Without lines, stockCodes becomes an empty array rather than null, so messages 14
            // and 25 are still posted below.
            this.manager.pageCount = result.lineHeight;
            this.manager.stockCodes = new String[0];
            if(this.manager.stockItems == null) {
                this.manager.stockItems = new ArrayList();
            }
        }

        this.manager.reloadStockCodes();
        this.manager.soundDataList.clear();
        // Each custom item is copied into a new STKItem and appended in the same order, so
        // soundDataList holds its own objects.
        if(this.manager.customStockItems != null) {
            for(i = 0; i < this.manager.customStockItems.size(); ++i) {
                STKItem copy = new STKItem();
                StockItemUtils.copyItem(copy, this.manager.customStockItems.get(i));
                this.manager.soundDataList.add(copy);
            }
        }

        if(this.manager.stockCodes != null) {
            this.manager.mainHandler.sendEmptyMessage(14);
            this.manager.mainHandler.sendEmptyMessage(25);
        }

    }

    @Override
    public void onClose() {
    }
}
