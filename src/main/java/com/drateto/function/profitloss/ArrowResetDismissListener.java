/*
 * Resets the year label's trailing icon to the open arrow when the popup this listener is attached
 * to is dismissed.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

class ArrowResetDismissListener implements PopupWindow.OnDismissListener {

    final MonthlyIncomeFragment host;

    ArrowResetDismissListener(MonthlyIncomeFragment host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.yearText.setCompoundDrawables(null, null, host.yearOpenIcon, null);
    }

}
