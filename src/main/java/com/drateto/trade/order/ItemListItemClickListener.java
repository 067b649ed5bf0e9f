/*
 * Item click in the plain month menu. It copies the chosen month's date and code into the order
 * info, refreshes the month view, sends message 1 to the UI handler and dismisses the menu.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class ItemListItemClickListener implements AdapterView.OnItemClickListener {

    final ItemListClickListener parent;

    ItemListItemClickListener(ItemListClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes monthList directly, because the menu items were built from it in the
        // same order.
        parent.screen.orderInfo.date = parent.screen.monthList.get(position).date;
        parent.screen.orderInfo.code = parent.screen.monthList.get(position).code;
        parent.screen.refreshMonthView();
        parent.screen.uiHandler.sendEmptyMessage(1);
        parent.screen.alertDialog.dismiss();
    }
}
