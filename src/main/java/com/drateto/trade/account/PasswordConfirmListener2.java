/*
 * Confirm handler for the certificate password prompt. It validates the typed password, shows the
 * import overlay with code 4, and starts a background thread running CertImportRunnable for CHS or
 * PasswordImportRunnable otherwise. Its fields carry the prompt's context into those runnables,
 * which read them through outer.
 */
package com.drateto.trade.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.certificate.CertificateFlow2;

class PasswordConfirmListener2 implements DialogInterface.OnClickListener {
    final AccountPresenter owner;
    final EditText passwordField;
    final ACCInfo accInfo;
    final Activity activity;
    final byte[] certData;
    final String userId;
    final String certName;

    PasswordConfirmListener2(AccountPresenter owner, EditText passwordField, ACCInfo accInfo, Activity activity, byte[] certData, String userId, String certName) {
        this.owner = owner;
        this.passwordField = passwordField;
        this.accInfo = accInfo;
        this.activity = activity;
        this.certData = certData;
        this.userId = userId;
        this.certName = certName;
    }

    public void onClick(DialogInterface dialog, int which) {
        // processing is cleared on every click before validation, so a rejected password also ends
        // the flow.
        this.owner.processing = false;
        // Trimmed first, so a password of spaces counts as empty.
        final String password = this.passwordField.getText().toString().trim();
        if(password.length() == 0) {
            this.owner.sendMessage(2, this.accInfo.getMessage("CA_DL_PWD_W"));
        } else if(this.accInfo.isCaPwLimit() && (password.length() < this.accInfo.getCaPwLimitMin() || (this.accInfo.getCaPwLimitMax() > 0 && password.length() > this.accInfo.getCaPwLimitMax()))) {
            // A zero limit becomes empty text in the message rather than "0".
            String minText = this.accInfo.getCaPwLimitMin() == 0?"":String.valueOf(this.accInfo.getCaPwLimitMin());
            String maxText = this.accInfo.getCaPwLimitMax() == 0?"":String.valueOf(this.accInfo.getCaPwLimitMax());
            this.owner.sendMessage(2, this.accInfo.getMessageValueOf("CA_DL_PWD_LIMIT2", minText, maxText));
        } else {
            try {
                Runnable runnable;
                // The overlay is requested before the thread starts; each runnable closes it with
                // code 5.
                this.owner.sendMessage(4, this.accInfo.getMessage("CA_IMPORT_DATA"));
                if(this.accInfo.getTpProdId().equals("CHS")) {
                    final UserInfo userInfo = UserGroup.getInstance().getCurrentUserInfo();
                    CertificateFlow2 certFlow2 = null;
                    // The flow is built only when new CG is on, so CertImportRunnable may get null
                    // and will skip signing.
                    if(this.accInfo.getTpProdId().equals("CHS") && this.accInfo.isNewCg()) {
                        certFlow2 = this.owner.buildCertificateInfo(userInfo);
                    }

                    runnable = new CertImportRunnable(this, password, certFlow2, userInfo);
                } else {
                    runnable = new PasswordImportRunnable(this, password);
                }

                (new Thread(runnable)).start();
            } catch (Exception e) {
                // Covers failures while building the flow or starting the thread. The overlay is
                // closed and the generic failure text is shown.
                this.owner.sendMessage(5, (Object)null);
                this.owner.sendMessage(2, this.accInfo.getMessage("CA_DL_F"));
            }
        }

    }
}
