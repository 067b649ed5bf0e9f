/*
 * When the popup is dismissed, returns the title to its idle look: it clears isNameClicked, puts
 * moreDownDrawable back as the right-hand drawable and makes the text white.
 */
package com.drateto.function;

import android.graphics.Color;
import android.widget.PopupWindow;

class PopupDismissListener3 implements PopupWindow.OnDismissListener {

    final StockDetailFragment3 owner;

    PopupDismissListener3(StockDetailFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.isNameClicked = false;
        owner.titleView.setCompoundDrawables(null, null, owner.moreDownDrawable, null);
        owner.titleView.setTextColor(Color.WHITE);
    }
}
