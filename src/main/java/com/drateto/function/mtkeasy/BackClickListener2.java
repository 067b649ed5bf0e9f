/*
 * Pops the owning fragment's back stack when the back button in the self-page action bar is
 * clicked.
 */
package com.drateto.function.mtkeasy;

import android.view.View;

class BackClickListener2 implements View.OnClickListener
{
	final SelfPageFragment fragment;

	BackClickListener2(SelfPageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		this.fragment.getFragmentManager().popBackStack();
	}
}
