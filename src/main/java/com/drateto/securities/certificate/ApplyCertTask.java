/*
 * Background job that builds a certificate signing request and sends the apply request. It fills
 * in the common name if it is blank and sets the key password on the shared certInfo. It then
 * generates the CSR at the account's key size, marks status APPLY, and publishes the request with
 * the controller as receiver.
 */
package com.drateto.securities.certificate;

import tw.com.norvato.chtcalib.Chtcalib;

import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.utility.CertificateHelper;

class ApplyCertTask implements Runnable {
    final ChcaOrder controller;
    final String account;
    final String serialNo;

    ApplyCertTask(ChcaOrder chcaOrder, String account, String serialNo) {
        this.controller = chcaOrder;
        this.account = account;
        this.serialNo = serialNo;
    }

    @Override
    public void run() {
        Chtcalib chtcalib = new Chtcalib();
        // The common name falls back first to the name stored for this store and user, then to the
        // user ID itself.
        if (controller.certInfo.cn.equals("")) {
            controller.certInfo.cn = CertificateHelper.getCommonName(controller.context, controller.config.storeName, controller.userInfo.getID());
            if (controller.certInfo.cn.equals(""))
                controller.certInfo.cn = controller.userInfo.getID();
        }
        // This is set before the CSR is generated because ChcaOrderHandler later builds the PFX
        // from certInfo.password on a CHCAAPPLY reply. The key and the PFX must therefore share
        // this value.
        controller.certInfo.password = "1234";
        String csr = chtcalib.generateCSR(controller.accInfo.getCaKeySize(), "CN=" + controller.certInfo.cn, controller.certInfo.password, controller.dialogHost.getActivity(), false);
        controller.certInfo.status = "APPLY";
        // The serial number is upper-cased when the request is built, so a null serialNo throws
        // here.
        controller.dialogHost.queryPublish(
                controller,
                TradeRequestBuilder2.buildChcaApplyRequest(
                        controller.config.clientId,
                        controller.config.certPath,
                        controller.config.appId,
                        account,
                        controller.config.timestamp,
                        serialNo.toUpperCase(),
                        controller.userInfo.getKey(),
                        csr,
                        controller.certInfo.cn
                )
        );
    }
}
