package com.drateto.function;

import android.content.DialogInterface;

class ChargeCancelListener implements android.content.DialogInterface.OnClickListener {
	final NewsWebViewClient client;

	ChargeCancelListener(NewsWebViewClient newswebviewclient) {
		client = newswebviewclient;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int which) {
		// Cancel only closes the dialog, and the link is not loaded.
		dialoginterface.dismiss();
	}
}
