/*
 * Applies a price type picked from the menu that OrderTypeDialogClickListener opens, then closes
 * that dialog.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class OrderTypeItemClickListener2 implements AdapterView.OnItemClickListener {
    final OrderTypeDialogClickListener parent;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Index position refers to the list last shown by the parent's dialog.
        int priceMode = parent.fragment.priceModeOf(parent.items[position]);
        // setPriceModeAccess runs only when the mapped mode differs from the current priceType, so
        // picking the active type again only dismisses the dialog.
        if (parent.fragment.priceType != priceMode)
            StopOrderFragment.setPriceModeAccess(parent.fragment,priceMode);
        parent.fragment.alertDialog.dismiss();
    }

    OrderTypeItemClickListener2(OrderTypeDialogClickListener parent) {
        this.parent = parent;
    }
}
