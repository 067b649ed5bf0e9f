/*
 * Handles OK on the done dialog. It refreshes the handler's serial number from the stored
 * certificate and then sends a fresh status check, so the server confirms the newly registered
 * certificate.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

import com.miterio.jpki.android.CGUtils;
import com.drateto.securities.object.TradeRequestBuilder2;

class DoneDialogClickListener2 implements DialogInterface.OnClickListener {
    final DoneMessageHandler doneHandler;

    DoneDialogClickListener2(DoneMessageHandler doneHandler) {
        this.doneHandler = doneHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int whichButton) {
        // Refreshes the serial number, falling back to the certificate stored without the "CA" suffix
        if (!this.doneHandler.certHandler.loadCertificate(this.doneHandler.certHandler.userInfo.getID() + "CA", new CGUtils()) && this.doneHandler.certHandler.loadCertificate(this.doneHandler.certHandler.userInfo.getID(), new CGUtils())) {
        }
        // Sends an empty CSR together with the serial number set by loadCertificate above.
        this.doneHandler.certHandler.uiHost.queryPublish(this.doneHandler.certHandler, TradeRequestBuilder2.buildFscaChkRequest(this.doneHandler.certHandler.userInfo.getID(), this.doneHandler.certHandler.userInfo.getKey(), "", this.doneHandler.certHandler.serialNumber, this.doneHandler.certHandler.certCommonName, this.doneHandler.certHandler.certInfo, this.doneHandler.certHandler.caConfig.clientId, this.doneHandler.certHandler.caConfig.appId, this.doneHandler.certHandler.caConfig.timestamp));
    }
}
