/*
 * Shows the subject popup and swaps q4Label's trailing icon to the close icon;
 * PopupDismissListener swaps it back.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ShowPopupClick implements View.OnClickListener {
	final NativeBrokerageFragment owner;

	ShowPopupClick(NativeBrokerageFragment nativeBrokerageFragment) {
		this.owner = nativeBrokerageFragment;
	}

	@Override
	public void onClick(View v) {
		owner.subjectPopup.show();
		owner.q4Label.setCompoundDrawables(null, null, owner.quarterCloseIcon, null);
	}

}
