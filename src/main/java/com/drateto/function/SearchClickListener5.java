/*
 * Starts a fresh keyword search from the fragment's search box when the search button is clicked
 * or programmatically clicked.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;

class SearchClickListener5 implements View.OnClickListener {

	final TypeQuoteFragment2 owner;

	SearchClickListener5(TypeQuoteFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		AppHelper.hideSoftKeyboard(owner.activity, view);

		// Stores the trimmed keyword on the owner because sendSearchRequest reads
		// owner.searchKeyword rather than taking an argument.
		owner.searchKeyword = owner.searchEditText.getText().toString().trim();
		if (owner.canSearch(owner.searchKeyword)) {
			owner.lastSearchKeyword = owner.searchKeyword;
			if (owner.searchKeyword.length() > 0) {
				// Resets to page 1 first, so the new query is sent with offset 0.
				owner.resetPaging();
				owner.sendSearchRequest();
				owner.searchActive = true;
			} else {
				// An empty keyword posts code 11, which shows the input prompt toast.
				owner.messageHandler.sendEmptyMessage(11);
			}
		}

	}
}
