/*
 * When the menu popup closes, sets the title bar's right-hand drawable back to openIcon and clears
 * the other three sides.
 */
package com.drateto.function;

import android.widget.PopupWindow;

class PopupDismissListener4 implements PopupWindow.OnDismissListener{
    final StockDetailFragment5 owner;

    PopupDismissListener4(StockDetailFragment5 stockDetailFragment5) {
        this.owner = stockDetailFragment5;
    }

    @Override
    public void onDismiss()
    {
        this.owner.titleBar.setCompoundDrawables(null, null, this.owner.openIcon, null);
    }
}
