/*
 * Positive-button handler for the dial confirmation built by HelpLinkClickListener. It opens the
 * phone dialer with a fixed number, using the owner's activity.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneClickListener implements DialogInterface.OnClickListener {

	final HelpLinkClickListener owner;

	DialPhoneClickListener(HelpLinkClickListener owner) {
		this.owner = owner;
	}

	/*
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ACTION_DIAL only fills in the dialer, and the user still places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:025550123"));
		this.owner.helper.activity.startActivity(intent);
	}
}
