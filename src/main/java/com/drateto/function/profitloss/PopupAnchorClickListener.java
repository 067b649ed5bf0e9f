package com.drateto.function.profitloss;

import android.view.View;

/**
 * Opens the column-4 popup of SpNewLoanFragment, which only applies in mode 0 where the fourth
 * title carries the open icon.
 */
class PopupAnchorClickListener implements View.OnClickListener {
    final SpNewLoanFragment fragment;

    PopupAnchorClickListener(SpNewLoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.showMode != 0) {
            return;
        }
        fragment.columnPopup.show();
        fragment.fourthTitle.setCompoundDrawables(null, null, fragment.closeIcon, null);
    }
}
