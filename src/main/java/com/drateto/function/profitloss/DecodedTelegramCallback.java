/*
 * Handles the reply to requestQuality. It decodes the payload as UTF-8 and checks the return code,
 * then stores the parsed list or clears it. It then posts message 0, so the fragment's handler
 * redraws on the handler's own thread.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class DecodedTelegramCallback implements ResponseHandler {
    final DirectorQualityFragment fragment;

    DecodedTelegramCallback(DirectorQualityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket message) {
        // Runs before any check, so the host's data is cleared on success and on failure alike.
        fragment.host.clearData();

        String returnCode = ParserTelegram.parseCString(StockItemUtils.utf8Decode(message.payload));
        // Success needs code and errorCode both zero and the decoded payload's leading string
        // equal to "000"; anything else takes the failure branch.
        if (message.code == 0 && message.errorCode == 0 && returnCode.equals("000")) {
            if (DirectorQualityFragment.DEBUG) {
                Log.d(DirectorQualityFragment.TAG, "telegramData.content=" + message.symbol);
            }
            fragment.qualityList = ParserTelegram.parseDirectorQualityList(StockItemUtils.utf8Decode(message.payload));
            fragment.handler.sendEmptyMessage(0);
        } else {
            // With enabled false and qualityList null, the handler shows the no-data label instead
            // of waiting.
            fragment.enabled = false;
            fragment.qualityList = null;
            ToastUtility.showToast(fragment.activity, message.topic);
            Message msg = fragment.handler.obtainMessage();
            msg.what = 0;
            fragment.handler.sendMessage(msg);
        }
    }

    @Override
    public void onClose() {
        // A closed connection is handled like a failure, with the timeout text taken from props.
        fragment.enabled = false;
        String message = fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT");
        ToastUtility.showToast(fragment.activity, message);

        Message msg = fragment.handler.obtainMessage();
        msg.what = 0;
        fragment.handler.sendMessage(msg);
    }
}
