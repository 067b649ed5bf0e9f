/*
 * Handles the confirm button of the certificate check dialog by checking what was typed into
 * ChcaOrder's edit texts, then applying for or extending the certificate. When subCheckIdFlag is
 * "Y", the last edit text must hold the user's id; otherwise the stored user id is used. Each
 * failure shows a message and reopens the dialog through showCheckDialog.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class ConfirmClickListener2 implements DialogInterface.OnClickListener {
    final ChcaOrder owner;
    final CertInputSpec params;
    final String mode;
    final String name;

    ConfirmClickListener2(ChcaOrder owner, CertInputSpec params, String mode, String name) {
        this.owner = owner;
        this.params = params;
        this.mode = mode;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!owner.subCheckIdFlag.equals("Y")) {
            if (owner.validateInput(params.lengthRange[0], params.lengthRange[1])) {
                owner.expired = false;
                // Mode "CAApply" applies for a certificate and any other mode extends one; both
                // pass the first edit text's content as the second argument.
                if ("CAApply" == mode)
                    owner.applyCert(owner.userInfo.getId(), owner.editTexts.get(0).getText().toString());
                else
                    owner.extendCert(owner.userInfo.getId(), owner.editTexts.get(0).getText().toString());
            } else {
                // The cause of the failed validation is narrowed in order. An empty first field,
                // or an empty second field when type is 2, goes to onError. Unequal fields with
                // type 2 give a mismatch toast. Anything else is reported as a length problem, so
                // a range of {6, 12} appends "(6 ~ 12)".
                if (owner.editTexts.get(0).getText().toString().equals("") || (params.type == 2 && owner.editTexts.get(1).getText().toString().equals(""))) {
                    owner.dialogHost.onError(owner.accInfo.getMessage("CHTCA_PW_EMPTY"));
                } else {
                    if (params.type == 2 && !owner.editTexts.get(0).getText().toString().equals(owner.editTexts.get(1).getText().toString())) {
                        Toast.makeText(owner.dialogHost.getActivity(), owner.accInfo.getMessage("CHTCA_PW_UNMATCH"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(owner.dialogHost.getActivity(), owner.accInfo.getMessage("CHTCA_LENGTH_UNMATCH") + "(" + params.lengthRange[0] + " ~ " + params.lengthRange[1] + ")", Toast.LENGTH_SHORT).show();
                    }
                }
                owner.showCheckDialog(name, mode);
            }
        } else {
            // The typed id is upper-cased only for this comparison; the text as typed is what gets
            // passed on below.
            if (!owner.editTexts.get(owner.editTexts.size() - 1).getText().toString().toUpperCase().equals(owner.userInfo.getId())) {
                owner.showCheckDialog(name, mode);
                Toast.makeText(owner.dialogHost.getActivity(), owner.accInfo.getMessage("CHTCA_DATA_UNMATCH"), Toast.LENGTH_SHORT).show();
                return;
            }

            if (!owner.validateInput(params.lengthRange[0], params.lengthRange[1])) {
                owner.showCheckDialog(name, mode);
                Toast.makeText(owner.dialogHost.getActivity(), owner.accInfo.getMessage("CHTCA_LENGTH_UNMATCH") + "(" + params.lengthRange[0] + " ~ " + params.lengthRange[1] + ")", Toast.LENGTH_SHORT).show();
            } else {
                owner.expired = false;
                if ("CAApply" == mode) {
                    owner.applyCert(owner.editTexts.get(owner.editTexts.size() - 1).getText().toString(), owner.editTexts.get(0).getText().toString());
                } else {
                    owner.extendCert(owner.editTexts.get(owner.editTexts.size() - 1).getText().toString(), owner.editTexts.get(0).getText().toString());
                }
            }
        }
    }
}
