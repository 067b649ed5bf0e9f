/*
 * Handles the confirm button of a dialog opened from ChangePwDialog. It closes that dialog and
 * starts a fresh TPLogin for the same user with the newly chosen password. The helper, login info,
 * callbacks, notification and caller view are taken from the change dialog.
 */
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

	@Override
	public void onClick(View view)
	{
		this.dialog.dismiss();
		UserInfo userInfo = this.login.userInfo;
		userInfo.setLogin(false);
		TPLogin tpLogin = new TPLogin(this.login.helper, this.login.loginInfo, this.login.accountCallback, ChangePwDialog.loginMode);
		userInfo.setPassword(this.login.newPassword);
		tpLogin.setLoginUserInfo(userInfo);
		tpLogin.setAccountReLoginNotification(this.login.notification);
		tpLogin.callerView = this.login.listener;
		// The password is stored on the same UserInfo object that setLoginUserInfo receives. The
		// flow is then restarted with state 8.
		tpLogin.restartFlow(8);
	}
}
