/*
 * Applies one page of a stock list response to the owning SmartContentFragment. The payload is
 * decoded into a TextLayout, and its numbers are copied into pageCount, stockCount and
 * crossDayCount along with a formatted updateTime. When the layout has blocks, their labels and
 * status chars rebuild stockCodes, stockItems, smartStatusBundle and positionBundle, with
 * status-'A' stocks placed first. With no blocks the list is emptied and currentPage is reset. In
 * both cases uiHandler then receives messages 10, 4, 8 and 5, in that order.
 */
package com.drateto.function.mtksmart;

import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.MessagePackParser;
import com.drateto.variable.object.CharLabel;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.TextLayout;

import java.util.ArrayList;

/**
 * One instance is created per request; in the shown code, page is read only by the debug log.
 */
class ListPageCallback implements ResponseHandler {
    final SmartContentFragment owner;
    final int page;

    ListPageCallback(SmartContentFragment owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        int i;
        TextLayout tb = MessagePackParser.decodeRecordWithChars(responsePacket.payload);
        StringBuffer stockId = new StringBuffer();
        if (tb.blocks != null) {
            owner.pageCount = tb.lineHeight;
            // Text longer than eight characters is used as it is. Otherwise the text needs at
            // least eight characters: characters 4-5 and 6-7 are joined with a slash, so
            // "ABCDEFGH" becomes "EF/GH".
            owner.updateTime = tb.text.length() > 8 ? tb.text : tb.text.substring(4, 6) + "/" + tb.text.substring(6, 8);
            owner.stockCount = tb.padding;
            owner.crossDayCount = tb.maxLines;
            // Each block adds its label to a comma-joined list and, when smartStatusBundle exists,
            // stores its status char under that label; a repeated label overwrites the earlier
            // status.
            for (CharLabel cl : tb.blocks) {
                stockId.append(cl.label).append(",");
                if (owner.smartStatusBundle != null) {
                    owner.smartStatusBundle.putChar(cl.label, cl.symbol);
                }
            }
            if (SmartContentFragment.isLoaded4) {
                Log.d(SmartContentFragment.TAG, " stockId " + stockId.toString());
            }
            if (SmartContentFragment.isLoaded4) {
                Log.d(SmartContentFragment.TAG, " matchCount = " + owner.stockCount + " page = " + this.page + "  totalPage = " + owner.pageCount);
            }
            if (stockId != null) {
                // The trailing comma is dropped before splitting, so "X,Y," gives {X, Y}.
                if (stockId.toString().endsWith(",")) {
                    owner.stockCodes = stockId.toString().substring(0, stockId.toString().length() - 1).split(",");
                } else {
                    owner.stockCodes = stockId.toString().split(",");
                }
                // Old rows are discarded before the rebuild; the adapter keeps its own copy until
                // setItems is called again.
                if (owner.stockItems != null) {
                    owner.stockItems.clear();
                } else {
                    owner.stockItems = new ArrayList();
                }
                if (owner.stockCodes != null) {
                    // Stocks with status 'A' are listed first, then the rest
                    StringBuffer orderStockId = new StringBuffer();
                    for (i = 0; i < owner.stockCodes.length; i++) {
                        // Both passes test smartStatusBundle, so with no bundle neither pass adds
                        // a row and stockItems stays empty.
                        if (owner.smartStatusBundle != null && owner.smartStatusBundle.getChar(owner.stockCodes[i]) == 'A') {
                            STKItem item = new STKItem();
                            item.code = owner.stockCodes[i];
                            if (owner.stockItems != null) {
                                owner.stockItems.add(item);
                            } else {
                                owner.stockItems = new ArrayList();
                            }
                            orderStockId.append(owner.stockCodes[i]).append(",");
                        }
                    }
                    for (i = 0; i < owner.stockCodes.length; i++) {
                        if (!(owner.smartStatusBundle == null || owner.smartStatusBundle.getChar(owner.stockCodes[i]) == 'A')) {
                            STKItem placeholder = new STKItem();
                            placeholder.code = owner.stockCodes[i];
                            if (owner.stockItems != null) {
                                owner.stockItems.add(placeholder);
                            } else {
                                owner.stockItems = new ArrayList();
                            }
                            orderStockId.append(owner.stockCodes[i]).append(",");
                        }
                    }
                    // positionBundle maps each code to its row index in the new order, which
                    // PushListener uses to route live quotes. For example, codes X,Y,Z with only Y
                    // marked 'A' give rows Y,X,Z and positions Y=0, X=1, Z=2.
                    for (i = 0; i < owner.stockItems.size(); i++) {
                        if (owner.positionBundle != null) {
                            owner.positionBundle.putInt(owner.stockItems.get(i).code, i);
                        }
                    }
                    // stockCodes is replaced by the reordered codes so that it lines up index for
                    // index with stockItems.
                    owner.stockCodes = orderStockId.toString().split(",");
                }
            }
        } else {
            // An empty response still refreshes the counters and time, moves back to the first
            // page and leaves stockCodes null.
            owner.currentPage = 0;
            owner.pageCount = tb.lineHeight;
            owner.updateTime = tb.text.length() > 8 ? tb.text : tb.text.substring(4, 6) + "/" + tb.text.substring(6, 8);
            owner.crossDayCount = tb.maxLines;
            owner.stockCount = tb.padding;
            if (owner.stockItems != null) {
                owner.stockItems.clear();
            } else {
                owner.stockItems = new ArrayList();
            }
            owner.stockCodes = null;
        }
        // These messages are posted only after every field above has been assigned.
        owner.uiHandler.sendEmptyMessage(10);
        owner.uiHandler.sendEmptyMessage(4);
        owner.uiHandler.sendEmptyMessage(8);
        owner.uiHandler.sendEmptyMessage(5);
    }
}
