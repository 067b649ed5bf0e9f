/*
 * Handles a button press on a dialog owned by ChangePwDialog. Outside a first login it only
 * dismisses the dialog. During a first login it clears the stored first key and then acts on the
 * shared static loginMode: mode 1 removes the group's last user entry, mode 2 clears that entry's
 * login flag, and both then reopen the ACCOUNT_MANAGER choice. Any other mode saves the LOGIN_EXIT
 * text as DIALOG_EXIT.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

import com.drateto.securities.object.UserInfo;

class AccountRemoveDialogListener implements DialogInterface.OnClickListener {
    final ChangePwDialog owner;

    AccountRemoveDialogListener(ChangePwDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.firstLogin) {
            owner.clearFirstKey();
            if (ChangePwDialog.loginMode == 1) {
                // Index size() - 1 picks the last entry of the user group.
                UserInfo info = owner.userGroup.getUserInfo(owner.userGroup
                        .getGroup().size() - 1);
                owner.userGroup.removeUserInfo(info);
                owner.helper.showChoiceDialog("ACCOUNT_MANAGER",
                        (LoginMarker) null, (String[]) null);
            } else if (ChangePwDialog.loginMode == 2) {
                owner.userGroup.getUserInfo(owner.userGroup.getGroup()
                        .size() - 1).setLogin(false);
                owner.helper.showChoiceDialog("ACCOUNT_MANAGER",
                        (LoginMarker) null, (String[]) null);
            } else {
                owner.helper.saveValue("DIALOG_EXIT",
                        owner.accInfo.getText("LOGIN_EXIT"));
            }
        } else {
            dialog.dismiss();
        }

    }
}
