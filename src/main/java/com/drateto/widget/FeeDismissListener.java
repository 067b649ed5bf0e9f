/*
 * Click handler that dismisses the fee-setting dialog without validating input or calling the
 * callback.
 */
package com.drateto.widget;

import android.view.View;

class FeeDismissListener implements View.OnClickListener
{
	final FeeSettingDialog dialog;

	FeeDismissListener(FeeSettingDialog dialog)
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
