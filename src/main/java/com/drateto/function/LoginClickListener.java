/*
 * Login button handler: copies both text fields into the fragment, then starts a new thread
 * running loginTask so the network request runs off the UI thread.
 */
package com.drateto.function;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	
	final LoginFragment owner;
	
	LoginClickListener(LoginFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.account = owner.nameEdit.getText().toString();
		owner.password = owner.pwEdit.getText().toString();

		Thread task=new Thread(owner.loginTask);
		task.start();
	}

}
