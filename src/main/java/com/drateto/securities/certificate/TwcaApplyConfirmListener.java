/*
 * Confirm handler that reads a password from the ET_CApw field and the birthday input and
 * validates both. On success it stores them in extraField and extraCode and calls runAsync with an
 * empty string.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drateto.securities.ResourceIds;

class TwcaApplyConfirmListener implements
        DialogInterface.OnClickListener {

    final CertificateFlow2 owner;

    /**
     * Instantiates a new Twca apply confirm listener.
     *
     * @param owner the owner
     */
    TwcaApplyConfirmListener(CertificateFlow2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        String pw = ((EditText) owner.layoutView
                .findViewById(ResourceIds.ET_CApw)).getText()
                .toString().trim();

        String birthday = owner.birthdayInput.getText().toString()
                .trim();

        // The password is checked first, with a renew-specific message for "renew_pkcsca", and the
        // birthday must be exactly eight characters. Each failure restores the views through
        // setViews.
        if (pw.length() <= 0) {
            if (owner.action.equals("renew_pkcsca")) {
                owner.host.onError(owner.accInfo
                                .getMessage("TWCA_RENEW_ERR_EMPTY"));
            } else {
                owner.host.onError(owner.accInfo
                                .getMessage("TWCA_ERR_EMPTY"));
            }
            owner.setViews(owner.action, owner.buttons, owner.checkStates);
        } else if (birthday.length() <= 0
                || birthday.length() != 8) {
            owner.host.onError(owner.accInfo
                            .getMessage("GCCA_MSG_BIRTHDAY_ERROR"));
            owner.setViews(owner.action, owner.buttons, owner.checkStates);
        } else {
            // Unlike BirthdayConfirmListener, this leaves certRecord.birthday untouched;
            // extraField and extraCode are the values CaRequestTask puts into the renew request.
            owner.extraField = pw;
            owner.extraCode = birthday;

            owner.runAsync("");
        }
    }
}
