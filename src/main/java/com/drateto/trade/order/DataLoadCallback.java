package com.drateto.trade.order;

import android.os.Bundle;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;

/** Parses the key=value config lines of the response into the owner's flag map. */
class DataLoadCallback implements ResponseHandler {
    final OptionOrderFragment4 owner;

    DataLoadCallback(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClose() {
        owner.notifyDismiss();
    }

    @Override
    public void onMessage(final ResponsePacket responsePacket) {
        final Bundle bundle = ParserTelegram
                .parseBundle(responsePacket.payload);
        if (bundle != null) {
            owner.configLines = ConfigLoader
                    .decodeUtf8(bundle.getByteArray("DATA"))
                    .split("\r\n");
            String[] split;
            // Lines without "=" are skipped, and an empty value is kept as "". Only the text between the
            // first and second "=" is kept as the value, and a repeated key keeps its last value.
            for (int length = (split = owner.configLines).length, i = 0; i < length; ++i) {
                final String[] split2 = split[i].split("=", -1);
                if (split2.length > 1) {
                    owner.flagMap.put(split2[0], split2[1]);
                }
            }
        }
        // Dismiss also runs when the bundle is null.
        owner.notifyDismiss();
    }
}
