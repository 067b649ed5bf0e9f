/*
 * Negative button of the update prompt. It stores the encoded flag "1" under the key
 * storeName_userID_CAUPDATE, so the refusal is remembered per store and user. It then reports the
 * cancel message and dismisses the prompt.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    final ChcaOrderHandler handler;

    UpdateCancelListener(ChcaOrderHandler chcaOrderHandler) {
        this.handler = chcaOrderHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // remember the cancelled update
        CertManager.putStored(handler.controller.context, handler.controller.config.storeName + "_" + handler.controller.userInfo.getID() + "_CAUPDATE", FileStore.encodeUtf8("1"));
        handler.controller.dialogHost.onError(handler.controller.accInfo.getMessage("CHTCA_UPDATE_CANCEL_MSG"));
        dialog.dismiss();
    }
}
