/*
 * Handles the journal reply that arrives over the "S" query path, reading the UTF-8 decoded
 * payload rather than the symbol field. A successful reply replaces the fragment's journal list.
 * An error reply or a closed connection clears enabled and shows a toast. Each path posts message
 * 0 so AdJournalHandler redraws the fragment.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class AdJournalCallbackAlt implements ResponseHandler {
    final AdJournalFragment owner;

    AdJournalCallbackAlt(AdJournalFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        owner.host.clearData();

        // The return code is parsed from the decoded payload, and the success test below needs it
        // to equal "000" exactly.
        String rc = ParserTelegram.parseCString(StockItemUtils.utf8Decode(packet.payload));

        if (packet.type == 0 && packet.code == 0 && rc.equals("000")) {
            if (AdJournalFragment.DEBUG) Log.d(AdJournalFragment.TAG, "telegramData.content=" + packet.symbol);
            // The payload is decoded a second time here, because the parser takes the whole text,
            // not the extracted return code.
            owner.journals = ParserTelegram.parseAdJornalList(StockItemUtils.utf8Decode(packet.payload));
            owner.handler.sendEmptyMessage(0);
        } else {
            owner.enabled = false;
            // Clearing journals as well as enabled makes the handler show the no-data label
            // instead of a list left over from an earlier item.
            owner.journals = null;
            ToastUtility.showToast(owner.activity, packet.topic);

            Message msg = owner.handler.obtainMessage();
            msg.what = 0;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onClose() {
        owner.enabled = false;
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

        Message msg = owner.handler.obtainMessage();
        msg.what = 0;
        owner.handler.sendMessage(msg);
    }
}
