/*
 * Applies a pick from the price-type menu, feeding the same position to both the price-type and
 * ROD-type setters, then closes the menu.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class SelectDialogItemClickListener implements AdapterView.OnItemClickListener {

    final SelectDialogClickListener2 parent;

    SelectDialogItemClickListener(SelectDialogClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The setters receive the raw position, so its meaning depends on which of the three name
        // lists the menu displayed.
        parent.screen.setPriceType(position);
        parent.screen.setRodType(position);
        parent.screen.alertDialog.dismiss();
    }


}
