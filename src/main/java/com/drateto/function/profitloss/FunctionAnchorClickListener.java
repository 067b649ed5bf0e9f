/*
 * Shows the owning BalanceSheetFragment's subject popup, anchored to the season title, and
 * switches the end arrow to its open image. This happens only when tabIndex is 1; on other tabs
 * the click does nothing.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.utility.DimensionTextUtility;

class FunctionAnchorClickListener implements View.OnClickListener {
    final BalanceSheetFragment owner;

    FunctionAnchorClickListener(BalanceSheetFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (owner.tabIndex == 1) {
            owner.subjectPopup.setAnchorView(owner.seasonTitle);
            // The popup is pushed right by 60% of the screen width, so a 1080-pixel-wide screen
            // gives an offset of 648.
            owner.subjectPopup.setHorizontalOffset((int) (DimensionTextUtility.getScreenWidth(owner.activity) * 0.6D));
            owner.subjectPopup.show();
            owner.endArrow.setBackgroundResource(DrawableRes.b_btn_more_small_p);
        }
    }
}
