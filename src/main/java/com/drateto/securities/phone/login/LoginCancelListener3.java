package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginCancelListener3 implements DialogInterface.OnCancelListener
{
	final ChangePwDialog login;

	LoginCancelListener3(ChangePwDialog paramChangePwDialog)
	{
		this.login = paramChangePwDialog;
	}

	/**
	 * Cancelling, by the back key or an outside touch, reopens the change-password dialog instead
	 * of leaving it.
	 */
	@Override
	public void onCancel(DialogInterface paramDialogInterface)
	{
		this.login.showChangePwDialog();
	}
}
