/*
 * When the title menu popup closes, puts the open drawable back on spinnerItemText and sets its
 * text colour, swapping back from the values TitleMenuShowListener applies.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

class TitleMenuDismissListener2 implements PopupWindow.OnDismissListener {

    final ProfitLossFragment owner;

    TitleMenuDismissListener2(ProfitLossFragment profitLossFragment) {
        owner = profitLossFragment;
    }

    @Override
    public void onDismiss() {
        owner.spinnerItemText.setCompoundDrawables(null, null, owner.spinnerOpenDrawable, null);
        owner.spinnerItemText.setTextColor(-1973791);
    }
}
