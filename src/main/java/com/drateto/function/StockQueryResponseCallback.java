/*
 * Handles a stock query reply for NewsListFragment by collecting matching stock codes into a
 * comma-joined string and posting it as message 1, which makes the fragment request news for those
 * codes.
 */
package com.drateto.function;

import android.content.Context;
import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.Properties;

class StockQueryResponseCallback implements ResponseHandler {
    final NewsListFragment newsListFragment;

    StockQueryResponseCallback(NewsListFragment fragment) {
        newsListFragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code != 0 || packet.errorCode != 0) {
            // Unlike the news list callback, a failure here only shows the topic text and does not
            // clear the host.
            ToastUtility.showToast(newsListFragment.activity, packet.topic);
            return;
        }

        StockPage stkPage = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));

        // Only a page index above 0 is acted on; otherwise nothing is posted.
        if (stkPage.pageIndex > 0) {
            StringBuilder builder = new StringBuilder();

            for (STKItem item : stkPage.stocks) {
                // A code is kept when its marketType is 01, 02 or 06, its type is not ZZ and the
                // fragment has marketParts, and type must be non-null by then; for example, A in
                // 01, B in 05 and C in 02 give "A,C," with a trailing comma.
                if (item.marketType != null && (item.marketType.equals("01") || item.marketType.equals("02") || item.marketType.equals("06")) && newsListFragment.marketParts != null && !item.type.equals("ZZ")) {
                    builder.append(item.code).append(",");
                }
            }

            Message message = newsListFragment.handler.obtainMessage();
            message.obj = builder.toString();
            message.what = 1;
            // The string is posted even when it is empty.
            newsListFragment.handler.sendMessage(message);
        }
    }

    @Override
    public void onClose() {
        Properties props = ConfigLoader.loadMessageProperties((Context) newsListFragment.activity);
        ToastUtility.showToast(newsListFragment.activity, props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    }
}
