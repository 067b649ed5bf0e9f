/*
 * Shows the spinner popup and marks spinnerItemText as open, with the close drawable and its own
 * text colour; TitleMenuDismissListener2 swaps both back when the popup closes.
 */
package com.drateto.function.profitloss;

import android.view.View;

class TitleMenuShowListener implements View.OnClickListener {

    final ProfitLossFragment owner;

    TitleMenuShowListener(ProfitLossFragment profitLossFragment) {
        owner = profitLossFragment;
    }

    @Override
    public void onClick(View v) {
        owner.spinnerPopup.show();
        owner.spinnerItemText.setCompoundDrawables(null, null, owner.spinnerCloseDrawable, null);
        owner.spinnerItemText.setTextColor(-15954993);
    }
}
