/*
 * Back button handler for the cooperation area menu: a click pops the fragment manager's back
 * stack to return to the previous screen.
 */
package com.drateto.function;

import android.view.View;

class ActionBarBackListener4 implements View.OnClickListener {
	
	final CooperationAreaFragment fragment;
	
	ActionBarBackListener4(CooperationAreaFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		fragment.getFragmentManager().popBackStack();
	}
}
