/*
 * Handles a certificate check response posted to a Handler. It drops failed or unhandled replies,
 * picks button labels from the status and the product, and then shows a confirm dialog. The first
 * button is wired to CaActionClickListener and the second to CaConfirmClickListener, and both get
 * this handler and the response so they can reach the flow and the status.
 */
package com.drateto.securities.certificate;

import android.os.Handler;
import android.os.Message;

import com.drateto.securities.tpparser.TpResponse;

/// CA 憑證前送訊息 Handler
class CaMessageHandler implements Handler.Callback {

    final CertificateFlow2 manager;
    CaMessageHandler(CertificateFlow2 m) {
        manager = m;
    }

    @Override
    public boolean handleMessage(Message msg) {
        TpResponse response = (TpResponse) msg.obj;
        // A reply with a nonzero error or result code is consumed with no dialog, and so is one
        // whose status is outside 0, 1 and 5 to 9.
        if ( ! (response.errorCode == 0 && response.resultCode == 0)
             || ! (response.caStatus.equals("0") || response.caStatus.equals("1") || response.caStatus.equals("5") || response.caStatus.equals("6") || response.caStatus.equals("7") || response.caStatus.equals("8") || response.caStatus.equals("9")) )
            return true;
        String okBtnTxt = manager.accInfo.getMessage("GCCA_MSG_CA_CANCEL"), confirmBtnTxt = "";
        // For product UBS with type code 20 or 30, only one OK button is shown, because an empty
        // second label passes a null listener.
        if ( manager.accInfo.getTpProdId().equals("UBS") && (response.typeCode.equals("20") || response.typeCode.equals("30")) ) {
            confirmBtnTxt = manager.accInfo.getMessage("OK");
            okBtnTxt = "";
        } else {
            if ( response.caStatus.equals("0") || response.caStatus.equals("6") || response.caStatus.equals("8") ) {
                confirmBtnTxt = manager.accInfo.getMessage("GCCA_MSG_CA_ORDER");
                okBtnTxt = manager.accInfo.getMessage("GCCA_MSG_CA_ORDER_CANCEL");
            } else if ( response.caStatus.equals("1") || response.caStatus.equals("7") || response.caStatus.equals("9") ) {
                confirmBtnTxt = manager.accInfo.getMessage("GCCA_MSG_CA_UPDATE");
                okBtnTxt = manager.accInfo.getMessage("GCCA_MSG_CA_UPDATE_CANCEL");
            } else {
                // Status 5 keeps the default cancel text as the second label.
                confirmBtnTxt = manager.accInfo.getMessage("GCCA_MSG_CA_OPEN");
            }
        }
        manager.host.dismissProgress();
        manager.host.showConfirmDialog(manager.host.getActivity(), response.message, confirmBtnTxt,
                      new CaActionClickListener(this, response),
                      okBtnTxt, (okBtnTxt.equals("") ? null
                                                     : new CaConfirmClickListener(this, response)));
        return true;
    }

}
