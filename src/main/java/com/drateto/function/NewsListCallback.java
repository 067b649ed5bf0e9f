/*
 * Handles the reply to the news list request. On success it parses a copy of the payload into the
 * fragment's newsRows and posts message 1 so uiHandler builds the list. Otherwise it toasts the
 * server's message, or a timeout text when the connection closes.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class NewsListCallback implements ResponseHandler {
    final NewsFragment fragment;

    NewsListCallback(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code == 0 && packet.errorCode == 0) {
            fragment.newsRows = ParserTelegram
                    .parseTextTable(ConfigLoader.copyBytes(packet.payload));
            fragment.uiHandler.sendEmptyMessage(1);
        } else {
            ToastUtility.showToast(fragment.activity, packet.topic);
        }
        // clearData runs whether or not the reply succeeded.
        fragment.host.clearData();
    }

    @Override
    public void onClose() {
        ToastUtility
                .showToast(
                        fragment.activity,
                        fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        fragment.host.clearData();
    }
}
