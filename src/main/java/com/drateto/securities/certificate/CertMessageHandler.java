/*
 * Maps message codes from the flow's handler to UI steps: 1 opens the verify dialog, 2 the
 * password check and 3 the YTS birthday dialog, while 0 and any other code dismiss the dialog. It
 * returns true for every message, so each one counts as handled.
 */
package com.drateto.securities.certificate;

import android.os.Handler;
import android.os.Message;

class CertMessageHandler implements Handler.Callback {

	final CertificateFlow owner;
	CertMessageHandler(CertificateFlow owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.dialogHost.dismissDialog();
			break;
		case 1:
			owner.showVerifyDialog();
			break;
		case 2:
			owner.showPwCheckDialog();
			break;
		case 3:
			owner.showYtsBirthdayDialog();
			break;
		default:
			owner.dialogHost.dismissDialog();
			break;
		}
		return true;
	}
}
