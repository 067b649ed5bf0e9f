/*
 * Shows the currency popup 10 pixels below the currency button, dismissing it first so a popup
 * already open is reopened; a null popup is ignored.
 */
package com.drateto.trade.order;

import android.view.View;

class DropDownOpenListener implements View.OnClickListener {
    final GoOrderFragment fragment;
    DropDownOpenListener(GoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.currencyPopup != null) {
            fragment.currencyPopup.dismiss();
            fragment.currencyPopup.showAsDropDown(fragment.currencyButton, 0, 10);
        }
    }
}
