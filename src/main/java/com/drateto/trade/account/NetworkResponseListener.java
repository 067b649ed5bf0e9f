/*
 * Network callback that parses each incoming packet with ResponseParser and the fragment's
 * activity, then passes a non-null result to the fragment's onParsed; packets that parse to null
 * are dropped, and a connection close is ignored.
 */
package com.drateto.trade.account;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.tpparser.TpResponse;

class NetworkResponseListener implements ResponseHandler {
    final AccountsV2Fragment fragment;

    NetworkResponseListener(AccountsV2Fragment accountsV2Fragment) {
        this.fragment = accountsV2Fragment;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        TpResponse resp = ResponseParser.parseResponse(this.fragment.activity, responsePacket);
        if (resp != null) {
            this.fragment.onParsed(resp);
        }
    }
}
