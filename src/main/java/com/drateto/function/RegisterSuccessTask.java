/*
 * Posted three seconds after a successful registration: shows a completion toast and then pops the
 * fragment back stack.
 */
package com.drateto.function;

import android.widget.Toast;

class RegisterSuccessTask implements Runnable {
	
	final RegisterFragment owner;
	
	RegisterSuccessTask(RegisterFragment owner){
		this.owner=owner;
	}

	@Override
	public void run() {
		Toast.makeText(owner.activity, "註冊完成！", Toast.LENGTH_SHORT).show();
		// Popped twice, so two back-stack entries are removed, not only the register screen.
		owner.getFragmentManager().popBackStack();
		owner.getFragmentManager().popBackStack();
	}

}
