/*
 * Holds the self-page fragment for clicks on the action bar's edit button; onClick takes no
 * action.
 */
package com.drateto.function.mtkeasy;

import android.view.View;

class EditClickListener implements View.OnClickListener
{
	final SelfPageFragment fragment;

	EditClickListener(SelfPageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
	}
}
