/*
 * Reset-number handler for the authorization form: it hides the keyboard, makes the send button
 * enabled and clickable again, hides the confirmation-code section and posts state 2 to the
 * fragment's handler.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;

class ResetMobileClickListener implements View.OnClickListener {
	final MobileAuthorizeChangeFragment owner;

	ResetMobileClickListener(MobileAuthorizeChangeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppHelper.hideSoftKeyboard(owner.activity, v);
		owner.contentView.findViewById(R.id.send).setEnabled(true);
		owner.contentView.findViewById(R.id.send).setClickable(true);
		owner.contentView.findViewById(R.id.inputConfirmCode).setVisibility(View.GONE);
		owner.stateHandler.sendEmptyMessage(2);
	}

}
