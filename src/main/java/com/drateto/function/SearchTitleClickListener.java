package com.drateto.function;

import android.view.View;

/** Tapping the warrant search field brings up the keyboard for it. */
class SearchTitleClickListener implements View.OnClickListener {
	final WarrantCalculatorFragment fragment;

	SearchTitleClickListener(WarrantCalculatorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.showKeyboardDelayed(view);
	}
}
