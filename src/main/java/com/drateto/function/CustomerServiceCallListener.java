/*
 * Handles a tap on the customer-service phone entry by opening the dialer with a number read from
 * configProps, or with a built-in fallback number.
 */
package com.drateto.function;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CustomerServiceCallListener implements View.OnClickListener {
	final SystemSettingCustomFragment2 owner;

	CustomerServiceCallListener(SystemSettingCustomFragment2 owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		this.owner.toggleTabGroup("SYSTEM_SETTING_V2_CS_TEL_TITLE");
		Uri telUri = Uri.parse("tel:" + this.owner.configProps.getProperty("SYSTEM_SETTING_DEFAULT_CSTEL", "0200000000"));
		// ACTION_DIAL only fills in the dialer; the user still has to place the call.
		Intent dialIntent = new Intent("android.intent.action.DIAL", telUri);
		this.owner.startActivity(dialIntent);
	}
}
