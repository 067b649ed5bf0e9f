/*
 * Click handler that refills the fee dialog's four edit fields with fixed default values. It
 * leaves the dialog open so the user can still confirm or cancel.
 */
package com.drateto.widget;

import android.view.View;

class FeeResetListener implements View.OnClickListener
{
	final FeeSettingDialog dialog;
	
	FeeResetListener(FeeSettingDialog dialog)
	{
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) 
	{
		// Only the text changes here; nothing is validated or sent until a submitting button is
		// pressed.
		dialog.feeEdit.setText("0.001425");
		dialog.discountEdit.setText("10.0");
		dialog.taxEdit.setText("0.003");
		dialog.taxLoanEdit.setText("0.0008");
	}
	
}
