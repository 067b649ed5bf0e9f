/*
 * Handles the reply to a content request made by NewsItemClickListener. On success it decodes the
 * payload as UTF-8 into the fragment's newsContent and posts message 2 to uiHandler, which passes
 * the content on to the detail screen. On failure or a closed connection it shows a toast.
 */
package com.drateto.function;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

class NewsContentCallback2 implements ResponseHandler {
    final NewsItemClickListener itemClickListener;

    NewsContentCallback2(NewsItemClickListener newsItemClickListener) {
        itemClickListener = newsItemClickListener;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Both the response code and the error code must be zero; otherwise packet.topic is shown
        // as the message.
        if (packet.code == 0 && packet.errorCode == 0) {
            itemClickListener.fragment.newsContent = AppHelper.bytesToUtf8String(
                    packet.payload, 0, packet.payload.length);
            itemClickListener.fragment.uiHandler.sendEmptyMessage(2);
        } else {
            ToastUtility.showToast(itemClickListener.fragment.activity,
                    packet.topic);
        }
        // clearData runs on success and failure alike.
        itemClickListener.fragment.host.clearData();
    }

    @Override
    public void onClose() {
        ToastUtility
                .showToast(
                        itemClickListener.fragment.activity,
                        itemClickListener.fragment.props
                        .getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        itemClickListener.fragment.host.clearData();
    }
}
