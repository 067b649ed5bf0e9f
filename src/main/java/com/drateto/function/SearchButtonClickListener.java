package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

/**
 * Searches the warrant typed in the search field. The reply comes back in mode 1, which fills the
 * input fields (see ResponseHandler).
 */
class SearchButtonClickListener implements View.OnClickListener {
	final WarrantCalculatorFragment fragment;

	SearchButtonClickListener(WarrantCalculatorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.mode = 0;
		String keyword = fragment.searchTitleEdit.getText().toString().trim();
		if (keyword.equals("")) {
			fragment.validateInputs();
			DialogUtils.createSimpleDialog(fragment.activity, fragment.errorMessage).show();
			return;
		}
		fragment.host.setLoading(true);
		fragment.mode = 1;
		fragment.publishTelegram.query("S", fragment.telegramClient.buildQuery("WarrantCalculator", keyword), fragment);
	}
}
