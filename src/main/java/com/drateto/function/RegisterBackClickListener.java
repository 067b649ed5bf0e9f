/*
 * Back button handler for the register screen; pops one entry off the fragment back stack.
 */
package com.drateto.function;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {
	
	final RegisterFragment owner;
	
	RegisterBackClickListener(RegisterFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.getFragmentManager().popBackStack();
	}

}
