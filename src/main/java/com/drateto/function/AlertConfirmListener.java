package com.drateto.function;

import android.content.DialogInterface;

/**
 * Confirming flips the switch and records acceptance on the fragment, then closes the dialog.
 */
class AlertConfirmListener implements android.content.DialogInterface.OnClickListener{
	final SwitchChangeListener2 owner;
	AlertConfirmListener(SwitchChangeListener2 owner){
		this.owner=owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.switchButton.toggle();
		owner.fragment.alertAccepted = true;
		dialog.dismiss();
	}	
}
