/*
 * Dialog button handler that reads the trimmed birthday field; only text of exactly eight
 * characters is stored in both extraField and dateText and passed to startWorker.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class BirthdayConfirmClickListener implements DialogInterface.OnClickListener {
    final CaCertificateHandler owner;

    BirthdayConfirmClickListener(CaCertificateHandler a) {
        owner = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = owner.birthdayInput.getText().toString().trim();
        // Any eight-character text such as 19800101 passes, while seven characters or an empty
        // field fall through to the GCCA_MSG_BIRTHDAY_ERROR message.
        if (text.length() > 0 && text.length() == 8) {
            owner.extraField = text;
            owner.dateText = text;
            owner.startWorker(text);
        } else {
            owner.uiHost.onError(owner.accInfo.getMessage("GCCA_MSG_BIRTHDAY_ERROR"));
        }
    }
}
