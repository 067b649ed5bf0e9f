package com.drateto.securities.phone.login;

import android.app.Dialog;
import android.view.View;

import com.drateto.securities.object.UserInfo;

class ConfirmLoginListener implements View.OnClickListener
{
	final Dialog dialog;
	final ChangePwDialog login;

	ConfirmLoginListener(ChangePwDialog login, Dialog dialog)
	{
		this.login = login;
		this.dialog = dialog;
	}

	/**
	 * Dismisses the dialog, then logs in again with the new password through a fresh TPLogin
	 * restarted at flow state 8.
	 */
	@Override
	public void onClick(View view)
	{
		this.dialog.dismiss();
		UserInfo localUserInfo = this.login.userInfo;
		// The user is marked logged out before the password is replaced and the relogin starts.
		localUserInfo.setLogin(false);
		TPLogin localTPLogin = new TPLogin(this.login.helper, this.login.loginInfo, this.login.accountCallback, ChangePwDialog.loginMode);
		localUserInfo.setPassword(this.login.newPassword);
		localTPLogin.setLoginUserInfo(localUserInfo);
		localTPLogin.setAccountReLoginNotification(this.login.notification);
		localTPLogin.callerView = this.login.listener;
		localTPLogin.restartFlow(8);
	}
}
