/*
 * Receives the body of one news item for FinanceNewsDetailFragment, stores it as UTF-8 text in
 * newsBody and posts message 4096 to the fragment's newsHandler; failure and timeout show a toast
 * and clear the host.
 */
package com.drateto.function;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

class NewsContentCallback implements ResponseHandler {
    final FinanceNewsDetailFragment newsDetailFragment;

    NewsContentCallback(FinanceNewsDetailFragment newsDetailFragment) {
        this.newsDetailFragment = newsDetailFragment;
    }

    @Override // com.drateto.network.ResponseHandler
    public void onMessage(ResponsePacket packet) {
        if (packet.code != 0 || packet.errorCode != 0) {
            // The failure toast shows the packet's topic text rather than a property string.
            ToastUtility.showToast(this.newsDetailFragment.activity, packet.topic);
            this.newsDetailFragment.host.clearData();
        } else if (this.newsDetailFragment.functionParts[0] != null) {
            this.newsDetailFragment.newsBody = AppHelper.bytesToUtf8String(packet.payload);
            // Code 4096 is the one NewsDetailHandler answers by showing the content, so newsBody
            // is set before it is sent.
            this.newsDetailFragment.newsHandler.sendEmptyMessage(4096);
        } else {
            this.newsDetailFragment.newsBody = AppHelper.bytesToUtf8String(packet.payload);
            this.newsDetailFragment.newsBody = this.newsDetailFragment.newsBody.replaceAll("\r", "");
            this.newsDetailFragment.newsHandler.sendEmptyMessage(4096);
        }
    }

    @Override // com.drateto.network.ResponseHandler
    public void onClose() {
        ToastUtility.showToast(this.newsDetailFragment.activity, this.newsDetailFragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.newsDetailFragment.host.clearData();
    }
}
