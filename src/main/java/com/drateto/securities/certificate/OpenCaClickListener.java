/*
 * Posts what 0 carrying the array @OPENCA and 4 to the flow's retryHandler, so the handling runs
 * later on that handler's looper, not inside this click.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class OpenCaClickListener implements DialogInterface.OnClickListener {

	final CertificateFlow owner;

	OpenCaClickListener(CertificateFlow flow) {
		owner = flow;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.retryHandler
				.sendMessage(owner.retryHandler
						.obtainMessage(
								0,
								new String[] { "@OPENCA",
										"4" }));
	}
}
