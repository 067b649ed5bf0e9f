/*
 * Runs whenever the stock list popup closes, however it was closed. It restores the normal header
 * colour and icon and clears menuOpen, so the next tap on the icon opens the menu again.
 */
package com.drateto.function;

import android.widget.PopupWindow;

class DismissListener2 implements PopupWindow.OnDismissListener {
    final StockDetailFragment4 owner;

    DismissListener2(StockDetailFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.menuOpen = false;
        owner.nameCodeText.setTextColor(0xffffffff);
        owner.menuIcon.setImageResource(R.drawable.btn_tbar_itemlist_normal);
    }
}
