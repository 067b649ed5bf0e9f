/*
 * Works like ModeSelectClickListener for the other mode, but with the argument order swapped.
 * editText2 becomes the editable price field, and editText1 is emptied and locked.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

class ModeSelectClickListenerAlt implements View.OnClickListener {
    final FuturesOptionsTouchFragment owner;
    final RadioButton modeButton;
    final RadioButton otherButton;
    final EditText altField;
    final EditText priceField;

    ModeSelectClickListenerAlt(FuturesOptionsTouchFragment owner,
                               RadioButton modeButton,
                               RadioButton otherButton,
                               EditText editText1,
                               EditText editText2) {
        this.owner = owner;
        this.modeButton = modeButton;
        this.otherButton = otherButton;
        // In this class editText1 is the field that gets disabled.
        this.altField = editText1;
        this.priceField = editText2;
    }

    @Override
    public void onClick(View v) {
        this.modeButton.setChecked(true);
        this.otherButton.setChecked(false);

        // Unlike ModeSelectClickListener, the other field is cleared and locked before the price
        // field is filled. The end state of the two fields is the same.
        altField.setText("");
        altField.setFocusable(false);
        altField.setFocusableInTouchMode(false);

        priceField.setText(owner.getDefaultPrice());
        priceField.setFocusable(true);
        priceField.setFocusableInTouchMode(true);
        priceField.requestFocus();
        // The cursor is placed after the default price so edits append to it.
        priceField.setSelection(priceField.getText().length());
    }
}
