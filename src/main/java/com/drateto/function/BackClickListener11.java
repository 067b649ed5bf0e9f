/*
 * Back button handler for the login screen; pops one entry off the fragment back stack to leave
 * it.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener11 implements View.OnClickListener {
	
	final LoginFragment owner;
	
	BackClickListener11(LoginFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.getFragmentManager().popBackStack();
	}

}
