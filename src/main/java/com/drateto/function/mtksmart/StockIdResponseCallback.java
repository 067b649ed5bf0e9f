/*
 * Decodes a network response with decodeRecordNoHeader into a TextLayout: its lines are stock
 * codes and its lineHeight becomes the fragment's page count. From the codes it rebuilds
 * stockCodes, adds or overwrites each code's index in positionBundle and recreates one STKItem per
 * code. It then posts message codes 1, 5 and 2, which SmartMessageCallback treats as redraw the
 * indicator, update items at their stored rows, and query other prices. It does not touch
 * floatRows.
 */
package com.drateto.function.mtksmart;

import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.MessagePackParser;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.TextLayout;

class StockIdResponseCallback implements ResponseHandler {
    final CrossDayDelFragment owner;

    StockIdResponseCallback(CrossDayDelFragment fragment){
        owner = fragment;
    }


    @Override
    public void onMessage(ResponsePacket response) {
        TextLayout textLayout = MessagePackParser.decodeRecordNoHeader(response.payload);
        StringBuffer sb = new StringBuffer();

        if (textLayout.lines != null) {

            owner.pageCount = textLayout.lineHeight;

            for (String key : textLayout.lines) {
                sb.append(key).append(",");
            }

            // The joined codes are logged only when CrossDayDelFragment.loaded is true.
            if(CrossDayDelFragment.loaded)
            {
                Log.d(CrossDayDelFragment.TAG, " stockId " + sb.toString());
            }

            if (sb != null) {
                if (sb.toString().endsWith(",")) {
                    // The trailing comma is cut before splitting, so lines "2330" and "2317" give
                    // ["2330","2317"]. An empty line list leaves "", which splits into one empty
                    // code and so one blank item.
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
                            // Entries are only added or overwritten here; SmartMessageCallback
                            // clears the bundle on page changes.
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
