package com.drateto.function.profitloss;

import android.widget.PopupWindow;

/**
 * Puts the open icon back on the fourth title when the column-4 popup closes.
 */
class PopupDismissListener5 implements PopupWindow.OnDismissListener {
    final SpNewLoanFragment fragment;

    PopupDismissListener5(SpNewLoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.fourthTitle.setCompoundDrawables(null, null, fragment.openIcon, null);
    }
}
