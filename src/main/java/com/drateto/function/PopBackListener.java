package com.drateto.function;

import android.view.View;

/**
 * Pops the fragment back stack, and does nothing when the stack is empty.
 */
class PopBackListener implements View.OnClickListener
{
	final SystemSettingCustomFragment fragment;
	
	PopBackListener (SystemSettingCustomFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick (View v)
	{
		this.fragment.getFragmentManager().popBackStack();
	}
}
