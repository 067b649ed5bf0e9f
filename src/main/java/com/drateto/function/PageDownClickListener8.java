/*
 * Advances the quote search one page forward, refreshes the page controls and requests that page.
 */
package com.drateto.function;

import android.view.View;

class PageDownClickListener8 implements View.OnClickListener {

	final TypeQuoteFragment2 owner;

	PageDownClickListener8(TypeQuoteFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// refreshPageControls disables this button on the last page, which keeps currentPage
		// within pageCount.
		owner.currentPage++;
		owner.refreshPageControls();
		owner.sendSearchRequest();
	}
}
