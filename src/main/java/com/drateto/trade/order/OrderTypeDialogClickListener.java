/*
 * Opens the price-type menu, whose list depends on fragment.mode, and hands each pick to
 * OrderTypeItemClickListener2. The dialog is stored in the shared fragment.alertDialog so that the
 * item listener can dismiss it.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class OrderTypeDialogClickListener implements View.OnClickListener {
    /**
     * Holds the array shown most recently, so the item listener can turn a clicked position back
     * into its label.
     */
    String[] items;
    final StopOrderFragment fragment;

    @Override
    public void onClick(View view) {
        items = null;
        // Modes 0 to 3 select the zero, one, three and four menus in that order; any other mode
        // leaves items null.
        if (fragment.mode == 0)
            items = fragment.modeZeroPriceMenu;
        else if (fragment.mode == 1)
            items = fragment.modeOnePriceMenu;
        else if (fragment.mode == 2)
            items = fragment.modeThreePriceMenu;
        else if (fragment.mode == 3)
            items = fragment.modeFourPriceMenu;
        fragment.alertDialog = DialogUtils.createMenuDialogFromItems(fragment.activity, items,
                fragment.accInfo.getMessage("MSG_FUNC"),
                false, ((android.widget.AdapterView.OnItemClickListener)(new OrderTypeItemClickListener2(this))));
        fragment.alertDialog.show();
    }

    OrderTypeDialogClickListener(StopOrderFragment fragment) {
        this.fragment = fragment;
    }
}
