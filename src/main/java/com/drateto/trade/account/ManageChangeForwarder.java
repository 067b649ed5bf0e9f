/*
 * Login-ready callback that makes SecuritiesManageFragment refresh its lists by posting its
 * refresh message.
 */
package com.drateto.trade.account;

class ManageChangeForwarder implements OnLoginReadyListener {

	final SecuritiesManageFragment fragment;

	ManageChangeForwarder(SecuritiesManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoginReady() {
		fragment.refreshLists();
	}
}
