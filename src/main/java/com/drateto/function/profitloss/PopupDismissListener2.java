/*
 * Restores the profit item label after its popup closes: the open icon returns to the right-hand
 * drawable slot and the text colour goes back to its normal value.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final ProfitAbilityFragment owner;

    PopupDismissListener2(ProfitAbilityFragment owner) {
        this.owner = owner;
    }

    public void onDismiss() {
        owner.profitItemText.setCompoundDrawables(null, null, owner.openIcon, null);
        owner.profitItemText.setTextColor(-1973791);
    }
}
