package com.drateto.function;

import android.view.View;

/**
 * Pops the fragment back stack, and does nothing when the stack is empty.
 */
class PopBackStackListener implements View.OnClickListener
{
	final SystemSettingCustomFragment fragment;
	
	PopBackStackListener (SystemSettingCustomFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick (View v)
	{
		this.fragment.getFragmentManager().popBackStack();
	}
}
