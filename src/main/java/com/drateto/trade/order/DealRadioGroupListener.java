/*
 * Switches which of two pending-price fields is active when a deal radio button is picked. The
 * chosen field gets the fragment's current price text and focus, and the other field is cleared.
 */
package com.drateto.trade.order;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class DealRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    final FuturesOptionsTouchFragment owner;

    DealRadioGroupListener(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // For RB_DEAL0 the first field is filled, and the cursor goes after its last character so
        // typing appends.
        if (checkedId == TradeViewIds.RB_DEAL0) {
            this.owner.pendingEdit2.setText("");
            this.owner.pendingEdit1.requestFocus();
            this.owner.pendingEdit1.setText(this.owner.getPriceText());

            EditText et = this.owner.pendingEdit1;
            et.setSelection(et.getText().toString().length());
        } else if (checkedId == TradeViewIds.RB_DEAL1) {
            this.owner.pendingEdit1.setText("");
            this.owner.pendingEdit2.setText(this.owner.getPriceText());
            this.owner.pendingEdit2.requestFocus();

            EditText et = this.owner.pendingEdit2;
            et.setSelection(et.getText().toString().length());
        }
    }
}
