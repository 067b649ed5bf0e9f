/*
 * Dialog button handler with the same exit path as LeaveCancelListener: resets FlowManager state 3
 * to 1, triggers the activity's back action, then dismisses the dialog.
 */
package com.drateto.function;

import android.content.DialogInterface;

import com.drateto.loginflow.FlowManager;

class LeaveClickListener implements DialogInterface.OnClickListener
{
	final SecuritiesWebFragment owner;

	LeaveClickListener(final SecuritiesWebFragment SecuritiesWebFragment)
	{
		owner = SecuritiesWebFragment;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		if(FlowManager.getInstance().isState(3))
		{
			FlowManager.getInstance().setState(1);
		}	
		
		owner.activity.onBackPressed();
		dialog.dismiss();
	}
}
