package com.drateto.function;

import android.content.DialogInterface;

/**
 * Cancelling turns the switch back on and keeps push enabled on the fragment, then closes the dialog.
 */
class AlertConfirmListener implements android.content.DialogInterface.OnClickListener{
	final SwitchChangeListener2 owner;
	AlertConfirmListener(SwitchChangeListener2 owner){
		this.owner=owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.switchButton.setOnState();
		owner.owner.pushEnabled = true;
		dialog.dismiss();
	}	
}
