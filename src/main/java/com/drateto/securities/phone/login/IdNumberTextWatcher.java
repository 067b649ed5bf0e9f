package com.drateto.securities.phone.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.drateto.securities.LayoutIds;

import java.util.List;

/**
 * Rebuilds the broker spinner on the first text change after reloadBrokers is set.
 */
class IdNumberTextWatcher implements TextWatcher {

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (owner.brokerListLoaded) {
			// The flag is cleared first, so one request to reload runs only once.
			owner.brokerListLoaded = false;
			owner.accountEdit.setText("");
			List brokerItems = owner.buildBrokerItems();
			if (owner.isLargeScreen()) {
				owner.brokerAdapter = new PadSpinnerAdapter(this, owner.activity, LayoutIds.spinner_textview_pad_login,
						brokerItems);
				owner.brokerAdapter.setDropDownViewResource(LayoutIds.spinner_drop_textview_pad);
			} else {
				owner.brokerAdapter = new PhoneSpinnerAdapter(this, owner.activity,
						android.R.layout.simple_spinner_item, brokerItems);
				owner.brokerAdapter.setDropDownViewResource(LayoutIds.spinner_drop_textview);
			}
			owner.brokerSpinner.setAdapter(owner.brokerAdapter);
			// Selection returns to the first broker because the list has been replaced.
			owner.brokerIndex = 0;
			owner.brokerSpinner.setSelection(owner.brokerIndex);
		}
	}


	@Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after) { }
	
	@Override
  public void afterTextChanged(Editable editable) { }
  final LoginDialog2 owner; 
	IdNumberTextWatcher(LoginDialog2 owner) { this.owner = owner; }
}
