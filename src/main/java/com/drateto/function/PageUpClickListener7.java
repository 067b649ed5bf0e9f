/*
 * Moves the quote search one page back, refreshes the page controls and requests that page.
 */
package com.drateto.function;

import android.view.View;

class PageUpClickListener7 implements View.OnClickListener {

	final TypeQuoteFragment2 owner;

	PageUpClickListener7(TypeQuoteFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// Page 2 becomes page 1, so computeRequestOffset yields offset 0 for the next request.
		owner.currentPage--;
		owner.refreshPageControls();
		owner.sendSearchRequest();
	}
}
