/*
 * Opens a login dialog for the account behind a row's sign-in button. It finds the matching user
 * and login key, then configures the same mode-2 dialog that openAccount uses for logged-out
 * users.
 */
package com.drateto.trade.account;

import android.view.View;

import com.drateto.securities.object.ItemInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginDialog2;

class SignInClickListener implements View.OnClickListener {

	final AccountManagerFragment outer;

	SignInClickListener(AccountManagerFragment accountManagerFragment) {
		this.outer = accountManagerFragment;
	}

	@Override
	public void onClick(View v) {
		// The clicked view's tag must hold an ItemInfo, or this cast fails.
		final ItemInfo itemInfo = (ItemInfo)v.getTag();
		// The user is matched by the item's name, URL and code, not by a row index as in
		// openAccount.
		UserInfo info = UserGroup.getInstance().findUserInfo(itemInfo.getName(), itemInfo.getUrl(), itemInfo.getCode());
		// The key comes from the matched user if there is one, otherwise from user 0; it stays
		// null when the group has no user 0.
		String loginKey = null;
		if(info != null){
			loginKey = info.getKey();
		} else if (UserGroup.getInstance().getUserInfo(0) != null) {
			loginKey = UserGroup.getInstance().getUserInfo(0).getKey();
		}

		// Unlike openAccount, the dialog opens even when no user matched, with a null UserInfo.
		final LoginDialog2 dialog = outer.helper.loginHelper.createLoginTask(outer, null, outer.helper.dialogCallback);
		dialog.setItemInfo(itemInfo);
		dialog.setExtraParam(loginKey);
		dialog.setLoginMode(2);
		dialog.setUserInfo(info);
		dialog.show();
	}

}
