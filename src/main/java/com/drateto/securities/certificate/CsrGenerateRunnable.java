/*
 * Builds a renewal request with twcalib. It loads the library for the activity, makes a CSR of the
 * configured key size with CN set to certCommonName, keeps the key set in lastInfo for the later
 * import, and sends the request through queryPublish. A non-zero return from Load or MakeCSR
 * reports an error instead.
 */
package com.drateto.securities.certificate;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.welnotix.crypto.twcalib;

class CsrGenerateRunnable implements Runnable {
    final CaCertificateHandler owner;

    CsrGenerateRunnable(CaCertificateHandler a) {
        owner = a;
    }

    @Override
    public void run() {
        twcalib mca = new twcalib();

        if (mca.Load(owner.uiHost.getActivity()) == 0) {
            int data = owner.accInfo.getCaKeySize();

            // The subject is built by prefixing the common name, so A123 gives CN=A123; dateText
            // is passed as the third argument.
            if (mca.MakeCSR(data, "CN=" + owner.certCommonName, owner.dateText) == 0) {
                owner.lastInfo = mca.getKeySet();

                String json = TradeRequestBuilder2.buildTwcaRenewRequestDefault(owner.userInfo.getID(),
                        mca.getCSR(), owner.certCommonName, mca.getHexSN(), mca.getSignature(),
                        owner.caConfig.clientId, ACCInfo.getInstance().getPhoneIP(), owner.caConfig.appId,
                        owner.userInfo.getKey(), owner.caConfig.timestamp);
                owner.uiHost.queryPublish(owner, json);
            } else {
                // 建立CSR錯誤
                owner.uiHost.onError(owner.accInfo.getMessage("GET_CSR_FAIL"));
            }
        } else {
            // twcalib 載入失敗
            owner.uiHost.onError(owner.accInfo.getMessage("CA_DL_F"));
        }
    }
}
