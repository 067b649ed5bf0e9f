/*
 * On gaining focus, when fingerprint login is on and the account may be saved, fingerprint
 * identification is cancelled for an unrecorded account or re-armed for a recorded one.
 */
package com.drateto.securities.phone.login;

import android.view.View;

class LoginFocusListener implements View.OnFocusChangeListener {
	LoginFocusListener(LoginDialog2 owner) {
		this.owner = owner;
	}

	public void onFocusChange(View view, boolean hasFocus) {
		if ((hasFocus) && (owner.fingerprintEnabled) && (owner.canSaveAccount())) {
			if (owner.isAccountRecorded()) {
				// The first qualifying focus only sets initialized. From the second on, the retry
				// count resets and the dialog callback is registered. The fingerprint dialog is
				// then shown if the login dialog is visible and no identification is running.
				if (!owner.initialized) {
					owner.initialized = true;
				} else {
					owner.retryCount = 0;
					owner.sessionState.setStateListener(owner.dialogCallback);
					if (owner.loginDialog != null) {
						if (owner.loginDialog.isShowing()) {
							if (!owner.sessionState.isIdentifying()) {
								owner.sessionState.setIdentifying(false);
								owner.sessionState.showDialog(owner.fingerprintDialog);
							}
						}
					}
				}
			} else {
				// If the account is not recorded, fingerprint listening is suspended.
				owner.sessionState.cancelIdentify();
			}
		}
	}
	
	private final LoginDialog2 owner; 
}
