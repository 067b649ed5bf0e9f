/*
 * Turns a status reply into a confirm dialog, shown only when errorCode and resultCode are both
 * zero and openStatus is 0, 1 or 5. The status picks the button texts, progress is dismissed, and
 * statusMessage becomes the dialog body. The positive button continues through
 * PkcsActionClickListener, and the negative button reports the cancel alert.
 */
package com.drateto.securities.certificate;

import android.os.Handler;
import android.os.Message;

import com.drateto.securities.tpparser.TpResponse;

class PkcsConfirmCallback implements Handler.Callback {
    final CaCertificateHandler owner;

    PkcsConfirmCallback(CaCertificateHandler a) {
        owner = a;
    }

    @Override
    public boolean handleMessage(Message msg) {
        TpResponse data = (TpResponse) msg.obj;

        // Any other reply, including failures, produces no dialog here, and the message still
        // counts as handled.
        if (data.errorCode == 0 && data.resultCode == 0 &&
                (data.openStatus.equals("0") || data.openStatus.equals("1") || data.openStatus.equals("5"))) {
            String negative = owner.accInfo.getMessage("GCCA_MSG_CA_CANCEL");
            String positive;

            if (data.openStatus.equals("0")) {
                positive = owner.accInfo.getMessage("GCCA_MSG_CA_ORDER");
                negative = owner.accInfo.getMessage("GCCA_MSG_CA_ORDER_CANCEL");
            } else if (data.openStatus.equals("1")) {
                positive = owner.accInfo.getMessage("GCCA_MSG_CA_UPDATE");
                negative = owner.accInfo.getMessage("GCCA_MSG_CA_UPDATE_CANCEL");
            } else {
                // Status 5 keeps the generic GCCA_MSG_CA_CANCEL text for the negative button.
                positive = owner.accInfo.getMessage("GCCA_MSG_CA_OPEN");
            }

            owner.uiHost.dismissProgress();
            owner.uiHost.showConfirmDialog(
                    owner.uiHost.getActivity(),
                    data.statusMessage,
                    positive,
                    new PkcsActionClickListener(this, data),
                    negative,
                    new CancelAlertClickListener(this));
        }
        return true;
    }
}
