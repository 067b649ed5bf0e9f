/*
 * Resets the selector label after the subject popup closes, putting back the open icon on the
 * right and the normal text colour that PopupOpenClickListener replaced.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

class PopupDismissListener3 implements PopupWindow.OnDismissListener {
    final FinancialRatioFragment page;

    PopupDismissListener3(FinancialRatioFragment page) {
        this.page = page;
    }

    @Override
    public void onDismiss() {
        page.selectorText.setCompoundDrawables(null, null, page.openIcon, null);
        page.selectorText.setTextColor(-1973791);
    }
}
