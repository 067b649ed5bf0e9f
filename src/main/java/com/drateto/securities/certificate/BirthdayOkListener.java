/*
 * OK button of the birthday and password dialog that gates a new application. It stores the
 * trimmed birthday on the flow and requires it to be longer than seven characters and equal to the
 * user's birthday. It then compares the password field with the user's MP. Only when both match
 * does startApplyFlow run; each failure shows a notice whose button reopens the dialog.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class BirthdayOkListener implements DialogInterface.OnClickListener {
    final CertificateFlow controller;

    BirthdayOkListener(CertificateFlow certificateFlow) {
        this.controller = certificateFlow;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.birthdayText = controller.birthdayInput.getText().toString().trim();

        // The length test runs first. For example, "1990101" (seven characters) fails before any
        // comparison, while " 19900101 " passes once trimmed.
        if (controller.birthdayText.length() > 7 && controller.userInfo.getBirthday().equals(controller.birthdayText)) {
            String mp = controller.pwdInput.getText().toString();

            if (mp.equals(controller.userInfo.getMP())) {
                controller.caPassword = "1234";
                controller.startApplyFlow();
            } else {
                // A correct birthday with a wrong password gets its own notice, handled by
                // PasswordRetryListener.
                controller.dialogHost.createDialogBuilder().setTitle(controller.accInfo.getMessage("MSG_NOTIFICATION")).setMessage(controller.accInfo.getMessage("TWCA_GENKEY_LOGINPW_ALETR_MSG")).setPositiveButton(controller.accInfo.getMessage(""), new PasswordRetryListener(this)).show();
            }
        } else {
            controller.dialogHost.createDialogBuilder().setTitle(controller.accInfo.getMessage("MSG_NOTIFICATION")).setMessage(controller.accInfo.getMessage("TWCA_MSG_BIRTHDAY_ERROR")).setPositiveButton(controller.accInfo.getMessage(""), new BirthdayRetryListener(this)).show();
        }
    }
}
