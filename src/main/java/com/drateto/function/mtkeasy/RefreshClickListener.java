/*
 * Click listener for the self-choose refresh button; it holds the fragment, and its onClick body
 * is empty.
 */
package com.drateto.function.mtkeasy;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final SelfChooseFragment owner;

	RefreshClickListener(SelfChooseFragment fragment)
	{
		owner = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
}
