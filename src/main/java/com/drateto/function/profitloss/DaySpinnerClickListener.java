/*
 * Opens the owning fragment's day popup when the day spinner text is tapped. It also swaps in the
 * close icon and the selected color, which DaySpinnerDismissListener later undoes.
 */
package com.drateto.function.profitloss;

import android.view.View;

class DaySpinnerClickListener implements View.OnClickListener {
    final NativeBrokerageFragment owner;

    DaySpinnerClickListener(NativeBrokerageFragment profitLossFragment) {
        this.owner = profitLossFragment;
    }

    @Override
    public void onClick(View v) {
        owner.dayPopup.show();
        owner.daySpinnerText.setCompoundDrawables(null, null, owner.dayCloseIcon, null);
        owner.daySpinnerText.setTextColor(owner.colorSelected);
    }
}
