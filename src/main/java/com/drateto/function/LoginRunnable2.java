/*
 * Runnable that calls the fragment's login on whatever thread runs it.
 */
package com.drateto.function;

class LoginRunnable2 implements Runnable{

	final AuthorDataFragment fragment;
	
	LoginRunnable2(AuthorDataFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.login();
	}

}
