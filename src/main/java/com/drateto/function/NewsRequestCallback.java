package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

/**
 * 新聞網路請求回呼
 */
class NewsRequestCallback implements ResponseHandler {

    final NewsDetailFragment2 fragment;

    NewsRequestCallback(NewsDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(final ResponsePacket response) {
        fragment.handler.sendEmptyMessage(2);
        if (response.code != 0 || response.errorCode != 0) {
            ToastUtility.showToast(fragment.activity, response.topic);
            fragment.handler.sendEmptyMessage(2);
            return;
        }
        String detail = AppHelper.bytesToUtf8String(response.payload);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = detail;
        fragment.handler.sendMessage(msg);
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(fragment.activity,
                fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        fragment.handler.sendEmptyMessage(2);
    }
}
