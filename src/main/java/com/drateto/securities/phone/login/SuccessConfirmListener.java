/*
 * On OK after a successful first password change, it finds the UserInfo to log in with, according
 * to the static loginMode. It registers that user in the group when needed, then restarts a
 * TPLogin with the new password, as ConfirmLoginListener does.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

import com.drateto.securities.object.UserInfo;

class SuccessConfirmListener implements DialogInterface.OnClickListener
{
	final LoginMessageHandler4 handler;

	SuccessConfirmListener(LoginMessageHandler4 handler)
	{
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The static lastPassword is reset so a later success message no longer uses the
		// first-change text.
		if (!ChangePwDialog.lastPassword.equals(""))
			ChangePwDialog.lastPassword = "";
		boolean lastUserMode = ChangePwDialog.loginMode == 1;
		boolean findUserMode = ChangePwDialog.loginMode == 2;
		UserInfo userInfo;
		// Any mode other than 1 or 2 uses the dialog's own UserInfo as it is and does not register
		// it.
		if (!lastUserMode && !findUserMode)
		{
			userInfo = this.handler.login.userInfo;
		}
		else
		{
			if (lastUserMode)
			{
				// Mode 1 takes the last user in the group, for example index 4 in a group of 5.
				// The group must not be empty.
				userInfo = this.handler.login.userGroup.getUserInfo(this.handler.login.userGroup.getGroup().size() - 1);
			}
			else
			{
				// Mode 2 looks the user up by ID, branch and account. The first-change flag is
				// then cleared, because the change has just succeeded.
				userInfo = this.handler.login.userGroup.findUserInfo(this.handler.login.userInfo.getID(), this.handler.login.userInfo.getLoginBID(), this.handler.login.userInfo.getLoginAC());
				userInfo.setFirst(false);
			}
			// Only the two modes that look a user up in the group register the result.
			this.handler.login.userGroup.registerUserInfo(userInfo, 0);
		}
		// The login flag is cleared before the new TPLogin runs the flow from state 8.
		userInfo.setLogin(false);
		TPLogin tpLogin = new TPLogin(this.handler.login.helper, this.handler.login.loginInfo, this.handler.login.accountCallback, ChangePwDialog.loginMode);
		userInfo.setPassword(this.handler.login.newPassword);
		tpLogin.setLoginUserInfo(userInfo);
		tpLogin.setAccountReLoginNotification(this.handler.login.notification);
		tpLogin.callerView = this.handler.login.listener;
		tpLogin.restartFlow(8);
	}
}
