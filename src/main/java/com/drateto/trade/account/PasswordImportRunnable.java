/*
 * Background job for certificate import on products other than CHS. TWCA products load the
 * certificate by name and password. Other products pick one of three upload or import calls from
 * the new-CG, new-FSCA-DB and no-GK flags. Every path closes the overlay with code 5 before
 * reporting a result.
 */
package com.drateto.trade.account;

import com.drateto.securities.object.ACCInfo;

class PasswordImportRunnable implements Runnable {
    final PasswordConfirmListener2 outer;
    final String password;

    PasswordImportRunnable(PasswordConfirmListener2 outer, String password) {
        this.outer = outer;
        this.password = password;
    }

    public void run() {
        boolean success;
        if(this.outer.accInfo.isTwca()) {
            // Starts as FAIL, so an exception during loading still leads to a failure report. OK
            // means success; any other string is shown to the user unchanged.
            String result = "FAIL";

            try {
                result = this.outer.owner.loadCertificateResult(this.outer.activity, this.outer.certName, this.password, this.outer.userId);
            } catch (Exception e) {
                // In the TWCA branch an exception is only printed, and the failure is reported
                // through the result text below.
                e.printStackTrace();
            }

            this.outer.owner.sendMessage(5, (Object)null);
            if(result.equals("OK")) {
                this.outer.owner.sendMessage(2, this.outer.accInfo.getMessage("CA_DL_S"));
            } else {
                this.outer.owner.sendMessage(2, result);
            }
        } else {
            try {
                // Branch table: new CG with the new DB uses uploadPkcs12Certificate, and new CG
                // without it uses uploadCertificateWithKeys. No-GK also uses
                // uploadPkcs12Certificate, and anything else uses importPkcs12Certificate.
                if(true == this.outer.accInfo.isNewCg()) {
                    if(true == ACCInfo.getInstance().isUseNewFscaDb()) {
                        success = this.outer.owner.uploadPkcs12Certificate(this.outer.activity, this.outer.certData, this.password, this.outer.userId);
                        this.outer.owner.sendMessage(5, (Object)null);
                        if(success) {
                            this.outer.owner.sendMessage(2, this.outer.accInfo.getMessage("CA_DL_S"));
                        } else {
                            // lastErrorCode is read from the presenter after the failed call and
                            // passed with the CA_DL_F key.
                            this.outer.owner.showCaError(this.outer.owner.lastErrorCode, "CA_DL_F");
                        }
                    } else {
                        success = this.outer.owner.uploadCertificateWithKeys(this.outer.activity, this.outer.certData, this.password, this.outer.userId);
                        this.outer.owner.sendMessage(5, (Object)null);
                        if(success) {
                            this.outer.owner.sendMessage(2, this.outer.accInfo.getMessage("CA_DL_S"));
                        } else {
                            this.outer.owner.showCaError(this.outer.owner.lastErrorCode, "CA_DL_F");
                        }
                    }
                } else if(true == this.outer.accInfo.isNewCgNoGk()) {
                    success = this.outer.owner.uploadPkcs12Certificate(this.outer.activity, this.outer.certData, this.password, this.outer.userId);
                    this.outer.owner.sendMessage(5, (Object)null);
                    if(success) {
                        this.outer.owner.sendMessage(2, this.outer.accInfo.getMessage("CA_DL_S"));
                    } else {
                        this.outer.owner.showCaError(this.outer.owner.lastErrorCode, "CA_DL_F");
                    }
                } else {
                    success = this.outer.owner.importPkcs12Certificate(this.outer.activity, this.outer.certData, this.password, this.outer.userId);
                    this.outer.owner.sendMessage(5, (Object)null);
                    if(success) {
                        this.outer.owner.sendMessage(2, this.outer.accInfo.getMessage("CA_DL_S"));
                    } else {
                        this.outer.owner.showCaError(this.outer.owner.lastErrorCode, "CA_DL_F");
                    }
                }
            } catch (Exception e) {
                // Any exception in the non-TWCA branches closes the overlay and shows the generic
                // failure text instead of showCaError.
                this.outer.owner.sendMessage(5, (Object)null);
                this.outer.owner.sendMessage(2, this.outer.accInfo.getMessage("CA_DL_F"));
            }
        }

    }
}
