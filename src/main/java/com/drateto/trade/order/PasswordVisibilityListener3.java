/*
 * Switches the trading password field between shown and masked text as its check box changes.
 */
package com.drateto.trade.order;

import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.drateto.trade.TradeViewIds;

class PasswordVisibilityListener3 implements CompoundButton.OnCheckedChangeListener {
    final AbstractOrderFragment owner;
    final View root;

    PasswordVisibilityListener3(AbstractOrderFragment owner, View root) {
        this.owner = owner;
        this.root = root;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The cursor position is read before the input type changes and restored afterwards, so
        // switching visibility leaves the cursor where it was.
        int p = ((EditText) root.findViewById(TradeViewIds.ET_TPWD)).getSelectionStart();
        // Checked shows the characters as a visible password, and unchecked masks them again. Both
        // settings keep the text class.
        if (isChecked) {
            ((EditText) root.findViewById(TradeViewIds.ET_TPWD)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            ((EditText) root.findViewById(TradeViewIds.ET_TPWD)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        ((EditText) root.findViewById(TradeViewIds.ET_TPWD)).setSelection(p);
    }
}
