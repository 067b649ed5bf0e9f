/*
 * Click handler that runs the fee dialog's validation and, only on success, passes the four field
 * texts to the callback when one is set, then dismisses. Mode 3 puts it on cancelButton.
 */
package com.drateto.widget;

import android.view.View;

class FeeSubmitListener implements View.OnClickListener
{
	final FeeSettingDialog dialog;

	FeeSubmitListener(FeeSettingDialog dialog)
	{
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(final View v)
	{
		// On failure validateInput has already shown an alert, and the dialog stays open so the
		// user can correct the input.
		if (dialog.validateInput())
		{
			if (dialog.callback != null)
			{
				dialog.callback.onConfirm(dialog.feeEdit.getText().toString(), dialog.discountEdit.getText().toString(), dialog.taxEdit.getText().toString(),
						dialog.taxLoanEdit.getText().toString());
			}
			dialog.dismiss();
		}
	}
}
