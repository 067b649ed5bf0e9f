/*
 * Negative-button handler for the certificate-missing order prompt. It acts only for accounts with
 * multi-account management or one of a fixed set of product ids, and does nothing for the rest.
 * For those accounts it stores a per-product, per-user cancel marker and shows the order-cancel
 * message.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;

class CancelMsgListener implements DialogInterface.OnClickListener {

    private final LoginMessageHandler parent;

    CancelMsgListener(LoginMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (parent.owner.accInfo.isMultiAccountManageCap()
                || parent.owner.accInfo.getTpProdId().equals("GFS")
                || parent.owner.accInfo.getTpProdId().equals("HBS")
                || parent.owner.accInfo.getTpProdId().equals("RSC")
                || parent.owner.accInfo.getTpProdId().equals("SFS")
                || parent.owner.accInfo.getTpProdId().equals("CNS")
                || parent.owner.accInfo.getTpProdId().equals("ATS")
                || parent.owner.accInfo.getTpProdId().equals("CKS")
                || parent.owner.accInfo.getTpProdId().equals("KFS")
                || parent.owner.accInfo.getTpProdId().equals("KLS")
                || parent.owner.accInfo.getTpProdId().equals("WTA")) {
            // Key example: product id P and unique id U give "P_U_CANCELMSG". The stored value is
            // "1" passed through FileStore.encodeUtf8.
            CertManager.putStored(parent.owner.activity, parent.owner.prodId + "_"
                            + parent.owner.accInfo.getTpUniqueId() + "_CANCELMSG",
                    FileStore.encodeUtf8("1"));
            parent.owner.helper.showMessage(parent.owner.accInfo.getMessage("TWCA_ORDER_CANCEL_MSG"));
        }
    }

}
