/*
 * Click handler for the action bar's left button that sends the fragment's activity a back press.
 */
package com.drateto.function;

import android.view.View;

class BackButtonListener4 implements View.OnClickListener
{
	final OfflinePushFragment fragment;
	
	BackButtonListener4 (OfflinePushFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick (View v)
	{
		this.fragment.activity.onBackPressed();
	}
}
