/*
 * Toggles the trade password field between visible and masked text when the check box changes,
 * keeping the caret where it was.
 */
package com.drateto.trade.order;

import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.drateto.trade.TradeViewIds;

class PasswordVisibilityListener2 implements CompoundButton.OnCheckedChangeListener {
	
	final OrderFragment2 owner;
	final View view;

	PasswordVisibilityListener2(OrderFragment2 owner, View view) {
		this.owner=owner;
		this.view=view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// The caret position is read before setInputType so it can be put back once the input type
		// has changed.
		final int position = ((EditText) view.findViewById(TradeViewIds.ET_TPWD))
				.getSelectionStart();

		if (isChecked)
			((EditText) view.findViewById(TradeViewIds.ET_TPWD)).setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		else
			((EditText) view.findViewById(TradeViewIds.ET_TPWD)).setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
		((EditText) view.findViewById(TradeViewIds.ET_TPWD)).setSelection(position);
	}
}
