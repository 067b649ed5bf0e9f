/*
 * Click handler that validates the fee dialog's four fields. Only when they pass does it hand
 * their text to the registered callback and dismiss the dialog.
 */
package com.drateto.widget;

import android.view.View;

class FeeConfirmListener implements View.OnClickListener
{
	final FeeSettingDialog dialog;

	FeeConfirmListener(FeeSettingDialog dialog)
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
		if (dialog.validateInput())
		{
			if (dialog.callback != null)
			{
				// Texts are passed as typed, untrimmed; validateInput trims only for its own
				// checks, so surrounding spaces reach the callback.
				dialog.callback.onConfirm(dialog.feeEdit.getText().toString(), dialog.discountEdit.getText().toString(), dialog.taxEdit.getText().toString(),
						dialog.taxLoanEdit.getText().toString());
			}
			dialog.dismiss();
		}
	}
}
