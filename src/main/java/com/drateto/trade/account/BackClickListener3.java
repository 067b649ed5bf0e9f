/*
 * Makes the action bar's left button act like the system back button for the login fragment's
 * activity.
 */
package com.drateto.trade.account;

import android.view.View;

class BackClickListener3 implements View.OnClickListener
{
	final AccountLoginFragment owner;
	BackClickListener3(AccountLoginFragment owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		
		owner.activity.onBackPressed();
	}	
}
