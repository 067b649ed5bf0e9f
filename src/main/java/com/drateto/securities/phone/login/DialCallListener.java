/*
 * Positive-button handler of the service-line confirmation that opens the phone dialer with the
 * number prefilled, using the activity reached through the OpenAccountClickListener owner.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialCallListener implements DialogInterface.OnClickListener {
	DialCallListener(OpenAccountClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:0200000001"));
		owner.owner.activity.startActivity(intent);
	}
	
	private final OpenAccountClickListener owner; 
}
