/*
 * Sets the flow's certificate password to a fixed value before starting the apply flow, so that
 * flow sees the new password.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class PinResetClickListener implements DialogInterface.OnClickListener {

	final CertificateFlow owner;

	PinResetClickListener(CertificateFlow flow) {
		owner = flow;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.caPassword = "1234";
		owner.startApplyFlow();
		
	}
}
