/*
 * A button listener that only dismisses the dialog it was clicked in. ShowPwdRuleListener attaches
 * it to the close button of the password-rules dialog.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener
{
	final ShowPwdRuleListener ruleListener;

	DismissDialogListener2(ShowPwdRuleListener ruleListener)
	{
		this.ruleListener = ruleListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
