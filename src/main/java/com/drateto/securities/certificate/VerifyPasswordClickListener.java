/*
 * Checks a typed password against one of two references chosen by type: LOGINPW compares with the
 * current user's MP value, and CAPW with the certificate password stored for the current user ID
 * in caOption's store. A match leads to the renew dialog when the store name is TCS, and otherwise
 * to startUpdate. A mismatch, or any other type, either reopens the password dialog with an error
 * or, when the product ID is MLS, shows a retry prompt.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertManager;

class VerifyPasswordClickListener implements DialogInterface.OnClickListener {
    final CertificateFlow owner;
    /**
     * The password field is read on each click, so the value checked is whatever it holds at that
     * moment.
     */
    final EditText input;
    /**
     * Selects the reference password; any value other than LOGINPW or CAPW always takes the
     * mismatch branch.
     */
    final String type;

    VerifyPasswordClickListener(
            CertificateFlow a,
            String b,
            EditText c) {
        owner = a;
        type = b;
        input = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The user is looked up from UserGroup on each click, and CAPW looks it up again for the
        // ID.
        UserInfo user = UserGroup.getInstance()
                .getCurrentUserInfo();

        if (type.equals("LOGINPW")
                && input.getText().toString().equals(
                user.getMP())) {
            // 密碼檢核正確
            if (owner.caOption.storeName.toUpperCase()
                    .equals("TCS")) {
                // Because the store name is upper-cased first, tcs and Tcs match TCS as well.
                owner.showCertRenewDialog();
            } else {
                owner.startUpdate();
            }
        } else if (type.equals("CAPW")
                && input.getText()
                .toString()
                .equals(CertManager.getCertPassword(
                        owner.context,
                        owner.caOption.storeName,
                        UserGroup.getInstance()
                                .getCurrentUserInfo()
                                .getID()))) {
            // 密碼檢核正確
            if (owner.caOption.storeName.toUpperCase()
                    .equals("TCS")) {
                owner.showCertRenewDialog();
            } else {
                owner.startUpdate();
            }
        } else {
            // Outside MLS, the password dialog is reopened before the error message is shown.
            if (!owner.accInfo.getTpProdId().equals("MLS")) {
                // 密碼錯誤,再一次顯示更新UI
                owner.showPasswordDialog(type);
                owner.dialogHost.onError(
                        owner.accInfo.getMessage("TWCA_GENKEY_LOGINPW_ALETR_MSG"));
            } else {
                // Confirm continues through ConfirmClickListener, while cancel only dismisses the
                // dialog.
                owner.dialogHost.createDialogBuilder()
                        .setTitle("訊息")
                        .setMessage("密碼輸入錯誤")
                        .setPositiveButton(owner.accInfo.getMessage("OK"),
                                new ConfirmClickListener(this))
                        .setNegativeButton(owner.accInfo.getMessage("CANCEL"),
                                new DismissOnClickListenerFive(this))
                        .show();
            }
        }
    }
}
