/*
 * When the popup closes, toggles the title bar's selected state, skipping this if the controller
 * has no title bar.
 */
package com.drateto.function;

import android.widget.PopupWindow;

class PopupDismissListener7 implements PopupWindow.OnDismissListener {

	final ChartController host;

	PopupDismissListener7(ChartController ref) {
		host = ref;
	}

	@Override
	public void onDismiss() {
		if (host.titleBar != null)
			host.titleBar.toggleSelected();
	}
}// end of class
