/*
 * Opens the subject popup anchored to subjectItem with a 12 dp horizontal offset, and swaps
 * subjectItem's trailing drawable to the close variant, which QuarterSelectorDismissListener later
 * puts back to the open one.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

class QuarterSelectorShowListener implements View.OnClickListener {

    final ProfitLossFragment owner;

    QuarterSelectorShowListener(ProfitLossFragment profitLossFragment) {
        owner = profitLossFragment;
    }

    @Override
    public void onClick(View v) {
        owner.subjectPopup.setAnchorView(owner.subjectItem);
        int offset = (int) DimensionTextUtility.scaleDp(owner.activity, 12);
        owner.subjectPopup.setHorizontalOffset(offset);
        owner.subjectPopup.show();
        owner.subjectItem.setCompoundDrawables(null, null, owner.subjectCloseDrawable, null);
    }
}
