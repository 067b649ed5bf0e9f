/*
 * Adapts a network ResultListener to the login flow's ResponseListener. A success passes the
 * service and payload bytes to onBytesResponse. An error passes its code as decimal text, for
 * example 404 as "404", to onTextResponse. With a null callback, both results are ignored.
 */
package com.drateto.trade.account;

import com.drateto.loginflow.ResponseListener;
import com.drateto.network.ResultListener;
import com.drateto.network.Response;

class NetworkResponseCallback implements ResultListener
{
    final LoginFlowRequester owner;
    final ResponseListener callback;

    NetworkResponseCallback(LoginFlowRequester owner, ResponseListener callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(Response response)
    {
        if (callback != null) callback.onBytesResponse(response.service, response.payload);
    }

    @Override
    public void onError(int errorCode, String message)
    {
        if (callback != null) callback.onTextResponse(Integer.toString(errorCode), message);
    }
}
