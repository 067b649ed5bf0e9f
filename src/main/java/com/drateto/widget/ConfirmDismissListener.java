/*
 * Dialog button listener that just dismisses its dialog; WebMessageHandler attaches it to the
 * notice it shows for message code 1.
 */
package com.drateto.widget;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener{
	final WebMessageHandler handler;
	
	ConfirmDismissListener(WebMessageHandler handler){
		this.handler = handler;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
