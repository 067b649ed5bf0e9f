/*
 * Cancel button of the charge confirmation dialog: it only dismisses the dialog, so the link that
 * raised it is not loaded.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ChargeCancelListener implements android.content.DialogInterface.OnClickListener {
	final NewsWebViewClient client;

	ChargeCancelListener(NewsWebViewClient newsWebViewClient) {
		client = newsWebViewClient;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
