/*
 * Positive-button handler for the register screen's dialogs; clears both password fields so the
 * user must enter and confirm the password again.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DialogOkClickListener implements DialogInterface.OnClickListener {
	
	final RegisterFragment owner;
	
	DialogOkClickListener(RegisterFragment owner){
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		owner.pwEdit.setText("");
		owner.pwConfirmEdit.setText("");
	}

}
