/*
 * Handles replies to the total query. It checks the transport codes and a status string parsed
 * from the payload, then parses the payload into a NativeProfitLoss. The result goes into the
 * cache slot chosen by subjectPercentIndex and is posted to uiHandler with what 0. Failure and
 * connection-close messages also use what 0 but carry no object.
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

class TotalTelegramCallback implements ResponseHandler {
    final ProfitAbilityFragment owner;
    TotalTelegramCallback(ProfitAbilityFragment fragment) { owner = fragment; }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Success needs code 0, errorCode 0 and the parsed status equal to "000".
        String errorCode = ParserTelegram.parseCString(StockItemUtils.utf8Decode(packet.payload));
        if(packet.code != 0 || packet.errorCode != 0 || !errorCode.equals("000"))
        {
            // Clearing the current subject's cache makes the next item pick request again instead
            // of reusing old data.
            if (owner.subjectPercentIndex == 0)
                owner.unitProfitLoss = null;
            else
                owner.totalProfitLoss = null;

            ToastUtility.showToast(owner.activity, packet.topic);
            Message msg = owner.uiHandler.obtainMessage();
            msg.what = 0;
            owner.uiHandler.sendMessage(msg);
            return;
        }

        if(ProfitAbilityFragment.debug)
            Log.d(ProfitAbilityFragment.logTag, "telegramData.content=" + packet.symbol);

        NativeProfitLoss profitLoss;
        // The posted object and the cached one come from two separate parse calls on the same
        // decoded payload.
        if (owner.subjectPercentIndex == 0) {
            profitLoss = ParserTelegram.parseProfitLossB(StockItemUtils.utf8Decode(packet.payload));
            owner.unitProfitLoss = ParserTelegram.parseProfitLossB(StockItemUtils.utf8Decode(packet.payload));
        } else {
            profitLoss = ParserTelegram.parseProfitLossB(StockItemUtils.utf8Decode(packet.payload));
            owner.totalProfitLoss = ParserTelegram.parseProfitLossB(StockItemUtils.utf8Decode(packet.payload));
        }

        Message msg = owner.uiHandler.obtainMessage();
        msg.what = 0;
        msg.obj = profitLoss;
        owner.uiHandler.sendMessage(msg);
    }

    @Override
    public void onClose() {
        // On close, a toast shows the props timeout text and what 0 is posted without an object;
        // the caches are left as they were.
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        Message msg = owner.uiHandler.obtainMessage();
        msg.what = 0;
        owner.uiHandler.sendMessage(msg);
    }
}
