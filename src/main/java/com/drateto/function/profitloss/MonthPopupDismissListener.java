/*
 * Undoes the styling applied when the month popup opened: once the popup closes, the label gets
 * back its normal text color and its open arrow.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

class MonthPopupDismissListener implements PopupWindow.OnDismissListener {
    final PortfolioMonthFragment fragment;

    MonthPopupDismissListener(PortfolioMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.monthYearLabel.setTextColor(0xFF777E81);
        this.fragment.monthYearLabel.setCompoundDrawables(null, null, this.fragment.openIcon, null);
    }
}
