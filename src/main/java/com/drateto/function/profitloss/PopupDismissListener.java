/*
 * When its popup is dismissed, it puts the open icon back on q4Label, undoing the close icon that
 * ShowPopupClick sets.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final NativeBrokerageFragment owner;

	PopupDismissListener(NativeBrokerageFragment nativeBrokerageFragment) {
		this.owner = nativeBrokerageFragment;
	}

	@Override
	public void onDismiss() {
		owner.q4Label.setCompoundDrawables(null, null, owner.quarterOpenIcon, null);
	}

}
