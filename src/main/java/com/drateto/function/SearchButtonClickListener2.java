/*
 * Handles the search button. It hides the soft keyboard, then either sends the trimmed text to the
 * host as an OptionSearchFrame event through restoreState, or shows a prompt toast when the input
 * is blank.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.ToastUtility;

class SearchButtonClickListener2 implements View.OnClickListener {
	final OptionFrameListFragment owner;

	SearchButtonClickListener2(OptionFrameListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		AppHelper.hideSoftKeyboard(owner.activity, v);
		// Whitespace-only input counts as blank, and the text that is sent is trimmed the same
		// way.
		if (owner.searchEditText.getText().toString().trim().length() > 0) {
			Bundle inputParams = new Bundle();
			inputParams.putString("FunctionType", "EventManager");
			inputParams.putString("FunctionEvent", "OptionSearchFrame");
			Bundle configBundle = new Bundle();
			configBundle.putString("in", owner.searchEditText.getText().toString().trim());
			inputParams.putBundle("Config", configBundle);
			owner.host.restoreState(inputParams);
		} else
			ToastUtility.makeToast(owner.activity, owner.props.getProperty("PROMPT_INPOUT_PRODUCT_INFO")).show();
	}
}
