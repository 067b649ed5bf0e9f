/*
 * Action-bar back-button handler; a tap just calls the fragment's goBack.
 */
package com.drateto.trade.vote;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final VoteMainFragment fragment;

	BackClickListener2(VoteMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.goBack();
	}
}
