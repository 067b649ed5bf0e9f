/*
 * Close button handler for the mobile authorization screen: it hides the soft keyboard from the
 * phone input first, then calls the fragment's closeFragment.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;

/**
 * 關閉按鈕
 *
 */
class CloseClickListener2 implements View.OnClickListener {
	final MobileAuthorizeChangeFragment owner;

	CloseClickListener2(MobileAuthorizeChangeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		AppHelper.hideSoftKeyboard(owner.activity, owner.mobileInput);
		owner.closeFragment();
	}
}
