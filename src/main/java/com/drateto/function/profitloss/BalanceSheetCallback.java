/*
 * Turns a balance-sheet response into a parsed sheet and hands it to the fragment's UI handler.
 * Each response first clears the host's data. An accepted response is parsed into one of two owner
 * fields, chosen by the owner's tab and percent indices, and the parsed sheet is posted as a
 * what=0 message. A rejected response or a closed connection shows a toast and posts a what=0
 * message with no object, so the UI handler runs in every case.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.nativeafter.NativeBalanceSheet;
import com.drateto.variable.utility.ToastUtility;

class BalanceSheetCallback implements ResponseHandler {
    final BalanceSheetFragment owner;

    BalanceSheetCallback(BalanceSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        owner.host.clearData();

        // indexOf returns the first match, so the check passes only when "000" first appears after
        // index 0; a symbol that begins with "000" fails even if "000" appears again later.
        if (packet.code == 0
                && packet.errorCode == 0
                && packet.symbol.indexOf("000") > 0) {

            if (BalanceSheetFragment.DEBUG)
                Log.d(BalanceSheetFragment.TAG, "telegramData.content="
                        + packet.symbol);
            NativeBalanceSheet balanceSheet = null;
            // When both indices are non-zero, the sheet is parsed with false and stored in
            // balanceSheetAlt; otherwise it is parsed with true and stored in balanceSheet. The
            // message object comes from a separate parse call.
            if(owner.percentIndex!= 0 && owner.tabIndex != 0){
                balanceSheet = ParserTelegram.parseBalanceSheet(packet.symbol,
                        false);
                owner.balanceSheetAlt = ParserTelegram.parseBalanceSheet(
                        packet.symbol, false);
            }
            else{
                balanceSheet = ParserTelegram.parseBalanceSheet(packet.symbol, true);
                owner.balanceSheet = ParserTelegram.parseBalanceSheet(packet.symbol,
                        true);
            }
            Message msg = owner.uiHandler.obtainMessage();
            msg.what = 0;
            // The UI handler gets the parsed sheet through msg.obj.
            msg.obj = balanceSheet;
            owner.uiHandler.sendMessage(msg);
        } else {
            ToastUtility.showToast(owner.activity, packet.topic);
            // This message has no obj, so the handler sees a null object for a failed response.
            Message msg = owner.uiHandler.obtainMessage();
            msg.what = 0;
            owner.uiHandler.sendMessage(msg);
        }
    }

    @Override
    public void onClose() {
        // A closed connection is reported as a timeout, using the message text from the owner's
        // properties.
        ToastUtility.showToast(owner.activity, owner.props
                .getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = owner.uiHandler.obtainMessage();
        msg.what = 0;
        owner.uiHandler.sendMessage(msg);
    }
}
