/*
 * Opens the month dropdown when the label is tapped, reaching the fragment through the callback's
 * owner field, turning the label blue and swapping its end icon for the close icon.
 */
package com.drateto.function.profitloss;

import android.view.View;

/**
 * 監聽年報選項下拉內容被點選事件
 */
class DropdownClickListener implements View.OnClickListener{

    DropdownClickListener(ViewUpdateCallback owner){
        this.owner = owner;
    }

    final ViewUpdateCallback owner;

    @Override
    public void onClick(View v) {
        owner.owner.monthYearLabel.setTextColor(0xff0c8bce);
        owner.owner.monthPopup.show();
        owner.owner.monthYearLabel.setCompoundDrawables(null, null,owner.owner.closeIcon, null);
    }
}
