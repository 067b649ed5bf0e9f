/*
 * When the popup it listens to closes, puts the statement label back to its open arrow icon and
 * restores its normal text colour.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

class PopupResetListener implements PopupWindow.OnDismissListener {

    final MonthlyIncomeFragment host;

    PopupResetListener(MonthlyIncomeFragment host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {

        host.statementText.setCompoundDrawables(null, null, host.statementOpenIcon, null);
        host.statementText.setTextColor(-1973791);
    }

}
