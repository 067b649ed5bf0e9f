/*
 * Background job for the second CA library's renewal. It loads the library and makes a CSR from
 * the flow's key size, certFile and caPassword. It then keeps the key set, saves a temporary
 * certificate, and publishes a renew request carrying the CSR, the library's hex serial and
 * signature. A load failure and a CSR failure each show an error instead.
 */
package com.drateto.securities.certificate;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.utility.CertManager;
import com.welnotix.crypto.twcalib;

class UpdateWorker implements Runnable {

    final CertificateFlow controller;

    UpdateWorker(CertificateFlow certificateFlow) {
        this.controller = certificateFlow;
    }

    @Override
    public void run() {
        twcalib twcalib = new twcalib();
        if (twcalib.Load(controller.context) == 0) {

            // The + "" turns certFile into a String, so a null certFile becomes "null" rather than
            // throwing.
            int ret = twcalib.MakeCSR(controller.accInfo.getCaKeySize(), controller.certFile + "", controller.caPassword);
            try {
                // This signing runs before ret is checked, and a failure is only logged, so it
                // never stops the request.
                CertManager.signPkcs1(controller.context, controller.caOption.storeName, (controller.userInfo).getID(), twcalib.getCSR());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ret == 0) {
                // The keys are kept and the temporary certificate saved before the request is
                // published.
                controller.keyData = twcalib.getKeySet();
                controller.saveTempCert();
                controller.dialogHost.queryPublish(
                        controller,
                        TradeRequestBuilder2.buildTwcaRenewRequestDefault(
                                (controller.userInfo).getID(),
                                twcalib.getCSR(),
                                controller.certFile,
                                twcalib.getHexSN(),
                                twcalib.getSignature(),
                                controller.caOption.clientId,
                                ACCInfo.getInstance().getPhoneIP(),
                                controller.caOption.appId,
                                (controller.userInfo).getKey(),
                                controller.caOption.timestamp
                        )
                );
            } else
                controller.dialogHost.onError(controller.accInfo.getMessage("GET_CSR_FAIL"));
        } else
            controller.dialogHost.onError(controller.accInfo.getMessage(""));
    }
}
