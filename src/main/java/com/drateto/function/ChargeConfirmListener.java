/*
 * OK button of the charge confirmation dialog: it records the confirmation on the news fragment
 * and loads the held link.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.webkit.WebView;

class ChargeConfirmListener implements android.content.DialogInterface.OnClickListener {
	final NewsWebViewClient client;
	final WebView webView;
	final String url;

	ChargeConfirmListener(NewsWebViewClient newsWebViewClient, WebView view, String s) {
		client = newsWebViewClient;
		webView = view;
		url = s;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// While this is true, NewsWebViewClient lets the next unmarked link through without the
		// dialog and then clears it.
		client.fragment.chargeConfirmed = true;
		webView.loadUrl(client.stripFreeMarker(url));
	}
}
