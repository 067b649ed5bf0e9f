/*
 * Applies the price type picked in the function menu and closes the menu.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class FuncItemClickListener implements AdapterView.OnItemClickListener {
    final FuncSelectClickListener owner;

    FuncItemClickListener(FuncSelectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is passed as the price mode, so it follows the order of the
        // priceTypeNames that FuncSelectClickListener showed.
        this.owner.owner.setPriceMode(position);
        // alertDialog is the menu that FuncSelectClickListener stored on the fragment.
        this.owner.owner.alertDialog.dismiss();
    }
}
