/*
 * Confirm handler for the birthday dialog. It accepts the trimmed input only when the input is
 * exactly eight characters long, stores it as both extraCode and certRecord.birthday, and passes
 * it to runAsync.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class BirthdayConfirmListener implements
        DialogInterface.OnClickListener {

    final CertificateFlow2 owner;

    /**
     * Instantiates a new Birthday confirm listener.
     *
     * @param owner the owner
     */
    BirthdayConfirmListener(CertificateFlow2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        String des = owner.birthdayInput.getText().toString()
                .trim();
        // Only the length is checked here, not the characters. On failure setViews restores the
        // flow's views with its current action and button states.
        if (des.length() <= 0
                || des.length() != 8) {
            owner.host.onError(owner.accInfo
                            .getMessage("GCCA_MSG_BIRTHDAY_ERROR"));
            owner.setViews(owner.action, owner.buttons, owner.checkStates);
        } else {
            owner.extraCode = des;
            owner.certRecord.birthday = des;
            owner.runAsync(des);
        }
    }
}
