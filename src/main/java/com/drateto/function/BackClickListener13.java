/*
 * Click handler that pops the owning fragment's back stack, which returns the user to the screen
 * shown before it.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener13 implements View.OnClickListener {

	final InvestCalculatingFragment2 owner;

	BackClickListener13(InvestCalculatingFragment2 owner){

		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.getFragmentManager().popBackStack();
	}
}
