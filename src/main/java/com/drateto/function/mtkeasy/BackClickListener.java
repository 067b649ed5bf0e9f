/*
 * Click listener for the info-management fragment's left action-bar button; each click pops the
 * fragment manager's back stack.
 */
package com.drateto.function.mtkeasy;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final InfoManageFragment owner;

	BackClickListener(InfoManageFragment fragment)
	{
		owner = fragment;
	}
	
	@Override
	public void onClick(View v) {
		owner.getFragmentManager().popBackStack();		
	}
	
}
