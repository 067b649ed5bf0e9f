/*
 * When the owner's day popup closes, puts the day spinner text back to its open icon and normal
 * text color, reversing what DaySpinnerClickListener set.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

class DaySpinnerDismissListener implements PopupWindow.OnDismissListener {
    final NativeBrokerageFragment owner;

    DaySpinnerDismissListener(NativeBrokerageFragment profitLossFragment) {
        this.owner = profitLossFragment;
    }

    @Override
    public void onDismiss() {
    owner.daySpinnerText.setCompoundDrawables(null, null, owner.dayOpenIcon, null);
    owner.daySpinnerText.setTextColor(owner.colorText);
}
}
