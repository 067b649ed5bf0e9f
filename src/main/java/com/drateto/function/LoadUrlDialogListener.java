/*
 * Dialog button handler that loads the URL captured at construction into the detail page's web
 * view; it does not dismiss the dialog itself.
 */
package com.drateto.function;

import android.content.DialogInterface;

class LoadUrlDialogListener implements DialogInterface.OnClickListener {
	
	final CooperationAreaDetail detail;
	
	final String url;
	
	LoadUrlDialogListener(CooperationAreaDetail detail, String url)
	{
		this.detail = detail;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		detail.webView.loadUrl(url);
	}
}
