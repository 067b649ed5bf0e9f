/*
 * Handles replies to the HTTP unit query. It clears the host's data, checks the codes and looks
 * for the status in symbol, then parses the reply and posts it to uiHandler with what 0. The cache
 * slot follows subjectPercentIndex, as in TotalTelegramCallback.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class UnitTelegramCallback implements ResponseHandler {
    final ProfitAbilityFragment owner;
    UnitTelegramCallback(ProfitAbilityFragment fragment) { owner = fragment; }

    @Override
    public void onMessage(ResponsePacket packet) {
        // clearData runs before the status check, so the host is cleared for failure replies too.
        owner.host.clearData();
        // Unlike the total callback, this status test searches symbol for "000" instead of parsing
        // the payload.
        if (packet.code != 0 || packet.errorCode != 0 || packet.symbol.indexOf("000") <= 0) {
            // Unlike the total callback, a failure here does not clear either cache.
            ToastUtility.showToast(owner.activity, packet.topic);
            Message msg = owner.uiHandler.obtainMessage();
            msg.what = 0;
            owner.uiHandler.sendMessage(msg);
            return;
        }

        if(ProfitAbilityFragment.debug)
            Log.d(ProfitAbilityFragment.logTag, "telegramData.content=" + packet.symbol);

        NativeProfitLoss profitLoss;
        if (owner.subjectPercentIndex == 0) {
            profitLoss = ParserTelegram.parseProfitLossB(packet.symbol);
            owner.unitProfitLoss = ParserTelegram.parseProfitLossB(packet.symbol);
        }
        else {
            profitLoss = ParserTelegram.parseProfitLossB(packet.symbol);
            owner.totalProfitLoss = ParserTelegram.parseProfitLossB(StockItemUtils.utf8Decode(packet.payload));
        }

        Message msg = owner.uiHandler.obtainMessage();
        msg.what = 0;
        msg.obj = profitLoss;
        owner.uiHandler.sendMessage(msg);
    }

    @Override
    public void onClose() {
        // On close, a toast shows the props timeout text and what 0 is posted with no object.
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = owner.uiHandler.obtainMessage();
        msg.what = 0;
        owner.uiHandler.sendMessage(msg);
    }
}
