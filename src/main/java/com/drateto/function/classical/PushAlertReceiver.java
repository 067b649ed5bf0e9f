/*
 * Receives pushed quotes. Each payload is copied and parsed as a PUSH telegram. When the first
 * stock's code matches the owner's stkItem14, it is merged into that item and message 8 carries
 * stkItem14 to uiHandler. Pushes for other codes are dropped, and status events are ignored.
 */
package com.drateto.function.classical;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;

/** 推播警報接收器：解析推播並更新 stkItem14 + 派發 UI 更新訊息。 */
class PushAlertReceiver implements DataListener {
    final ClassicalAlertNotificationFragment owner;

    PushAlertReceiver(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(String source, String key) {}

    @Override
    public void onData(String source, String key, byte[] data) {
        STKItem item = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, ConfigLoader.copyBytes(data))
                .stocks.get(0);

        if (item.code.equals(this.owner.stkItem14.code)) {
            StockItemUtils.mergeItem(this.owner.stkItem14, item);
            Message msg = new Message();
            msg.what = 8;
            // The message carries the shared merged item itself, not a snapshot of it.
            msg.obj = this.owner.stkItem14;
            this.owner.uiHandler.sendMessage(msg);
        }
    }
}
