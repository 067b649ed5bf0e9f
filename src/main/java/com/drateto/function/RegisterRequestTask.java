/*
 * Runs RegisterFragment.register() on the thread that executes it.
 */
package com.drateto.function;

class RegisterRequestTask implements Runnable {
	
	final RegisterFragment owner;
	
	RegisterRequestTask(RegisterFragment owner){
		this.owner=owner;
	}

	@Override
	public void run() {
		owner.register();
	}

}
