/*
 * Asks the host order fragment to close its page when clicked.
 */
package com.drateto.trade.order;

import android.view.View;

class ShowMenuClickListener implements View.OnClickListener {
	final AbstractOrderFragment host;

	ShowMenuClickListener(AbstractOrderFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.closePage();
	}
}
