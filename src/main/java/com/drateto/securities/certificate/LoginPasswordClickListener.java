/*
 * Checks the update dialog's inputs in two steps. First the trimmed birthday must be longer than
 * seven characters and equal the user's stored birthday; then the password field must equal the
 * user's MP value, which starts the update. Each failure shows a notification whose OK button
 * sends the retry count and reopens the update dialog.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class LoginPasswordClickListener
        implements DialogInterface.OnClickListener {
    final CertificateFlow owner;

    LoginPasswordClickListener(CertificateFlow a) {
        owner = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The trimmed text is stored on the flow in birthdayText, so it stays set even when the
        // check fails.
        owner.birthdayText = owner.birthdayInput.getText().toString()
                .trim();
        // The length test runs first, so a seven-character entry such as 1980101 fails before the
        // stored birthday is compared.
        if (owner.birthdayText.length() > 7
                && owner.userInfo.getBirthday().equals(
                owner.birthdayText)) {
            // The password is compared without trimming, so a trailing space counts as a mismatch.
            String codeStr = owner.pwdInput.getText().toString();
            if (codeStr.equals(owner.userInfo.getMP())) {
                owner.startUpdate();
            } else {
                // 密碼不符
                owner.dialogHost
                        .createDialogBuilder()
                        .setTitle(
                                owner.accInfo.getMessage("MSG_NOTIFICATION"))
                        .setMessage(
                                owner.accInfo
                                        .getMessage("TWCA_GENKEY_LOGINPW_ALETR_MSG"))
                        .setPositiveButton(
                                owner.accInfo.getMessage("OK"),
                                new PasswordErrorClickListener(
                                        this)).show();
            }
        } else {
            // 生日錯誤,產生後重新顯示
            owner.dialogHost
                    .createDialogBuilder()
                    .setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION"))
                    .setMessage(
                            owner.accInfo
                                    .getMessage("TWCA_MSG_BIRTHDAY_ERROR"))
                    .setPositiveButton(owner.accInfo.getMessage("OK"),
                            new BirthdayErrorClickListener(this))
                    .show();
        }
    }
}
