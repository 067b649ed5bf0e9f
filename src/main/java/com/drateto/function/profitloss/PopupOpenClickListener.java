/*
 * Shows the subject popup on tap and puts the selector label in its open state, with the close
 * icon on the right and a highlight text colour; PopupDismissListener3 reverses both.
 */
package com.drateto.function.profitloss;

import android.view.View;

class PopupOpenClickListener implements View.OnClickListener {
    final FinancialRatioFragment page;

    PopupOpenClickListener(FinancialRatioFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.subjectPopup.show();
        page.selectorText.setCompoundDrawables(null, null, page.closeIcon, null);
        page.selectorText.setTextColor(-15954993);
    }
}
