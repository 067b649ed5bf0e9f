/*
 * Runs a free-text search from SotFragment's search button. It hides the soft keyboard and clears
 * selectedName. Non-empty trimmed input sets searching and queries with a null config, while empty
 * input only shows a prompt toast.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.utility.ToastUtility;

class SearchClickListener3 implements View.OnClickListener {

	final SotFragment owner;

	SearchClickListener3(SotFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.inputMethodManager.hideSoftInputFromWindow(
				v.getWindowToken(), 0);

		String search = owner.searchText.getText().toString().trim();
		owner.selectedName = "";
		if (search.length() > 0) {
			owner.host.refreshContent();
			owner.searching = true;
			owner.search(null, search);
		} else {
			ToastUtility.showToast(owner.activity,
					owner.props.getProperty("PROMPT_INPOUT_PRODUCT_INFO"));
		}
	}
}
