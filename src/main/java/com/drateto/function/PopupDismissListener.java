/*
 * Resets the menu state whenever the item popup closes, whether from a row tap, the menu button or
 * a touch outside it, so the name color and button image return to normal.
 */
package com.drateto.function;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final StockDetailFragment2 detailFragment;

    PopupDismissListener(StockDetailFragment2 f) {
        detailFragment = f;
    }

    @Override
    public void onDismiss() {
        detailFragment.menuOpen = false;
        detailFragment.refreshNameColor();

        detailFragment.menuButton.setImageResource(DrawableRes.btn_tbar_itemlist_normal);
    }
}
