/*
 * Opens registration by giving the host a bundle that names an EventManager function, the event
 * Gubaregister and an empty Config bundle.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class RegisterEntryClickListener implements View.OnClickListener {
	
	final LoginFragment owner;
	
	RegisterEntryClickListener(LoginFragment owner){
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("FunctionType", "EventManager");
		bundle.putString("FunctionEvent", "Gubaregister");

		Bundle config = new Bundle();
		bundle.putBundle("Config", config);
		owner.host.restoreState(bundle);
	}

}
