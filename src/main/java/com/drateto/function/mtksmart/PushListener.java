/*
 * Receives push data for the list. Status messages go to the host, and each quote packet is parsed
 * and forwarded to adapterHandler only when its code has a row in positionBundle.
 */
package com.drateto.function.mtksmart;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

class PushListener implements DataListener {
    final SmartContentFragment owner;

    PushListener(SmartContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(String code, String message) {
        owner.host.attachActivity(owner.activity, message);
    }

    @Override
    public void onData(String resource, String encoding, byte[] b) {
        // The bytes are copied before parsing, and only the first parsed stock is used.
        STKItem item = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, ConfigLoader.copyBytes(b)).stocks.get(0);
        String cCode = item.code;
        // Codes not on the current page are dropped; the message carries the row index in what and
        // the STKItem in obj.
        if (owner.positionBundle.containsKey(cCode)) {
            Message msg = new Message();
            msg.what = owner.positionBundle.getInt(cCode);
            msg.obj = item;
            owner.adapterHandler.sendMessage(msg);
        }
    }
}
