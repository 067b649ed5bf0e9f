/*
 * Click handler that validates the stock adjustment dialog and, on success, passes the raw amount
 * and net price texts to the callback if one is set.
 */
package com.drateto.widget;

import android.view.View;

class StockAdjustConfirmListener implements View.OnClickListener
{
	final StockAdjustDialog dialog;

	StockAdjustConfirmListener(StockAdjustDialog dialog)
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
		// Nothing here dismisses the dialog, so it stays open after both success and failure.
		if (dialog.validateInput())
		{
			if (dialog.callback != null)
			{
				dialog.callback.onConfirm(dialog.amountEdit.getText().toString(), dialog.netPriceEdit.getText().toString());
			}
		}
	}
}
