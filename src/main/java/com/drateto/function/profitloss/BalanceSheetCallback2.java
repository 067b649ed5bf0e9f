/*
 * Handles a balance sheet reply taken from the UTF-8 decoded payload. The owner's percentIndex and
 * tabIndex choose the parse flag and which fragment field receives the result. The parsed object
 * also travels in msg.obj of message 0 to uiHandler. Errors and closed connections post the same
 * message with no object after showing a toast.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.nativeafter.NativeBalanceSheet;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class BalanceSheetCallback2 implements ResponseHandler {
    final BalanceSheetFragment owner;

    BalanceSheetCallback2(BalanceSheetFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        NativeBalanceSheet data;
        String rc = ParserTelegram.parseCString(StockItemUtils.utf8Decode(packet.payload));

        if (packet.type == 0 && packet.code == 0 && rc.equals("000")) {
            if (BalanceSheetFragment.DEBUG) Log.d(BalanceSheetFragment.TAG, "telegramData.content=" + packet.symbol);
            // Only when both indices are non-zero is the sheet parsed with false and stored in
            // balanceSheetAlt. For example, tabIndex 2 with percentIndex 0 still takes the true
            // parse and balanceSheet.
            if (owner.percentIndex != 0 && owner.tabIndex != 0) {
                data = ParserTelegram.parseBalanceSheet(StockItemUtils.utf8Decode(packet.payload), false);
                owner.balanceSheetAlt = ParserTelegram.parseBalanceSheet(StockItemUtils.utf8Decode(packet.payload), false);
            } else {
                data = ParserTelegram.parseBalanceSheet(StockItemUtils.utf8Decode(packet.payload), true);
                owner.balanceSheet = ParserTelegram.parseBalanceSheet(StockItemUtils.utf8Decode(packet.payload), true);
            }

            Message msg = owner.uiHandler.obtainMessage();
            msg.what = 0;
            // The parsed object rides along in msg.obj, so the handler can draw it without reading
            // the fragment fields.
            msg.obj = data;
            owner.uiHandler.sendMessage(msg);
        } else {
            // The same index test picks which stored sheet is cleared, leaving the other one
            // untouched.
            if (owner.percentIndex != 0 && owner.tabIndex != 0) {
                owner.balanceSheetAlt = null;
            } else {
                owner.balanceSheet = null;
            }

            ToastUtility.showToast(owner.activity, packet.topic);

            Message msg = owner.uiHandler.obtainMessage();
            msg.what = 0;
            // On this path msg.obj stays null, which tells the receiver there is no new sheet.
            owner.uiHandler.sendMessage(msg);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

        Message msg = owner.uiHandler.obtainMessage();
        msg.what = 0;
        owner.uiHandler.sendMessage(msg);
    }
}
