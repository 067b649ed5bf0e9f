package com.drateto.securities.phone.login;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;

/**
 * Cancel button of the default code-5 dialog.
 */
class CancelMsgListener implements DialogInterface.OnClickListener {

    private final LoginMessageHandler parent;

    CancelMsgListener(LoginMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only multi-account apps and the listed product ids store the flag and show the notice.
        // Any other id does nothing beyond closing the dialog.
        if (parent.owner.appConfig.isMultiAccountManageCap()
                || parent.owner.appConfig.getTpProdId().equals("GFS")
                || parent.owner.appConfig.getTpProdId().equals("HBS")
                || parent.owner.appConfig.getTpProdId().equals("RSC")
                || parent.owner.appConfig.getTpProdId().equals("SFS")
                || parent.owner.appConfig.getTpProdId().equals("CNS")
                || parent.owner.appConfig.getTpProdId().equals("ATS")
                || parent.owner.appConfig.getTpProdId().equals("CKS")
                || parent.owner.appConfig.getTpProdId().equals("KFS")
                || parent.owner.appConfig.getTpProdId().equals("KLS")
                || parent.owner.appConfig.getTpProdId().equals("WTA")) {
            // The key joins brokerId, unique id and "_CANCELMSG". For example, broker "B" with id
            // "U1" gives "B_U1_CANCELMSG", stored with the value "1".
            CertManager.putStored(parent.owner.activity, parent.owner.brokerId + "_"
                            + parent.owner.appConfig.getTpUniqueId() + "_CANCELMSG",
                    FileStore.encodeUtf8("1"));
            parent.owner.showCancelMessage(parent.owner.appConfig.getMessage("TWCA_ORDER_CANCEL_MSG"));
        }
    }

}
