package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginDialogShowListener implements DialogInterface.OnShowListener {
	LoginDialogShowListener(LoginDialog2 owner) {
		this.owner = owner;
	}

	/**
	 * Listening starts only with fingerprints enabled, a valid account, a supported sensor with
	 * enrolled prints, and neither locked nor already listening.
	 */
	public void onShow(DialogInterface dialog) {
		if ((owner.fingerprintEnabled) && (owner.canSaveAccount())) {
			if ((owner.fingerprintDialog != null) && (owner.sessionState != null)) {
				if (owner.sessionState.isFingerprintSupported()) {
					if (owner.sessionState.isFingerprintAvailable()) {
						if ((!owner.sessionState.isLocked()) && (!owner.sessionState.isIdentifying())) {
							// State is reset before every start.
							owner.sessionState.setIdentifying(false);
							owner.sessionState.showDialog(owner.fingerprintDialog);
						}
					}
				}
			}
		}
		
	}
	private final LoginDialog2 owner;
	
}
