/*
 * Back-button listener for the fragment's action bar, which pops the fragment manager's back
 * stack.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener4 implements View.OnClickListener{
	
	final AuthorDataFragment fragment;
	
	BackClickListener4(AuthorDataFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().popBackStack();
	}

}
