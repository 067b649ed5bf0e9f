/*
 * Turns a successful GETTICK reply into the fragment's extra tick rows and applies them. Failed
 * replies, other request codes and a closed connection change nothing.
 */
package com.drateto.trade.order;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.TickData;

import java.util.ArrayList;

class TickResponseHandler implements ResponseHandler {
    final AbstractOrderFragment owner;

    TickResponseHandler(AbstractOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket pkt) {
        if (pkt.code == 0 && pkt.errorCode == 0 && pkt.errorMessage.equals("GETTICK")) {
            TickData rows = ParserTelegram.parseTick(pkt.payload);
            for (int i = 0; i < rows.rawRows.size(); i++) {
                String[] row = rows.rawRows.get(i);
                // Column 4 gets six zeros appended unless it reads "0", so "125" becomes
                // "125000000".
                if (!row[4].equals("0")) {
                    row[4] = row[4] + "000000";
                }
                rows.rawRows.set(i, row);
            }
            // A shallow copy of the list is stored, so its row arrays are shared with the parsed
            // data.
            owner.stkItem.extraRows = (ArrayList<String[]>) rows.rawRows.clone();
            owner.applyTickData(owner.stkItem);
        }
    }

    @Override
    public void onClose() {}
}
