/*
 * Runnable that builds and shows the change-password dialog for one user in change mode 100102.
 * When parameters are present, it passes on the owner's callback data and identity.
 */
package com.drateto.securities.phone.login;

import com.drateto.securities.object.UserInfo;

class ConnectTask implements Runnable {

    private final UserInfo userInfo;
    private final LoginProcessor owner;

    ConnectTask(LoginProcessor owner, UserInfo userInfo) {
        this.owner = owner;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        ChangePwDialog dialog;

        dialog = new ChangePwDialog(owner.helper,
                owner.loginInfo, userInfo, owner.fingerTouch);
        dialog.setChangeMode(100102);
        // With null params, neither the listener nor the identity is assigned here.
        if (owner.params != null) {
            dialog.listener = owner.params.callbackData;
            dialog.identity(owner.params.identity);
        }
        dialog.showChangePwDialog();
    }
}
