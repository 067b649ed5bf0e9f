/*
 * Runs work that AccountLoginFragment posts to it on this handler's looper thread. With what 0 it
 * shows the confirm dialog for the AccountsObject in obj, with 1 it pops the fragment back stack,
 * and with 2 it shows the certificate message dialog.
 */
package com.drateto.trade.account;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.drateto.securities.object.AccountsObject;

class AccountHandler2 extends Handler
{
	final AccountLoginFragment owner;
	AccountHandler2(AccountLoginFragment owner)
	{
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) 
	{
		if(msg.what==0)
		{
			owner.showConfirmDialog((AccountsObject) msg.obj);
		}
		else if(msg.what==1)
		{
			((FragmentActivity) owner.activity).getSupportFragmentManager().popBackStack();
		}
		else if(msg.what==2)
		{
			owner.showCertMessageDialog();
		}
	}
}
