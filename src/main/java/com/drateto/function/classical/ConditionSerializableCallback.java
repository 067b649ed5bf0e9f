/*
 * Network callback for the condition data. A reply whose code and errorCode are both zero is
 * decoded as UTF-8 and parsed with parseBundleText. The entry keyed by the current item's code is
 * sent to uiHandler as message 0. Message 1 follows every reply, and also follows the timeout
 * toast when the connection closes.
 */
package com.drateto.function.classical;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

/** 條件序列化 callback：解析 bundle text 並派發 UI handler。 */
class ConditionSerializableCallback implements ResponseHandler {
    final ClassicalAlertNotificationFragment owner;

    ConditionSerializableCallback(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code == 0 && packet.errorCode == 0) {
            byte[] data = packet.payload;

            Message msg = new Message();
            msg.what = 0;
            msg.obj = ParserTelegram.parseBundleText(com.drateto.function.util.AppHelper.bytesToUtf8String(data))
                    .getSerializable(this.owner.stkItem14.code);
            this.owner.uiHandler.sendMessage(msg);
        }
        // Sent after message 0 on success, so the handler receives the data first.
        this.owner.uiHandler.sendEmptyMessage(1);
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.owner.uiHandler.sendEmptyMessage(1);
    }
}
