/*
 * When the dialog's button is pressed, posts an empty message with what 2 to the handler of the
 * fragment reached through the click listener's adapter.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class DialogOkListener2 implements DialogInterface.OnClickListener
{
	final SecuritiesItemClickListener owner;
	DialogOkListener2(SecuritiesItemClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		owner.adapter.fragment.handler.sendEmptyMessage(2);
		
	}
}
