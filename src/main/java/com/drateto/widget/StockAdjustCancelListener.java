/*
 * Click handler that dismisses the stock adjustment dialog without validating its input or calling
 * the callback.
 */
package com.drateto.widget;

import android.view.View;

class StockAdjustCancelListener implements View.OnClickListener
{
	final StockAdjustDialog dialog;

	StockAdjustCancelListener(StockAdjustDialog dialog)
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
		dialog.dismiss();
	}
}
