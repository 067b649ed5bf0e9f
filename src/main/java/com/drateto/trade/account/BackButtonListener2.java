/*
 * Back-button handler for the securities manage screen: it resets the login form, marks the
 * fragment as returning, and queues handler messages.
 */
package com.drateto.trade.account;

import android.view.View;

class BackButtonListener2 implements View.OnClickListener {

	final SecuritiesManageFragment fragment;

	BackButtonListener2(SecuritiesManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.itpLoginHelper.resetForm();
		fragment.returningFromLogin = true;
		fragment.handler.sendEmptyMessage(1);
		// Message 2 is added only when the first user is missing or not logged in. When that user
		// is logged in, the refresh message alone pops the back stack.
		if (fragment.userGroup.getGroup() == null
				|| fragment.userGroup.getGroup().size() <= 0
				|| fragment.userGroup.getGroup().get(0) == null
				|| !fragment.userGroup.getGroup().get(0).isLogin()) {
			fragment.handler.sendEmptyMessage(2);
		}
	}
}
