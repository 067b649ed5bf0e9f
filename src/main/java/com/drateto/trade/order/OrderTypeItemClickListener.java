/*
 * Shows the picked price type on the fragment's button, passes the same position to setPriceMode
 * and dismisses the stored dialog. priceTypes must not change while the menu is open.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class OrderTypeItemClickListener implements AdapterView.OnItemClickListener {
    final OrderTypeClickListener owner;

    OrderTypeItemClickListener(OrderTypeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.owner.priceTypeButton.setText(owner.owner.priceTypes[position]);
        owner.owner.setPriceMode(position);
        owner.owner.alertDialog.dismiss();
    }
}
