/*
 * Shows the year popup and switches the year label's trailing icon to the close arrow.
 * ArrowResetDismissListener switches it back to the open icon.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ShowPopupClickListener implements View.OnClickListener {

    final MonthlyIncomeFragment host;

    ShowPopupClickListener(MonthlyIncomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.yearPopup.show();
        host.yearText.setCompoundDrawables(null, null, host.yearCloseIcon, null);
    }

}
