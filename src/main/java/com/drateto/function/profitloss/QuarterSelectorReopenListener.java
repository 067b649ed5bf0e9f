/*
 * Reopens the subject popup anchored to subjectItem with a 12 dp horizontal offset, and swaps in
 * the close drawable. The handler attaches it on the down tab, so it reaches the fragment through
 * the handler's owner.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

class QuarterSelectorReopenListener implements View.OnClickListener {

    final ProfitLossMessageHandler owner;

    QuarterSelectorReopenListener(ProfitLossMessageHandler handler) {
        owner = handler;
    }

    @Override
    public void onClick(View v) {
        owner.owner.subjectPopup.setAnchorView(owner.owner.subjectItem);
        int offset = (int) DimensionTextUtility.scaleDp(owner.owner.activity, 12);
        owner.owner.subjectPopup.setHorizontalOffset(offset);
        owner.owner.subjectPopup.show();
        owner.owner.subjectItem.setCompoundDrawables(null, null, owner.owner.subjectCloseDrawable, null);
    }
}
