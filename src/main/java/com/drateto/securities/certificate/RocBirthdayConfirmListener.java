/*
 * Confirm handler for the ROC-year birthday dialog. It accepts the trimmed input when it is all
 * digits and at least six characters, stores it as certRecord.birthday, and starts runAsync with
 * the certificate password CertificateHelper holds for the user rather than with the birthday.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.drateto.securities.utility.CertificateHelper;

class RocBirthdayConfirmListener implements
        DialogInterface.OnClickListener {

    final CertificateFlow2 owner;

    /**
     * Instantiates a new Roc birthday confirm listener.
     *
     * @param owner the owner
     */
    RocBirthdayConfirmListener(CertificateFlow2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        String des = owner.birthdayInput.getText().toString()
                .trim();

        // extraCode takes the input before validation, so rejected text is kept there too.
        owner.extraCode = owner.birthdayInput.getText().toString()
                .trim();


        // isDigitsOnly is true for an empty string, so empty input passes this test and is caught
        // by the length check. For example, "123456" passes, "12345" fails on length and "12a456"
        // fails on format.
        if (!TextUtils.isDigitsOnly(des)) {
            owner.host.onError(owner.accInfo
                    .getMessage("REPUBLICAN_GCCA_MSG_BIRTHDAY_FORMAT_ERROR"));
            owner.setViews(owner.action, owner.buttons, owner.checkStates);
        } else if (des.length() < 6) {
            owner.host.onError(owner.accInfo
                    .getMessage("REPUBLICAN_GCCA_MSG_BIRTHDAY_ERROR"));
            owner.setViews(owner.action, owner.buttons, owner.checkStates);
        } else {
            owner.certRecord.birthday = owner.extraCode;

            final String certPassword = CertificateHelper.getCertPassword(
                    owner.context, owner.appConfig.storeName, owner.userInfo.getUserId());

            owner.runAsync(certPassword);
        }
    }
}
