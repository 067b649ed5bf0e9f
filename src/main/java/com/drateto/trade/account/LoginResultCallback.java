/*
 * Handles responses for login requests. It logs both codes, parses the packet with ResponseParser
 * using the adapter's activity, and passes each non-null result to the callback. When the
 * connection closes, it resets the adapter's form and calls onMessage with two empty strings.
 */
package com.drateto.trade.account;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.phone.login.LoginCallback2;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.DratetoLog;

class LoginResultCallback implements ResponseHandler
{
    final LoginHelperAdapter adapter;
    final LoginCallback2 callback;

    LoginResultCallback(LoginHelperAdapter adapter, LoginCallback2 callback)
    {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onMessage(ResponsePacket packet)
    {
        DratetoLog.debug("callback==alexCode(" + packet.errorCode + "),gatewayCode(" + packet.code + ")");
        TpResponse response = ResponseParser.parseResponse(adapter.outer.activity, packet);

        // A null parse result, or a null callback, drops the response without notice.
        if (callback != null && response != null) callback.onParsed(response);
    }

    @Override
    public void onClose()
    {
        // The form is reset before the callback runs, so the callback sees the cleared state.
        adapter.resetForm();
        callback.onMessage("", "");
    }
}
