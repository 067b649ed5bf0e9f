/*
 * Shows or hides the text of the trade password field when the checkbox changes, keeping the
 * cursor where it was.
 */
package com.drateto.trade.order;

import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.drateto.trade.TradeViewIds;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final TradeOrderFragment fragment;
    final View view;

    PasswordVisibilityListener(TradeOrderFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
	public void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		
		// Store the current cursor loc
	    int loc = ((EditText)view.findViewById(TradeViewIds.ET_TPWD)).getSelectionStart();

	    // Both input types stay in the text class, and only the password variation switches
	    // between visible and masked. The field is looked up in the view passed to the
	    // constructor, not in the fragment's root view.
	    if (isChecked) {
	      ((EditText)view.findViewById(TradeViewIds.ET_TPWD)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
	    } else {
	      ((EditText)view.findViewById(TradeViewIds.ET_TPWD)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	    }

	    // Set the cursor location back
	    ((EditText)view.findViewById(TradeViewIds.ET_TPWD)).setSelection(loc);
	}
}
