/*
 * Decodes a network response into a TextBlock and rebuilds the CrossDayDelFragment page state from
 * it: the page count, one float array per span that carries widths, the stock code array, a
 * code-to-index map in positionBundle and a fresh STKItem list. It then posts message codes 1, 5
 * and 2, in that order, to the fragment's refreshHandler. SmartMessageCallback treats these codes
 * as redraw the page indicator, update every item at its stored row, and query other prices. The
 * codes are posted even when spans is null, so the indicator and price query still run on an empty
 * result.
 */
package com.drateto.function.mtksmart;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.MessagePackParser;
import com.drateto.variable.object.CharSpan;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.TextBlock;

import java.util.ArrayList;

class GroupResponseCallback implements ResponseHandler {
    final CrossDayDelFragment owner;

    GroupResponseCallback(CrossDayDelFragment fragment){
        owner = fragment;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        TextBlock textBlock = MessagePackParser.decodeDetail(response.payload);

        StringBuffer sb = new StringBuffer();
        // floatRows is replaced before parsing, so rows from an earlier page are not kept. Spans
        // without widths add no row, so row i lines up with code i only when every span carries
        // widths.
        owner.floatRows = new ArrayList<float[]>();

        if (textBlock.spans != null) {

            owner.pageCount = textBlock.margin;
            for (CharSpan key : textBlock.spans) {
                sb.append(key.text).append(",");
                if (key.widths != null) {
                    owner.floatRows.add(key.widths);
                }
            }

            if (sb != null) {
                if (sb.toString().endsWith(",")) {
                    // Each code is appended with a trailing comma, so the last comma is cut before
                    // splitting; for example, spans "2330" and "2317" build "2330,2317," and then
                    // give ["2330","2317"].
                    owner.stockCodes = sb.toString().substring(0, sb.toString().length() - 1).split(",");
                } else {
                    owner.stockCodes = sb.toString().split(",");
                }

                if (owner.items != null) {
                    owner.items.clear();
                }

                if (owner.stockCodes != null) {
                    for (int i = 0; i < owner.stockCodes.length; i++) {

                        if (owner.positionBundle != null) {
                            // positionBundle maps each code to its index in the new list; codes
                            // from earlier responses stay in it unless another caller clears the
                            // bundle. An item is created only when positionBundle is non-null.
                            owner.positionBundle.putInt(owner.stockCodes[i], i);

                            STKItem item = new STKItem();
                            item.code = owner.stockCodes[i];

                            if (owner.items != null) {
                                owner.items.add(item);
                            }
                        }
                    }
                }
            }
        }
        owner.refreshHandler.sendEmptyMessage(1);
        owner.refreshHandler.sendEmptyMessage(5);
        owner.refreshHandler.sendEmptyMessage(2);
    }

    @Override
    public void onClose() {

    }
}
