/*
 * Cancel button of the charge setting dialog: it closes the dialog and then leaves the page
 * through the activity's back handling, storing nothing.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ChargeDialogCancelListener implements DialogInterface.OnClickListener {
	
	final ChargeNetworkSettingFragment chargePage;
	
	ChargeDialogCancelListener(ChargeNetworkSettingFragment chargePage)
	{
		this.chargePage = chargePage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
		chargePage.activity.onBackPressed();
	}
}
