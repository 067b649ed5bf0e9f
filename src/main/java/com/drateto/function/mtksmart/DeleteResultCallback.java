/*
 * Handles the reply to one market group's quote query sent by queryOtherPrices, with position as
 * the row index into fragment.codePairs. Each reply and each close call host.clearData. A
 * successful reply whose parsed page has pageIndex above 0 is posted to queryHandler as message 0;
 * the push listener is then registered if absent, the group's codes are subscribed, and its market
 * key is added to pendingUids for clearPush in onDestroyView.
 */
package com.drateto.function.mtksmart;

import android.os.Message;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.utility.ConfigLoader;

class DeleteResultCallback implements ResponseHandler {
    final CrossDayDelFragment fragment;
    final int position;

    DeleteResultCallback(CrossDayDelFragment host, int pos) {
        fragment = host;
        position = pos;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        fragment.host.clearData();

        if (packet.code == 0 && packet.errorCode == 0) {
            StockPage page = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));

            if (page.pageIndex > 0) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = page;
                fragment.queryHandler.sendMessage(msg);

                // if push listener was not registered, register it
                if (!NetworkManager.getInstance().containsPushListener(fragment.pushListener)) {
                    NetworkManager.getInstance().addPushListener(fragment.pushListener);
                }

                PublishTelegram pub = PublishTelegram.getInstance();
                String resolvedMarket = pub.resolveMarketCode(fragment.codePairs[position][0], false);
                pub.subscribe(resolvedMarket, fragment.codePairs[position][1]);
                String uid = fragment.codePairs[position][0];
                // The contains check keeps a key from being appended a second time.
                if (!fragment.pendingUids.contains(uid)) {
                    fragment.pendingUids = fragment.pendingUids + uid + ",";
                }
                fragment.hasUpdated = true;
            }
        }
    }

    @Override
    public void onClose() {
        fragment.host.clearData();
    }
}
