/*
 * Background job that builds a renewal request for an existing certificate. It generates a new CSR
 * for the current common name and keeps the CSR and RENEW status on the shared certInfo. It then
 * publishes the renew request with the old certificate's serial number and a PKCS#1 signature of
 * the CSR made with the stored key. Any exception while building or sending is logged and reported
 * as a CSR failure.
 */
package com.drateto.securities.certificate;

import tw.com.norvato.chtcalib.Chtcalib;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.utility.CertificateHelper;

class RenewCertTask implements Runnable {
    final ChcaOrder controller;
    final String account;
    final String serialNo;

    RenewCertTask(ChcaOrder chcaOrder, String account, String serialNo) {
        this.controller = chcaOrder;
        this.account = account;
        this.serialNo = serialNo;
    }

    @Override
    public void run() {
        byte[] cert = CertificateHelper.getPfxBytes(controller.context, controller.config.storeName, controller.userInfo.getID());
        FileStore.decodeUtf8(cert);

        Chtcalib chtcalib = new Chtcalib();
        try {
            // This must match the password the PFX is built with, since ChcaOrderHandler reads
            // certInfo.password on a CHCARENEW reply.
            controller.certInfo.password = "1234";
            String csr = chtcalib.generateCSR(controller.accInfo.getCaKeySize(), "CN=" + controller.certInfo.cn, controller.certInfo.password, controller.dialogHost.getActivity(), false);
            // The CSR is kept on certInfo; after registration, ChcaOrderHandler clears it to reset
            // the renew state.
            controller.certInfo.csr = csr;
            controller.certInfo.status = "RENEW";
            // Unlike ApplyCertTask, serialNo is sent as given rather than upper-cased.
            controller.dialogHost.queryPublish(
                    controller,
                    TradeRequestBuilder2.buildChcaRenewRequest(
                            controller.config.clientId,
                            controller.config.certPath,
                            controller.config.appId,
                            account,
                            controller.config.timestamp,
                            serialNo,
                            controller.userInfo.getKey(),
                            csr,
                            controller.certInfo.cn,
                            CertificateHelper.getSerialNumber(controller.context, controller.config.storeName, controller.userInfo.getID()),
                            CertificateHelper.signChtPkcs1(controller.context, controller.config.storeName, controller.userInfo.getID(), csr)
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
            controller.dialogHost.onError(controller.accInfo.getMessage("GET_CSR_FAIL"));
        }
    }
}
