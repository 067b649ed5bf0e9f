/*
 * Relays a network result to a ResponseListener: a success passes the service and payload bytes,
 * and an error passes its code as a decimal string with the message. With a null callback, both
 * are dropped.
 */
package com.drateto.function.ipconfig;

import com.drateto.loginflow.ResponseListener;
import com.drateto.network.Response;
import com.drateto.network.ResultListener;

class NetCallbackRelay implements ResultListener {
    final IpSettingPage manager;
    final ResponseListener callback;

    NetCallbackRelay(IpSettingPage manager, ResponseListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(Response response) {
        if (callback != null) {
            callback.onBytesResponse(response.service, response.payload);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onTextResponse(Integer.toString(errorCode), errorMessage);
        }
    }
}
