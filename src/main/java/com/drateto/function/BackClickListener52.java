/*
 * Pops the fragment manager's back stack when the owning tools fragment's back button is clicked.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener52 implements View.OnClickListener
{
	final FinanceToolsFragment owner;
	
	BackClickListener52(FinanceToolsFragment fragment)
	{
		this.owner = fragment;
	}

	public void onClick(View v)
	{
		owner.getFragmentManager().popBackStack();
	}
}
