/*
 * Opens the month picker popup from the month-year label, recoloring the label and swapping its
 * arrow to the close icon; MonthPopupDismissListener restores both.
 */
package com.drateto.function.profitloss;

import android.view.View;

class MonthPopupClickListener implements View.OnClickListener {
    final PortfolioMonthFragment fragment;

    MonthPopupClickListener(PortfolioMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.monthYearLabel.setTextColor(0xFF0C8BCE);
        this.fragment.monthPopup.show();
        this.fragment.monthYearLabel.setCompoundDrawables(null, null, this.fragment.closeIcon, null);
    }
}
