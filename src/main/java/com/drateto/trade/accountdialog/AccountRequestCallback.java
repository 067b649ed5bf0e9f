/*
 * Network callback for the account request. A successful packet is parsed and posted as what 3 to
 * the owning dialog's handler. On failure the packet's topic is posted as what 2, and a closed
 * connection posts a fixed timeout message as what 2.
 */
package com.drateto.trade.accountdialog;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.trade.account.ResponseParser;

class AccountRequestCallback implements ResponseHandler {
    final AccountDialog owner;

    AccountRequestCallback(AccountDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        if (responsePacket.isSuccess()) {
            TpResponse tpResponse = ResponseParser.parseResponse(owner.activity, responsePacket);
            // The parsed result is handed to the handler so the UI work runs on the handler's
            // looper.
            owner.handler.sendMessage(owner.handler.obtainMessage(3, tpResponse));
        } else {
            owner.handler.sendMessage(owner.handler.obtainMessage(2, responsePacket.topic));
        }
    }

    @Override
    public void onClose() {
        owner.handler.sendMessage(owner.handler.obtainMessage(2, "發送帳務電文逾時!"));
    }
}
