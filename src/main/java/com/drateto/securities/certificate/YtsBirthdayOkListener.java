/*
 * OK button of the birthday-only application dialog. The trimmed field text is stored on the flow
 * and must be exactly eight digits. A valid entry sets caPassword and starts the apply flow; an
 * invalid one sends message code 3 to progressHandler and shows the birthday error.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.drateto.securities.ResourceIds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class YtsBirthdayOkListener implements DialogInterface.OnClickListener {
    final CertificateFlow owner;
    final View view;

    YtsBirthdayOkListener(CertificateFlow certificateFlow, View view) {
        this.owner = certificateFlow;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        //判斷出生日期
        owner.birthdayText = ((EditText) view.findViewById(ResourceIds.ET_Birthday)).getText().toString().trim();
        // matches() must cover the whole string: 19900101 passes, while 1990-01-01 and 199001011
        // fail.
        Pattern p = Pattern.compile("\\d{8}");
        Matcher m = p.matcher(owner.birthdayText);
        if (!m.matches()) {
            owner.progressHandler.sendEmptyMessage(3);
            owner.dialogHost.onError(owner.accInfo.getMessage("YTSTWCA_BIRTHDAY_ERR"));
        } else {

            owner.caPassword = "1234";
            owner.startApplyFlow();
        }
    }
}
