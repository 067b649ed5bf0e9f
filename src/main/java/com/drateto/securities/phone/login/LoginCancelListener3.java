/*
 * When the dialog it is attached to is cancelled, the password change dialog is shown again
 * through showChangePwDialog.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginCancelListener3 implements DialogInterface.OnCancelListener
{
	final ChangePwDialog login;

	LoginCancelListener3(ChangePwDialog login)
	{
		this.login = login;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		this.login.showChangePwDialog();
	}
}
