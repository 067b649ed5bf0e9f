/*
 * Dialog button listener that dismisses whichever dialog it is attached to on click. It also keeps
 * a reference to the AlertMessageHandler that created it.
 */
package com.drateto.securities.object;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnClickListener {

	final AlertMessageHandler owner;

	AlertDismissListener(AlertMessageHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
