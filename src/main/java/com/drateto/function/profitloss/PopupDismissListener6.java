/*
 * When the owner's popup closes, restores openDrawable as the only compound drawable of
 * spinnerText, on its right side.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

class PopupDismissListener6 implements PopupWindow.OnDismissListener {

    final BalanceSheetFragment owner;

    PopupDismissListener6(BalanceSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.spinnerText.setCompoundDrawables(null, null, owner.openDrawable, null);
    }
}
