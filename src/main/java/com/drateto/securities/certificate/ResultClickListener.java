/*
 * When the done dialog is confirmed, builds an FSCA check request from the user's id and password,
 * the certificate's serial, cn and expiration date, and the app config's ids and timestamp. It
 * then sends that request through host.queryPublish together with the CertificateFlow2.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

import com.drateto.securities.object.TradeRequestBuilder2;

class ResultClickListener implements DialogInterface.OnClickListener {
    final DoneMessageHandler2 owner;

    ResultClickListener(DoneMessageHandler2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.host.queryPublish(owner.owner, TradeRequestBuilder2.buildFscaChkRequest(
                owner.owner.userInfo.getId(), owner.owner.userInfo.getPassword(), "",
                owner.owner.certRecord.serial, owner.owner.certRecord.cn,
                owner.owner.certRecord.expirationDate, owner.owner.appConfig.clientId,
                owner.owner.appConfig.appId, owner.owner.appConfig.timestamp));
    }
}
