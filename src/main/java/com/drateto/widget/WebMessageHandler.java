/*
 * Handler that turns messages from a DratetoWebView into notice dialogs. For what 1 or 2, the
 * message object is taken as the text of a titled dialog whose single confirm button closes it.
 * Other codes are ignored.
 */
package com.drateto.widget;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class WebMessageHandler extends Handler {
	final DratetoWebView webView;

	WebMessageHandler(DratetoWebView mwv) {
		super();
		webView = mwv;
	}

	@Override
	public void handleMessage(Message msg) {
		
		String optionString;
		switch (msg.what) {
			case 1:
				optionString = (String) msg.obj;
				// Dialogs are built on the web view's context. Case 2 differs only in using
				// AlertDismissListener instead of ConfirmDismissListener.
				AlertDialog.Builder aBuilder = new AlertDialog.Builder(webView.context);
				aBuilder.setTitle("通知");
				aBuilder.setMessage(optionString);
				aBuilder.setPositiveButton("確定", new ConfirmDismissListener(this));
				aBuilder.show();
				break;
			case 2:
				optionString = (String) msg.obj;
				AlertDialog.Builder sBuilder = new AlertDialog.Builder(webView.context);
				sBuilder.setTitle("通知");
				sBuilder.setMessage(optionString);
				sBuilder.setPositiveButton("確定", new AlertDismissListener(this));
				sBuilder.show();
				break;
		}
	}
}
