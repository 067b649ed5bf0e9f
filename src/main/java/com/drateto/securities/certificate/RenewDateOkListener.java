/*
 * OK button of the renewal birthday dialog, which reads the birthday field from the dialog's own
 * view. Only when the trimmed text is longer than seven characters and equals the user's birthday
 * does it reset retryCount to 0 and start the update. Otherwise it sets retryCount to 1 and shows
 * an error whose button reopens the renewal dialog.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.drateto.securities.ResourceIds;

class RenewDateOkListener implements DialogInterface.OnClickListener {
    final CertificateFlow owner;
    final View view;

    RenewDateOkListener(CertificateFlow certificateFlow, View view) {
        this.owner = certificateFlow;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //判斷出生日期
        String birthdayText = ((EditText) view.findViewById(ResourceIds.et_twca_order_birthday)).getText().toString().trim();

        // For example, with a stored birthday of 19900101, "1990101" fails the length test, while
        // " 19900101 " passes after trimming.
        if (birthdayText.length() > 7 && owner.userInfo.getBirthday().equals(birthdayText)) {
            owner.retryCount = 0;
            owner.startUpdate();
        } else {
            owner.retryCount = 1;
            owner.dialogHost.createDialogBuilder().setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION")).setMessage(owner.accInfo.getMessage("TWCA_MSG_BIRTHDAY_ERROR")).setPositiveButton(owner.accInfo.getMessage(""), new RenewDateRetryListener(this)).show();
        }
    }
}
