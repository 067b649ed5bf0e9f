/*
 * Runs LoginFragment.login() on the thread that executes it.
 */
package com.drateto.function;

class LoginRequestTask implements Runnable {
	
	final LoginFragment owner;
	
	LoginRequestTask(LoginFragment owner){
		this.owner=owner;
	}

	@Override
	public void run() {
		owner.login();
	}

}
