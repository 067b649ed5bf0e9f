/*
 * Runnable that calls the fragment's fetchUserInfo on whatever thread runs it.
 */
package com.drateto.function;

class UserInfoRunnable implements Runnable{

	final AuthorDataFragment fragment;
	
	UserInfoRunnable(AuthorDataFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.fetchUserInfo();
	}

}
