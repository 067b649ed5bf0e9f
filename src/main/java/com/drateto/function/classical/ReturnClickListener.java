/*
 * Return button of the column settings screen: it always saves the column order, then leaves,
 * without the unsaved-changes prompt.
 */
package com.drateto.function.classical;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {
    
    final TransactionDetailColumnSettingFragment owner;
    ReturnClickListener(TransactionDetailColumnSettingFragment owner) {
        this.owner = owner;
        
    }

    @Override
    public void onClick(View v) {
        owner.saveColumns();
        owner.getFragmentManager().popBackStack();
    }

}
