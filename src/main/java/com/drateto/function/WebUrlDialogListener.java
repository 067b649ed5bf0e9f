/*
 * Dialog button handler that asks the detail page to show a web page by sending a ShowWebUrl
 * manager event.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Bundle;

class WebUrlDialogListener implements DialogInterface.OnClickListener {
	
	final CooperationAreaDetail detail;
	
	final String[] titleAndUrl;
	
	WebUrlDialogListener(CooperationAreaDetail detail, String[] titleAndUrl)
	{
		this.detail = detail;
		this.titleAndUrl = titleAndUrl;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		Bundle config = new Bundle();
		// Index 0 is sent as the URL under the key "webviewrul", and index 1 as the title under
		// "webviewtitle".
		config.putString("webviewtitle", titleAndUrl[1]);
		config.putString("webviewrul", titleAndUrl[0]);
		detail.sendManagerEvent("ShowWebUrl", config);
	}
}
