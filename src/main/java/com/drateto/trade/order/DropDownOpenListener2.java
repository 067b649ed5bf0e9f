/*
 * Shows the market popup 10 pixels below the market button, dismissing it first so a popup already
 * open is reopened; a null popup is ignored.
 */
package com.drateto.trade.order;

import android.view.View;

class DropDownOpenListener2 implements View.OnClickListener {
    final GoOrderFragment fragment;
    DropDownOpenListener2(GoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.marketPopup != null) {
            fragment.marketPopup.dismiss();
            fragment.marketPopup.showAsDropDown(fragment.marketButton, 0, 10);
        }
    }
}
