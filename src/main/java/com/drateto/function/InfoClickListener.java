/*
 * Info icon handler for the mobile authorization screen: it hides the soft keyboard for the phone
 * input, then shows a DescriptionPopup anchored at the tapped view.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.widget.DescriptionPopup;

class InfoClickListener implements View.OnClickListener {
	final MobileAuthorizeChangeFragment owner;

	InfoClickListener(MobileAuthorizeChangeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		AppHelper.hideSoftKeyboard(owner.activity, owner.mobileInput);
		new DescriptionPopup(owner.activity).showAt(view);
	}
}
