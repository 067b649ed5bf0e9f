/*
 * Handles cancelling the fragment's charge-notice dialog by leaving the screen: FlowManager state
 * 3 is reset to 1 first, then the activity goes back and the dialog is dismissed.
 */
package com.drateto.function;

import android.content.DialogInterface;

import com.drateto.loginflow.FlowManager;

class LeaveCancelListener implements DialogInterface.OnCancelListener
{
	final SecuritiesWebFragment owner;

	LeaveCancelListener(final SecuritiesWebFragment SecuritiesWebFragment)
	{
		owner = SecuritiesWebFragment;
	}

	@Override
	public void onCancel(final DialogInterface dialog)
	{
		if(FlowManager.getInstance().isState(3))
		{
			FlowManager.getInstance().setState(1);
		}
			
		owner.activity.onBackPressed();
		dialog.dismiss();
	}

}
