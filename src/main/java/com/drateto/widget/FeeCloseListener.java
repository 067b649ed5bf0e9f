/*
 * Click handler that closes the fee-setting dialog it was built with, dropping any edits without
 * validating them or calling back.
 */
package com.drateto.widget;

import android.view.View;

class FeeCloseListener implements View.OnClickListener
{
	final FeeSettingDialog dialog;
	
	FeeCloseListener(FeeSettingDialog dialog)
	{
		this.dialog = dialog;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) 
	{
		dialog.dismiss();
	}
}
