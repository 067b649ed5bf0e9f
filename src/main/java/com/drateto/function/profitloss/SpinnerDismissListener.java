/*
 * Restores the profit-loss spinner's closed look when its popup is dismissed. The open arrow icon
 * comes back and the text returns to the normal colour set in onCreateView, undoing
 * SpinnerOpenListener.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

class SpinnerDismissListener implements PopupWindow.OnDismissListener {
    final StockProfitFragment fragment;

    SpinnerDismissListener(StockProfitFragment stockProfitFragment) {
        this.fragment = stockProfitFragment;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        this.fragment.spinnerText.setCompoundDrawables(null, null, this.fragment.spinnerOpenIcon, null);
        this.fragment.spinnerText.setTextColor(-1973791);
    }
}
