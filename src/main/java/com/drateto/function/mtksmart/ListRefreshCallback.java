/*
 * Applies a list refresh response to the owning SmartContentFragment, the same way
 * ListPageCallback does, but it decodes the payload as a TextBlock of spans. It also collects each
 * span's widths array into floatValues, which the list adapter shows in its other-price column. It
 * sets the counters and updateTime, orders stocks with status 'A' first, maps codes to row
 * positions in positionBundle, and then posts messages 10, 4, 8 and 5 to uiHandler.
 */
package com.drateto.function.mtksmart;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.MessagePackParser;
import com.drateto.variable.object.CharSpan;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.TextBlock;

import java.util.ArrayList;

/**
 * Unlike ListPageCallback, it holds no page number; it writes only to the owner's fields.
 */
class ListRefreshCallback implements ResponseHandler {
    final SmartContentFragment owner;

    ListRefreshCallback(SmartContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        int i;
        TextBlock tb = MessagePackParser.decodeDetail(responsePacket.payload);
        StringBuffer stockId = new StringBuffer();
        // floatValues gets a new list on every response, so values from an earlier response never
        // carry over, even when there are no spans.
        owner.floatValues = new ArrayList();
        if (tb.spans != null) {
            owner.pageCount = tb.margin;
            // Text of eight characters or fewer must have at least eight; for example, "ABCDEFGH"
            // is shown as "EF/GH".
            owner.updateTime = tb.text.length() > 8 ? tb.text : tb.text.substring(4, 6) + "/" + tb.text.substring(6, 8);
            owner.stockCount = tb.lineSpacing;
            owner.crossDayCount = tb.maxWidth;
            // Each span adds its text as a code and its status char when smartStatusBundle exists;
            // only spans with a non-null widths array add to floatValues, in arrival order.
            for (CharSpan cl : tb.spans) {
                stockId.append(cl.text).append(",");
                if (owner.smartStatusBundle != null) {
                    owner.smartStatusBundle.putChar(cl.text, cl.symbol);
                }
                if (cl.widths != null) {
                    owner.floatValues.add(cl.widths);
                }
            }
            if (stockId != null) {
                // The trailing comma is removed before splitting, so "X,Y," yields {X, Y}.
                if (stockId.toString().endsWith(",")) {
                    owner.stockCodes = stockId.toString().substring(0, stockId.toString().length() - 1).split(",");
                } else {
                    owner.stockCodes = stockId.toString().split(",");
                }
                if (owner.stockItems != null) {
                    owner.stockItems.clear();
                } else {
                    owner.stockItems = new ArrayList();
                }
                if (owner.stockCodes != null) {
                    // Stocks with status 'A' are listed first, then the rest
                    StringBuffer orderStockId = new StringBuffer();
                    for (i = 0; i < owner.stockCodes.length; i++) {
                        // The first pass takes only status-'A' codes; both passes need
                        // smartStatusBundle, so without it no rows are built.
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
                    // Positions follow the reordered rows; for example, X,Y,Z with only Z marked
                    // 'A' gives Z=0, X=1, Y=2.
                    for (i = 0; i < owner.stockItems.size(); i++) {
                        if (owner.positionBundle != null) {
                            owner.positionBundle.putInt(owner.stockItems.get(i).code, i);
                        }
                    }
                    // stockCodes is rebuilt in row order so that it matches stockItems.
                    owner.stockCodes = orderStockId.toString().split(",");
                }
            }
        } else {
            // With no spans, the counters are still updated, the page is reset to the first one
            // and the code list is cleared.
            owner.currentPage = 0;
            owner.pageCount = tb.margin;
            owner.updateTime = tb.text.length() > 8 ? tb.text : tb.text.substring(4, 6) + "/" + tb.text.substring(6, 8);
            owner.crossDayCount = tb.maxWidth;
            owner.stockCount = tb.lineSpacing;
            if (owner.stockItems != null) {
                owner.stockItems.clear();
            } else {
                owner.stockItems = new ArrayList();
            }
            owner.stockCodes = null;
        }
        // All four UI messages follow the field updates, in this fixed order.
        owner.uiHandler.sendEmptyMessage(10);
        owner.uiHandler.sendEmptyMessage(4);
        owner.uiHandler.sendEmptyMessage(8);
        owner.uiHandler.sendEmptyMessage(5);
    }
}
