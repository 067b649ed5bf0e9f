/*
 * Runs a search when the confirm button is clicked. It hides the keyboard, clears pendingSearch
 * and disables the confirm button through message 16.
 */
package com.drateto.function.search;

import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;

class SearchClickListener implements View.OnClickListener {

	final PopupSearchView owner;

	SearchClickListener(PopupSearchView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		// 搜尋時鍵盤消失
		AppHelper.hideSoftKeyboard(owner.activity, v);
		owner.pendingSearch = false;
		owner.confirmEnabled = false;
		owner.handler.sendEmptyMessage(16);
		if (owner.searchEditText.getText().toString().length() > 0) {
			String input = owner.searchEditText.getText().toString();
			// The CHS product checks the input with validateInput first, and a failed check stops
			// the search.
			if (AppState.getProdId().equals("CHS")) {
				if (!owner.validateInput(owner.activity, owner.searchEditText, input)) {
					return;
				}
			}

			// Two or more characters search at once; a single character searches only if
			// isChineseOnly accepts it. Before searching from page 1, the text is saved, message 0
			// clears the box and message 13 clears old counts and rows.
			if (input.length() >= 2) {
				owner.searchText = owner.searchEditText.getText().toString();
				owner.handler.sendEmptyMessage(0);
				owner.handler.sendEmptyMessage(13);
				owner.pageNumber = "1";
				owner.doSearch();
			} else {
				if (owner.isChineseOnly(input)) {
					owner.searchText = owner.searchEditText.getText().toString();
					owner.handler.sendEmptyMessage(0);
					owner.handler.sendEmptyMessage(13);
					owner.pageNumber = "1";
					owner.doSearch();
				} else {
					ToastUtility.showToast(owner.activity, owner.labelProps
							.getProperty("BASE_COMMON_SEARCH_VIEW_V2_INPUT_LENGTH_ERROR"));
				}
			}
		} else {
			ToastUtility.showToast(owner.activity, owner.labelProps
					.getProperty("BASE_COMMON_SEARCH_VIEW_V2_SEARCH_HINT"));
		}
	}
}
