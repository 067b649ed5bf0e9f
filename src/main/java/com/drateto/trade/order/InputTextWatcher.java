package com.drateto.trade.order;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {

    final AbstractOrderFragment target;

    InputTextWatcher(AbstractOrderFragment target) {
        this.target = target;
    }

	@Override
	public void afterTextChanged(Editable edit) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
		target.updatePriceBar();
	}

}
