/*
 * Receives pushed quotes for the transaction detail and ignores status changes. Each push is
 * parsed, and when it concerns the fragment's item its extra rows go to the UI handler as message
 * 5.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class PushListener9 implements DataListener {
    final TransactionDetailFragment2 owner;

    PushListener9(TransactionDetailFragment2 transactionDetailFragment2) {
        this.owner = transactionDetailFragment2;
    }
    @Override
    public void onStatus(String status, String topic) {

    }

    @Override
    public void onData(String status, String metadata, byte[] data) {
        // Only the first stock in the parsed push is examined.
        STKItem stkItem = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, data).stocks.get(0);
        // Rows are forwarded only while transactionState is 0 and the codes match. A push without
        // extra rows posts nothing.
        if (owner.transactionState == 0 && owner.stkItem19 != null && stkItem.code.equals(owner.stkItem19.code)) {
            ArrayList extraData = stkItem.extraRows;
            if (extraData != null) {
                Message msg = new Message();
                msg.what = 5;
                msg.obj = extraData;
                owner.uiHandler.sendMessage(msg);
            }
        }
    }
}
