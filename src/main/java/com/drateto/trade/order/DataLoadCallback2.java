/*
 * Handles the reply to a settings request. It parses the packet into a Bundle, decodes the DATA
 * bytes as UTF-8 text, and fills the fragment's settingsArray and itemSettings. Both a reply and a
 * closed connection end in notifyDismiss, so the fragment is told in either case.
 */
package com.drateto.trade.order;

import android.os.Bundle;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;

class DataLoadCallback2 implements ResponseHandler {
    final OptionOrderFragment5 owner;
    DataLoadCallback2(OptionOrderFragment5 owner) { this.owner = owner; }

    /**
     * Each CRLF-separated line is key=value, and a line without "=" is skipped. Only the first
     * two parts of a split are stored.
     */
    @Override
    public void onMessage(ResponsePacket packet) {
        Bundle bundle = ParserTelegram.parseBundle(packet.payload);
        // A null Bundle leaves settingsArray and itemSettings untouched.
        if (bundle != null) {
            String decoded = ConfigLoader.decodeUtf8(bundle.getByteArray("DATA"));
            owner.settingsArray = decoded.split("\r\n");
            for (String pair : owner.settingsArray) {
                // The -1 limit keeps trailing empty strings, so "KEY=" stores an empty value
                // instead of being skipped. "a=b=c" stores "b" under "a".
                String[] kv = pair.split("=", -1);
                if (kv.length < 2) continue;
                owner.itemSettings.put(kv[0], kv[1]);
            }
        }
        owner.notifyDismiss();
    }

    @Override
    public void onClose() {
        owner.notifyDismiss();
    }
}
