/*
 * Handles the server reply to the journal request made by AdJournalFragment and updates that
 * fragment's state. A successful reply is parsed from the symbol text into the fragment's journal
 * list. An error reply or a closed connection clears enabled and shows a toast. Every path ends by
 * posting message 0 to the fragment's handler, which then picks the list or the no-data label.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class AdJournalCallback implements ResponseHandler {
    final AdJournalFragment owner;

    AdJournalCallback(AdJournalFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        owner.host.clearData();
        // Success needs type 0, code 0 and "000" first found at index 1 or later in the symbol
        // text, so a symbol that starts with "000" takes the error branch.
        if (packet.type == 0 && packet.code == 0 && packet.symbol.indexOf("000") > 0) {
            if (AdJournalFragment.DEBUG) Log.d(AdJournalFragment.TAG, "telegramData.content=" + packet.symbol);
            owner.journals = ParserTelegram.parseAdJornalList(packet.symbol);
            owner.handler.sendEmptyMessage(0);
        } else {
            owner.enabled = false;
            ToastUtility.showToast(owner.activity, packet.topic);

            Message msg = owner.handler.obtainMessage();
            msg.what = 0;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onClose() {
        // With enabled false and journals still null, the handler's message 0 shows the no-data
        // label instead of waiting.
        owner.enabled = false;
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

        Message msg = owner.handler.obtainMessage();
        msg.what = 0;
        owner.handler.sendMessage(msg);
    }
}
