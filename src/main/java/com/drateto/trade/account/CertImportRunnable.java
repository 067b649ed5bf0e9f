/*
 * Background job for CHS certificate import. It runs only when both the new-CG and new-FSCA-DB
 * flags are on. It uploads the certificate data with the typed password and closes the overlay
 * with code 5. On success it then either submits signed certificate info through the given flow or
 * sends the success text; on failure it reports through showCaError.
 */
package com.drateto.trade.account;

import com.miterio.jpki.android.CGUtils;
import com.drateto.securities.certificate.CertificateFlow2;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertificateHelper;

class CertImportRunnable implements Runnable {
    final PasswordConfirmListener2 outer;
    final String password;
    final CertificateFlow2 cert;
    final UserInfo userInfo;

    CertImportRunnable(PasswordConfirmListener2 outer, String password, CertificateFlow2 cert, UserInfo userInfo) {
        this.outer = outer;
        this.password = password;
        this.cert = cert;
        this.userInfo = userInfo;
    }

    public void run() {
        boolean success;
        if(true == this.outer.accInfo.isNewCg() && true == ACCInfo.getInstance().isUseNewFscaDb()) {
            success = this.outer.owner.uploadPkcs12Certificate(this.outer.activity, this.outer.certData, this.password, this.outer.userId);
            this.outer.owner.sendMessage(5, (Object)null);
            if(success) {
                // Signing needs the CHS product and a flow, which PasswordConfirmListener2 builds
                // only when new CG is on. The stored certificate password for this user's ID signs
                // the info, and CertCallback refreshes after submission.
                if(this.outer.accInfo.getTpProdId().equals("CHS") && this.cert != null) {
                    CGUtils utils = new CGUtils();
                    String[] signedInfo = this.cert.signCertInfo(utils, CertificateHelper.getCertPassword(this.outer.activity, ACCInfo.getInstance().getTpProdId(), this.userInfo.getID()));
                    this.cert.setStatusListener(new CertCallback(this));
                    this.cert.setDownloadFlag(true);
                    this.cert.submitSigned(signedInfo);
                } else {
                    this.outer.owner.sendMessage(2, this.outer.accInfo.getMessage("CA_DL_S"));
                }
            } else {
                // lastErrorCode is read from the presenter after the failed upload and passed with
                // the CA_DL_F key.
                this.outer.owner.showCaError(this.outer.owner.lastErrorCode, "CA_DL_F");
            }
        }

    }
}
