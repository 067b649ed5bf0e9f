/*
 * Links the login variable toggle to stored state. Checked removes the LOGIN_VAR_CHECK value and
 * unchecked stores it, so the stored flag is the opposite of the toggle.
 */
package com.drateto.trade.account;

import android.widget.CompoundButton;

class LoginVarCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final AccountLoginFragment owner;
	LoginVarCheckListener(AccountLoginFragment owner)
	{
		this.owner = owner;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if(isChecked)
		{
			owner.disableLoginVarCheck();
		}
		else
		{
			owner.enableLoginVarCheck();
		}
	}
}
