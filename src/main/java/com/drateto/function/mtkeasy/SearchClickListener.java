/*
 * Click listener for the self-choose search button; it holds the fragment, and its onClick body is
 * empty.
 */
package com.drateto.function.mtkeasy;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

	final SelfChooseFragment owner;

	SearchClickListener(SelfChooseFragment fragment)
	{
		owner = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
}
