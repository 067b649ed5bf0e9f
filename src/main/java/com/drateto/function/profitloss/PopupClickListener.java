/*
 * Shows the subject popup under the subject text, shifted 12 dp to the side, and swaps in the
 * close drawable. Taps do nothing while the fragment is on tab 0.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

/**
 * 點選季報部份彈跳視窗選單事件
 *
 */
class PopupClickListener implements View.OnClickListener{

    PopupClickListener(BalanceSheetFragment owner){
        this.owner = owner;
    }

    final BalanceSheetFragment owner;

    @Override
    public void onClick(View v) {
        if(owner.tabIndex != 0){
            owner.subjectPopup.setAnchorView(owner.subjectText);
            owner.subjectPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(owner.activity, 12));
            owner.subjectPopup.show();
            owner.subjectText.setCompoundDrawables(null, null, owner.seasonCloseDrawable, null);
        }
    }
}
