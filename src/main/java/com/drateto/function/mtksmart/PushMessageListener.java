/*
 * Receives pushed data for a CrossDayDelFragment. Status messages go to the host. Each data packet
 * is parsed as a PUSH telegram, and its first stock is forwarded to deleteHandler only when that
 * stock's code is on the current page.
 */
package com.drateto.function.mtksmart;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

class PushMessageListener implements DataListener {
    final CrossDayDelFragment parent;

    PushMessageListener(CrossDayDelFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onStatus(String topic, String message) {
        parent.host.attachActivity(parent.activity, message);
    }

    @Override
    public void onData(String topic, String type, byte[] raw) {
        STKItem item = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH,
                ConfigLoader.copyBytes(raw)).stocks.get(0);
        if (parent.positionBundle.containsKey(item.code)) {
            Message msg = new Message();
            // The message's what field is the row index that positionBundle stores under the stock
            // code.
            msg.what = parent.positionBundle.getInt(item.code);
            msg.obj = item;
            parent.deleteHandler.sendMessage(msg);
        }
    }
}
