/*
 * Makes the first of two price inputs the editable one. The mode button is checked and its partner
 * unchecked, the price field gets the fragment's default price and focus, and the other field is
 * emptied and made unfocusable.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

class ModeSelectClickListener implements View.OnClickListener {
    final FuturesOptionsTouchFragment owner;
    final RadioButton modeButton;
    final RadioButton otherButton;
    final EditText priceField;
    final EditText altField;

    ModeSelectClickListener(FuturesOptionsTouchFragment owner,
                            RadioButton modeButton,
                            RadioButton otherButton, EditText editText1,
                            EditText editText2) {
        this.owner = owner;
        this.modeButton = modeButton;
        this.otherButton = otherButton;
        // Here editText1 becomes the editable field. ModeSelectClickListenerAlt takes the same
        // arguments the other way round, so callers must pass the fields in the order each class
        // expects.
        this.priceField = editText1;
        this.altField = editText2;
    }

    @Override
    public void onClick(View v) {
        this.modeButton.setChecked(true);
        this.otherButton.setChecked(false);

        priceField.setText(owner.getDefaultPrice());
        priceField.setFocusable(true);
        priceField.setFocusableInTouchMode(true);
        priceField.requestFocus();
        // The cursor goes to the end of the default price, so edits append to it.
        priceField.setSelection(priceField.getText().length());

        altField.setText("");
        altField.setFocusable(false);
        altField.setFocusableInTouchMode(false);
    }
}
